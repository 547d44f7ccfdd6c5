/*
 * Screen for requesting a refund on a mall order. It shows the goods and the amount, takes a
 * reason of at most 50 characters and optional photos, and then submits. startActivity packs the
 * order id, amount and goods into the bundle, and getBundleExtras reads them back. When photos
 * were picked, submitting first uploads them through UploadPresent, and setUploadSuccess then
 * calls ApplyDrawbackPresent with the returned URLs; without photos the apply call goes out
 * directly. setApplyResult posts an RxBus event, opens the refund detail screen and closes this
 * one.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusEvent;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.mvp.adapter.InquiryCommitPicAdapter;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.contract.UploadContract;
import com.fendaria.lovepettalk.mvp.present.ApplyDrawbackPresent;
import com.fendaria.lovepettalk.mvp.present.UploadPresent;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
@CreatePresenter(presenter = {UploadPresent.class, ApplyDrawbackPresent.class})
public class ApplyDrawbackActivity extends BaseTActivity implements UploadContract.IUploadFilesView, MallContract.IApplyDrawbackView {
    @BindView(R.id.rcy_goods)
    public RecyclerView rcyGoods;
    @BindView(R.id.et_reason)
    public EditText etReason;

    @PresenterVariable
    public UploadPresent uploadPresent;
    @PresenterVariable
    public ApplyDrawbackPresent applyDrawbackPresent;
    @BindView(R.id.rcy_upload_pic)
    public RecyclerView rcyUploadPic;
    @BindView(R.id.tv_real_cost)
    public PriceView tvRealCost;
    @BindView(R.id.tv_drawback_cost)
    public PriceView tvDrawbackCost;
    private InquiryCommitPicAdapter picAdapter;
    // Local photo paths followed by an empty-string entry, which the picture adapter shows as the
    // add slot. onPhotosPicked adds that entry only while the list holds fewer than four items.
    private ArrayList<String> picPaths;
    @BindView(R.id.tv_remain)
    public TextView tvRemain;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.tv_upload_tag)
    public TextView tvUploadTag;
    //图片上传成功后的返回路径
    private ArrayList<String> uploadedUrls;
    private String orderId = "";
    // The same integer amount is formatted by CommonUtil.convertPriceStr for both the paid amount
    // and the refund amount, and it is sent unchanged with the application.
    private int orderPrice;
    private ArrayList<GoodsListBean> goodsList;


    @BindView(R.id.rl_reason)
    public RelativeLayout rlReason;
    @BindView(R.id.tv_drawback_reason_tag)
    public TextView tvDrawbackReasonTag;
    @BindView(R.id.tv_real_cost_tag)
    public TextView tvRealCostTag;
    @BindView(R.id.tv_drawback_tag)
    public TextView tvDrawbackTag;


    private PhotoDialog photoDialog;

    public InquiryCommitPicAdapter.PicListener picListener = new InquiryCommitPicAdapter.PicListener() {
        @Override
        public void onClick(int position) {
            //图片选择
            openPhotoPicker(ApplyDrawbackActivity.this);
        }

        @Override
        public void onDel(int position) {
            // The add slot is restored before removing, so deleting from a full list works. For
            // example, [a,b,c,d] becomes [a,b,c,d,""], and removing index 1 leaves [a,c,d,""].
            if (!getPicPaths(ApplyDrawbackActivity.this).contains("")) {
                getPicPaths(ApplyDrawbackActivity.this).add("");
            }
            getPicPaths(ApplyDrawbackActivity.this).remove(position);
            getPicAdapter(ApplyDrawbackActivity.this).notifyDataSetChanged();
        }
    };
    // Replaces the trailing add slot with the picked paths and appends a new slot while there is
    // room. For example, [a,""] plus [b,c] becomes [a], then [a,b,c], then [a,b,c,""].
    private void onPhotosPicked(List<String> pics) {
        if (pics != null && pics.size() > 0) {

            // This relies on the last element being the add slot.
            if (picPaths.size() > 0) {
                picPaths.remove(picPaths.size() - 1);
            }
            picPaths.addAll(pics);
            if (picPaths.size() < 4) {
                picPaths.add("");
            }
            LogUtils.e("listPicData", picPaths.toString());
            picAdapter.notifyDataSetChanged();
            
        }
        // The dialog is discarded after each pick, so showPhotoDialog builds a new one with a
        // freshly computed maximum.
        photoDialog.dismiss();
        photoDialog = null;
    }

    /**
     * 图片选择对话框
     */
    private void showPhotoDialog() {
        //剩余可选图片数
        int photoCount = 4 - picAdapter.getData().size() + 1;
        // The count subtracts the data size and adds one back for the add slot. For [a,""] that is
        // 4 - 2 + 1 = 3. The dialog is created only when none exists, so the maximum is fixed at
        // creation.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog();
            photoDialog.setBaseActivity(this);
            photoDialog.setMaxImgCount(photoCount).setIsCrop(false);
            photoDialog.setCallback(pics -> ApplyDrawbackActivity.this.onPhotosPicked(pics));
        }
        photoDialog.show(getSupportFragmentManager());
    }

    // Static accessors through which picListener reaches the activity's list, adapter and dialog.
    public static ArrayList getPicPaths(ApplyDrawbackActivity activity) {
        return activity.picPaths;
    }

    public static InquiryCommitPicAdapter getPicAdapter(ApplyDrawbackActivity activity) {
        return activity.picAdapter;
    }

    public static void openPhotoPicker(ApplyDrawbackActivity activity) {
        activity.showPhotoDialog();
    }

    /**
     * 跳转到 申请退款
     *
     * @param context
     * @param orderId    订单ID
     * @param amountFree 金额
     * @param goodsList  订单中属于退款订单的商品列表
     */
    public static void startActivity(Context context, String orderId, int amountFree, List<GoodsListBean> goodsList) {
        Bundle goBundle = new Bundle();
        // The keys "mall_order_id " and "mall_goods_lists " end in a space, and getBundleExtras
        // reads them with identical strings, so any change must be made in both places.
        goBundle.putString("mall_order_id ", orderId);
        goBundle.putInt("key_order_price", amountFree);
        // With a null list the key is left out. getBundleExtras then reads null, and
        // initViewsAndEvents replaces it with an empty list. The cast requires an ArrayList whose
        // elements are Parcelable.
        if (null != goodsList) {
            goBundle.putParcelableArrayList("mall_goods_lists ",
                    (ArrayList<? extends Parcelable>) goodsList);
        }
        context.startActivity(new Intent(context,
                ApplyDrawbackActivity.class).putExtras(goBundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_drawback;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderId = extras.getString("mall_order_id ");
        orderPrice = extras.getInt("key_order_price");
        goodsList = extras.getParcelableArrayList("mall_goods_lists ");
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Stays empty when no photos are uploaded, so the apply call then receives an empty list.
        uploadedUrls = new ArrayList<>();
        if (null == goodsList) { //容错处理
            goodsList = new ArrayList<>();
        }
        //订单相关
        MallOrderGoodsAdapter orderListAdapter = new MallOrderGoodsAdapter(goodsList).
                setDrawbackUi(true);
        rcyGoods.setAdapter(orderListAdapter);
        rcyGoods.setLayoutManager(new LinearLayoutManager(this));
        tvRealCost.setText(CommonUtil.convertPriceStr(orderPrice));
        tvDrawbackCost.setText(CommonUtil.convertPriceStr(orderPrice));
        //退款原因相关
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Truncates input to 50 characters. The delete fires this watcher again at length
                // 50, which changes nothing further. The counter then reads, for example, "12/50".
                if (editable.length() > 50) {
                    editable.delete(50, editable.length());
                }
                tvRemain.setText(editable.length() + "/50");
            }
        });
        //上传图片相关
        picPaths = new ArrayList<>();
        picAdapter = new InquiryCommitPicAdapter(picPaths);
        rcyUploadPic.setAdapter(picAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyUploadPic.setLayoutManager(layoutManager);
        picAdapter.setDelPicListener(picListener);
        // Starts with only the add slot, so the picture row shows a single add tile.
        picPaths.add("");
        picAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_commit_drawback})
    @Override
    public void onClick(View view) {
        // Repeated fast taps are ignored so the application or upload is not sent twice.
        if (CommonUtil.isFastClick()) {
            return;
        }
        String reason = etReason.getText().toString().trim();
        if (EmptyUtils.isEmpty(reason)) {
            ToastUtils.showShort("请填写退款原因");
            return;
        }
        //校验图片要上传
        if (picPaths == null) {
            return;
        }
        // A size of at most one means the list holds only the add slot, so there is nothing to
        // upload.
        if (EmptyUtils.isEmpty(picPaths) || picPaths.size() <= 1) {
            //不传图
            applyDrawbackPresent.applyDrawback(orderId, reason, orderPrice, uploadedUrls);
        } else {
            //传图
            uploadPresent.upLoadImgsByCompress(mContext, picPaths);
        }
    }

    @Override
    public void setApplyResult() {
        // Event 4000 is posted so other subscribers can react before the detail screen opens and
        // this screen finishes.
        RxBus.getInstance().post(new RxBusEvent<>(4000));
        DrawbackDetailActivity.startActivity(mContext, orderId);
        finish();
    }

    @Override
    public void setUploadSuccess(List<String> uploadedUrls) {
        // An empty upload result leaves the previous URLs in place, and the application is still
        // submitted with them.
        if (EmptyUtils.isNotEmpty(uploadedUrls)) {
            this.uploadedUrls.clear();
            this.uploadedUrls.addAll(uploadedUrls);
        }
        String reason = etReason.getText().toString().trim();
        applyDrawbackPresent.applyDrawback(orderId, reason, orderPrice, this.uploadedUrls);
    }
    // 权限提示
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    
    @Override
    public void showTipsLl(){
        // currentPosition comes from BaseTActivity. Value 1 shows tip type 0, value 2 shows type
        // 1, and any other value leaves the tips unchanged.
        if (currentPosition == 1){
            HomeUtils.setPermisionText(this,titleTips,contentTips,tipsLl,0);
        }
        if (currentPosition == 2){
            HomeUtils.setPermisionText(this,titleTips,contentTips,tipsLl,1);
        }
    }
    @Override
    public void hideTipsLl(){
        // GONE removes the tip area from the layout, not just from view.
        tipsLl.setVisibility(View.GONE);
    }
}
