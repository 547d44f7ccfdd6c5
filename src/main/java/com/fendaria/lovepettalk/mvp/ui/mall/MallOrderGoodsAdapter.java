/*
 * Renders each goods item of a mall order into an item_mall_order_goods row showing cover image,
 * name, quantity, price, allowance and spec. Two flags set on the adapter change the row:
 * drawbackUi shrinks the cover, and confirmedInfo swaps in the confirmed name, spec and allowance.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MallOrderGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Read on every bind, so it should be set before rows are bound; the setter returns the
     * adapter so it can be chained after construction.
     */
    private boolean drawbackUi;

    public MallOrderGoodsAdapter setDrawbackUi(boolean drawbackUi) {
        this.drawbackUi = drawbackUi;
        return this;
    }

    public MallOrderGoodsAdapter(@Nullable List<GoodsListBean> data) {
        super(R.layout.item_mall_order_goods, data);
    }

    /**
     * Set only by the two-argument constructor; the one-argument form leaves it false.
     */
    private boolean confirmedInfo;
    public MallOrderGoodsAdapter(@Nullable List<GoodsListBean> data, boolean confirmedInfo) {
        super(R.layout.item_mall_order_goods, data);
        this.confirmedInfo = confirmedInfo;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable GoodsListBean item) {
      ImageView picImg = holder.getView(R.id.riv_cover);
        // The existing layout params object is edited in place and then set again, which applies
        // the 60dp square size.
        if (drawbackUi) {
            ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
            layoutParams.height= SizeUtils.dp2px(60);
            layoutParams.width=SizeUtils.dp2px(60);
            picImg.setLayoutParams(layoutParams);
        }

      GlideUtils.loadImageDefaultView(item.goodsImageUrl, picImg, R.mipmap.ic_default_list3);
      holder.setText(R.id.tv_name, item.goodsName);
      // A buyNum of 3 shows as "x 3".
      holder.setText(R.id.tv_buy_num, "x "+item.buyNum);
      PriceView tv_price = holder.itemView.findViewById(R.id.tv_price);
      PriceView tv_allowance = holder.itemView.findViewById(R.id.tv_allowance);
      tv_price.setText(CommonUtil.convertPriceStr(item.goodsPrice));
        tv_allowance.setText(CommonUtil.convertPriceStr(item.allowance));
      holder.setText(R.id.tv_goods_type, item.specValue);

        // Runs after the default values are set, so in confirmed mode it overwrites the spec, name
        // and allowance shown above; image, quantity and price stay as they are.
        if (confirmedInfo) {
            holder.setText(R.id.tv_goods_type, item.spec);
            holder.setText(R.id.tv_name, item.goodsItemName);
            tv_allowance.setText(CommonUtil.convertPriceStr(item.confrimAllowance));
        }

    }
}
