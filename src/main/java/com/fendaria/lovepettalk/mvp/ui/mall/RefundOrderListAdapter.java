/*
 * Renders refund orders in a RecyclerView, reusing the mall order row layout with new labels. The
 * header shows the application time, the status text comes from convertTvStatusStr in a fixed
 * orange, the cost tag reads as a refund amount and the pay button is hidden. Goods appear either
 * as one block with a rounded cover or as up to three thumbnails, whose taps fire this adapter's
 * item click with the row position. Card margins are set per row here rather than through an item
 * decoration.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.bean.RefundOrderListBean;
import com.fendaria.lovepettalk.mvp.adapter.PicAdapter;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RefundOrderListAdapter extends BaseQuickAdapter<RefundOrderListBean, BaseViewHolder> {


    public RefundOrderListAdapter(@Nullable List<RefundOrderListBean> data) {
        super(R.layout.item_mall_order_list, data);
    }

    /**
     * The thumbnail index and the inner adapter are ignored; only the outer row's layout position
     * is reported.
     */
    private void onGoodsPicClick(BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        setOnItemClick(view, baseViewHolder.getLayoutPosition());
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable RefundOrderListBean refundOrderListBean) {
        // A null bean or a null goods list leaves the recycled holder with its previous content.
        if (refundOrderListBean == null) {
            return;
        }
        List<GoodsListBean> goodsList = refundOrderListBean.goodsList;
        if (goodsList == null) {
            return;
        }
        baseViewHolder.setText(R.id.tv_create_time, getContext().getString(R.string.create_time, refundOrderListBean.createTime));
        //数量总和
        int axSum = 0;
        // Sums buyNum over all goods, e.g. entries with 1 and 4 show x 5.
        for (GoodsListBean goodsBean : goodsList) {
            axSum += goodsBean.buyNum;
        }
        baseViewHolder.setText(R.id.tv_qulity, "x " + axSum);

        PriceView tv_cost = baseViewHolder.getView(R.id.tv_cost);
        // The price view shows the refund amount, not an order cost.
        String s = CommonUtil.convertPriceStr(refundOrderListBean.refundAmount);
        tv_cost.setText(s);

        // One goods entry shows its cover with 6dp rounded corners plus name and spec; any other
        // count, zero included, hides the spec and uses the thumbnail strip.
        if (goodsList.size() == 1) {
            baseViewHolder.setVisible(R.id.constl_one, true);
            baseViewHolder.setGone(R.id.rcy_goods, true);
            GoodsListBean goodsBean = goodsList.get(0);
            ImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);
            GlideUtils.loadImageWithRound(getContext(), goodsBean.goodsImageUrl,
                    SizeUtils.dp2px(6), R.mipmap.ic_default_list3, iv_cover);
            baseViewHolder.setText(R.id.tv_name, goodsBean.goodsName);
            baseViewHolder.setText(R.id.tv_type_weight, goodsBean.specValue);
            baseViewHolder.setGone(R.id.tv_type_weight, false);
        } else {
            baseViewHolder.setGone(R.id.constl_one, true);
            baseViewHolder.setVisible(R.id.rcy_goods, true);
            baseViewHolder.setGone(R.id.tv_type_weight, true);
            List<GoodsListBean> cutlistData = goodsList;
            // Limits the strip to the first three entries through a subList view.
            if (goodsList.size() > 3) {
                cutlistData = cutlistData.subList(0, 3);
            }
            RecyclerView recyclerView = baseViewHolder.getView(R.id.rcy_goods);
            List<String> albumList = new ArrayList<>();
            for (GoodsListBean goodsBean : cutlistData) {
                albumList.add(goodsBean.goodsImageUrl + "");
            }
            PicAdapter picAdapter = new PicAdapter(albumList);
            picAdapter.setOnItemClickListener((adapter, view, position) -> {
                onGoodsPicClick(baseViewHolder, adapter, view, position);
            });
            recyclerView.setAdapter(picAdapter);
        }
        TextView tv_state = baseViewHolder.getView(R.id.tv_state);
        SuperTextView tv_pay = baseViewHolder.getView(R.id.tv_pay);
        tv_pay.setVisibility(View.GONE);
        // This is the text left in the header; it shows createTime after the prefix with no date
        // formatting.
        baseViewHolder.setText(R.id.tv_create_time,
                "申请时间：" + refundOrderListBean.createTime);
        tv_state.setText(convertTvStatusStr(refundOrderListBean.refundStatus));
        tv_state.setTextColor(getContext().getResources().getColor(R.color.color_orange_ffff8033));
        baseViewHolder.setText(R.id.tv_cost_tag, "退款");
        baseViewHolder.setGone(R.id.tv_pay, true);


        // Margins depend on the bound position: the first row gets a 16dp top, the last row a 10dp
        // top and 40dp bottom, and the others a 10dp top. With a single row, position 0 takes the
        // first branch, so that row gets no 40dp bottom margin.
        View constl_root = baseViewHolder.getView(R.id.constl_root);
        int layoutPosition = baseViewHolder.getLayoutPosition();
        if (layoutPosition == 0) {
            ViewUtils.setMargins(constl_root,
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(16),
                    0);
        } else if (layoutPosition == this.getData().size() - 1) {
            ViewUtils.setMargins(constl_root,
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(40));
        } else {
            ViewUtils.setMargins(constl_root,
                    SizeUtils.dp2px(16),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(16),
                    0);
        }

    }

    /**
     * Maps refund status 1 to 4 to fixed labels; every other value, such as 0 or 5, returns the
     * failure label.
     */
    public static String convertTvStatusStr(int status){
            if (status == 1) {
                return "平台待处理";
            } else if (status == 2) {
                return "平台同意退款";
            } else if (status == 3) {
                return "平台拒绝退款";
            } else if (status == 4) {
                return "已取消";
            } else {
                return "退款失败";
            }
    }
}
