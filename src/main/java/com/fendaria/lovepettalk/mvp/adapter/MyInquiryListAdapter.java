/*
 * Renders a consultation history row: the doctor's photo and name, an icon for the consultation
 * type, a status label with a matching action button, and, for some types, the pet and illness
 * description. Type and status arrive as integer codes that switch statements map to icons, texts
 * and colors.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.MyInquiryListItemBean;

import java.util.List;

public class MyInquiryListAdapter extends BaseQuickAdapter<MyInquiryListItemBean, BaseViewHolder> {

    public MyInquiryListAdapter(List<MyInquiryListItemBean> data) {
        super(R.layout.recycle_item_my_inquiry,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyInquiryListItemBean item) {
        // Loads the doctor image through GlideUtils, with ic_default_list3 passed as the default
        // image.
        GlideUtils.loadImageDefaultView(item.getDoctorImg(),(ImageView) helper.getView(R.id.riv_doctor),R.mipmap.ic_default_list3);
        TextView nameView = helper.getView(R.id.tv_name);
        nameView.setText(item.getDoctorName());
        ImageView inquiryTypeView = helper.getView(R.id.iv_inquiry_type);
        // Type codes 1 to 3 each choose an icon; any other code sets no icon in this bind.
        switch (item.getConsultationType()){
            case 1:
                inquiryTypeView.setImageResource(R.mipmap.inquiry_word);
                //图文问诊
                break;
            case 2:
                inquiryTypeView.setImageResource(R.mipmap.inquiry_video);
                //视频问诊
                break;
            case 3:
                inquiryTypeView.setImageResource(R.mipmap.speedy);
                //加急咨询
                break;
        }

        //单据状态（1.待支付；2.待接诊；3.进行中；4.已完成；5.已关闭）
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvOperate = helper.getView(R.id.tv_operate);
        // Codes 1 to 3 use the primary color and show the action button, which reads continue
        // payment for 1 and contact expert for 2 and 3. Codes 4 and 5 use gray and hide the button
        // with INVISIBLE, so it keeps its space in the layout. Any other code changes neither
        // view.
        switch (item.getConsultationStatus()){

            case 1:
                tvStatus.setText("待支付");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvOperate.setText("继续支付");
                tvOperate.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("待接诊");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvOperate.setText("联系专家");
                tvOperate.setVisibility(View.VISIBLE);
                break;

            case 3:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvOperate.setText("联系专家");
                tvOperate.setVisibility(View.VISIBLE);
                break;

            case 4:
                tvStatus.setText("已完成");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_gray_c5c5cc));
                tvOperate.setVisibility(View.INVISIBLE);
                break;

            case 5:
                tvStatus.setText("已关闭");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_gray_c5c5cc));
                tvOperate.setVisibility(View.INVISIBLE);
                break;

        }

        TextView tvInquiryPet = helper.getView(R.id.tv_inquiry_pet);
        TextView tvInquiryDetail = helper.getView(R.id.tv_illness_detail);
        // The pet and description lines appear only for types 1 and 3; for type 2 or any other
        // code both are GONE.
        if(item.getConsultationType()==1||item.getConsultationType()==3){
            // With no pet id, the pet line is hidden even for types 1 and 3.
            if(EmptyUtils.isEmpty(item.getPetId())){
                tvInquiryPet.setVisibility(View.GONE);
            }else{
                // Example: name Coco, class Cat and breed Ragdoll give the label followed by Coco
                // Cat Ragdoll; an empty breed drops the trailing space and breed.
                String petInfo = "就诊宠物："+item.getPetName() + " " + item.getPetClass();
                if (!TextUtils.isEmpty(item.getPetBreed())) {
                    petInfo = petInfo + " " + item.getPetBreed();
                }
                tvInquiryPet.setText(petInfo);
                tvInquiryPet.setVisibility(View.VISIBLE);
            }
            tvInquiryDetail.setText(item.getConsultationDesc());
            tvInquiryDetail.setVisibility(View.VISIBLE);
        }else {
            tvInquiryPet.setVisibility(View.GONE);
            tvInquiryDetail.setVisibility(View.GONE);
        }
        TextView tvOrderTime = helper.getView(R.id.tv_order_time);
        // The order creation time is shown as received, after a fixed label.
        tvOrderTime.setText("下单时间："+item.getOrderCreateTime());
    }
}
