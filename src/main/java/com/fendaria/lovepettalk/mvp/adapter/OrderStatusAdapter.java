/*
 * Shows order-status shortcuts, each with an icon, a name and a count badge whose size and
 * background depend on the size of the count. A count of zero hides the badge.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.IconBean;

import java.util.List;

public class OrderStatusAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public OrderStatusAdapter(List<IconBean> data) {
        super(R.layout.item_recycle_mine_order,data);
    }

    @Override
    public void convert(BaseViewHolder helper, IconBean item) {
        ImageView iconView = helper.getView(R.id.iv_order_status);
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        SuperTextView qulityView = helper.getView(R.id.iv_qulity);
        // An empty count is replaced with 0 on the item itself, so binding changes the bean.
        if(EmptyUtils.isEmpty(item.getNum())){
            item.setNum(0);
        }
        int w=0;
        int h=0;
        String text="";
        // Worked sizes: 5 gives an 18dp round badge with text 5; 42 gives a 23x18dp oval with 42;
        // 99 or more gives a 23x20dp badge with empty text.
        if(item.getNum()<10){
            w= SizeUtils.dp2px(18);
            h=w;
            text+=item.getNum();
            qulityView.setBackgroundResource(R.mipmap.bg_num_round);
        }else if(item.getNum()<99){
            w= SizeUtils.dp2px(23);
            h= SizeUtils.dp2px(18);
            text+=item.getNum();
            qulityView.setBackgroundResource(R.mipmap.bg_num_oval);
        }else{
            w= SizeUtils.dp2px(23);
            h= SizeUtils.dp2px(20);
            qulityView.setBackgroundResource(R.mipmap.bg_num_ellips);
        }
        // Layout size is set only for positive counts; at zero the badge is made GONE below, so
        // its size has no effect.
        if(item.getNum()>0){
            ViewUtils.setViewLayoutParams(qulityView,w,h);
        }
        qulityView.setText(text);

        iconView.setImageResource(item.getImgResourceId());
        tvStatus.setText(item.getName());
        if(item.getNum()==0){
            qulityView.setVisibility(View.GONE);
        }else {
            qulityView.setVisibility(View.VISIBLE);
        }
    }

}
