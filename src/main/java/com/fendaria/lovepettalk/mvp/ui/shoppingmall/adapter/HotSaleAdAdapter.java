/*
 * Binds ad images to rows, giving the last row a 12dp right margin and restoring the layout's own
 * right margin on every other row. The image loads only when the ad has a non-empty image.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AdsListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotSaleAdAdapter extends BaseQuickAdapter<AdsListBean, BaseViewHolder> {
    /**
     * The same list reference passed to the base adapter; it is used only to find the last index.
     */
    private List<AdsListBean> ads;
    public HotSaleAdAdapter(@Nullable List<AdsListBean> data) {
        super(R.layout.item_recycle_hot_sale_ad, data);
        this.ads = data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable AdsListBean item) {
        RoundImageView roundImageView = holder.itemView.findViewById(R.id.riv_img);
        LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_hot_sale);
        //判断是否是最后一条
        boolean isLastItem = getItemPosition(item) == ads.size() -1 ;
        // On first bind, the layout's original right margin is saved as a tag keyed by the view
        // id. Recycled views then can undo the 12dp margin. For example, a view stores its margin
        // m, later gets 12dp while showing the last ad, and gets m back when rebound elsewhere.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        if (linearLayout.getTag(R.id.ll_hot_sale) == null) {
            linearLayout.setTag(R.id.ll_hot_sale, lp.rightMargin);
        }
        if (isLastItem) {
            //如果是最后一条,调整右边距
            lp.rightMargin = SizeUtils.dp2px(12);
        } else {
            lp.rightMargin = (Integer) linearLayout.getTag(R.id.ll_hot_sale);
        }
        // The params are set back so the changed margin is applied to the view.
        linearLayout.setLayoutParams(lp);
        String uponImage = item.getUponImage();
        // Null or empty images skip loading.
        if (!TextUtils.isEmpty(uponImage)){
            GlideUtils.loadImageView(uponImage,roundImageView);
        }
    }
}
