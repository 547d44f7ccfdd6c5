/*
 * Renders one redeem code per row from an ExchangeListBean. Each row shows the code in bold, its
 * validity text and its receive time, plus a status image chosen from the status string.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.exchange;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.ExchangeListBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeListAdapter extends BaseQuickAdapter<ExchangeListBean, BaseViewHolder> {
  public ExchangeListAdapter(List<ExchangeListBean> dataList) {
    super(R.layout.exchange_list_adapter, dataList);
  }

  @Override public void convert(@NotNull BaseViewHolder helper, ExchangeListBean item) {
    // A null item leaves the row's views as they came from the layout or from their previous
    // binding.
    if (item == null) return;
    helper.setText(R.id.tv_name, item.getRedeemCode())
        .setText(R.id.validTime, "会员有效期: 激活后" + item.getMemberValidTime())
        .setText(R.id.receiveTime, "领取时间: " + item.getReceiveTime());
    PetCommonUtil.setTextBold((TextView) helper.getView(R.id.tv_name));
    ImageView view = helper.getView(R.id.list_image);
    // TextUtils.equals accepts null. A missing status, like any value other than "1" or "2",
    // therefore falls through to the redeem_lose image.
    if (TextUtils.equals(item.getRedeemCodeStatus(), "1")) {
      view.setImageResource(R.mipmap.redeem_pre);
    } else if (TextUtils.equals(item.getRedeemCodeStatus(), "2")) {
      view.setImageResource(R.mipmap.redeemed);
    } else {
      view.setImageResource(R.mipmap.redeem_lose);
    }
  }
}
