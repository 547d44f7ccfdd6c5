/*
 * Binds a shopping cart list grouped by supplier, where each SupplierCartBean row is either a
 * supplier header holding a SupplierBean or a goods row holding a CartGoodsBean, each with its own
 * layout. Binding only draws the current bean state. Taps, long presses and quantity changes
 * become ChangeListener calls carrying the row's index in the adapter data. Nothing here writes to
 * the beans, so a new check state or quantity appears only after the beans are changed elsewhere
 * and the rows are bound again.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.CartGoodsBean;
import com.fendaria.lovepettalk.bean.SupplierBean;
import com.fendaria.lovepettalk.bean.SupplierCartBean;
import com.fendaria.lovepettalk.widget.AdderView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SupplierShopCartAdapter extends BaseSectionQuickAdapter<SupplierCartBean, BaseViewHolder> {

    /**
     * Optional; while it is null, every check tap, long press and quantity change is dropped.
     */
    private ChangeListener changeListener;

    /**
     * Header rows use the supplier layout passed to super and goods rows use the normal layout;
     * data may be null.
     */
    public SupplierShopCartAdapter(@Nullable List<SupplierCartBean> data) {
        super(R.layout.item_recycle_shopping_cart_supplier, data);
        setNormalLayout(R.layout.item_recycle_shopping_cart);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @Nullable SupplierCartBean item) {
        // A header row must carry a SupplierBean in its object, or the cast throws
        // ClassCastException.
        SupplierBean bean = (SupplierBean) item.getObject();
        helper.setText(R.id.tv_good_name_supplier, bean.getSupplierName());
        ImageView ivSelected = helper.itemView.findViewById(R.id.iv_check_supplier);
        View viewLine = helper.itemView.findViewById(R.id.viewLine);
        // The divider above a supplier is hidden only when the header is the first item of the
        // data, so the list never starts with a line.
        viewLine.setVisibility(getItemPosition(item) == 0 ? View.GONE : View.VISIBLE);
        if (bean.isSelected()) {
            ivSelected.setImageResource(R.mipmap.icon_checked);
        } else {
            ivSelected.setImageResource(R.mipmap.icon_uncheked);
        }
        // The listener is rebound on every bind, so the lambda captures the bean this recycled
        // holder currently shows.
        ivSelected.setOnClickListener(v -> onSupplierCheckClick(bean, item, v));
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable SupplierCartBean item) {

        // A goods row must carry a CartGoodsBean.
        CartGoodsBean bean = (CartGoodsBean) item.getObject();
        RelativeLayout rlAll = helper.itemView.findViewById(R.id.rl_all);
        ImageView ivSelected = helper.itemView.findViewById(R.id.iv_check);
        NiceImageView rivAvatar = helper.itemView.findViewById(R.id.riv_good);
        TextView tvGoodName = helper.itemView.findViewById(R.id.tv_good_name);
        TextView tvKind = helper.itemView.findViewById(R.id.tv_kind);
        TextView tvPrice = helper.itemView.findViewById(R.id.tv_price);
        AdderView adderView = helper.itemView.findViewById(R.id.adder_view);
        // selected is an int flag: 1 draws the checked icon and any other value draws the
        // unchecked one.
        if (bean.getSelected() == 1) {
            ivSelected.setImageResource(R.mipmap.icon_checked);
        } else {
            ivSelected.setImageResource(R.mipmap.icon_uncheked);
        }
        GlideUtils.loadImageDefaultView(bean.getGoodsImageUrl(), rivAvatar, R.mipmap.ic_default_list3);
        tvGoodName.setText(bean.getGoodsItemName());
        tvPrice.setText(CommonUtil.convertPriceStr(bean.getOriginalPrice()));
        tvKind.setText(bean.getSpec());
        // The kind text is hidden when the spec is null or empty, so no blank line is left.
        tvKind.setVisibility(TextUtils.isEmpty(bean.getSpec()) ? View.GONE : View.VISIBLE);
        // Limits are set on every bind because the AdderView is reused between rows; quantities
        // stay within 1 to 99.
        adderView.setMaxValue(99);
        adderView.setMinValue(1);
        adderView.setValue(bean.getQuantity());
        adderView.setCartView(true);
        rlAll.setOnLongClickListener(v -> onGoodsLongClick(bean, item, v));
        // Reports the new count with the row's data index; the bean's quantity is not updated
        // here.
        adderView.setOnValueChangeListener(value -> notifySumChange(item, value));
        ivSelected.setOnClickListener(v -> onGoodsCheckClick(bean, item, v));
    }

    /**
     * 通知数量变化
     */
    private void notifySumChange(SupplierCartBean item, int num) {
        if (changeListener != null) {
            // getItemPosition gives the index in the data list, with header rows counted, not a
            // position among goods only.
            changeListener.onSumChange(getItemPosition(item), num);
        }
    }

    private boolean onGoodsLongClick(CartGoodsBean bean, SupplierCartBean item, View view) {
        if (changeListener != null) {
            changeListener.onLongClick(bean.getGoodsItemId(), getItemPosition(item));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 选中item点击
     */
    private void onGoodsCheckClick(CartGoodsBean bean, SupplierCartBean supplierCartBean, View v) {
        if (changeListener != null) {
            // Sends the flipped flag: a current 1 reports 0, and any other value reports 1.
            if (bean.getSelected() == 1) {
                changeListener.onCheckedChange(getItemPosition(supplierCartBean), 0);
            } else {
                changeListener.onCheckedChange(getItemPosition(supplierCartBean), 1);
            }
        }
    }

    private void onSupplierCheckClick(SupplierBean bean, SupplierCartBean supplierCartBean, View view) {
        if (changeListener != null) {
            // Reports the flipped supplier state only; the supplier's goods rows are not touched
            // here.
            if (bean.isSelected()) {
                changeListener.supplierCheckedChange(getItemPosition(supplierCartBean), false);
            } else {
                changeListener.supplierCheckedChange(getItemPosition(supplierCartBean), true);
            }
        }
    }

    /**
     * Every int item argument is an index into the adapter data, with headers counted.
     */
    public interface ChangeListener {

        // 某个item长按
        void onLongClick(String id, int item);

        // 某个item是否被选中
        void onCheckedChange(int item, int check);

        // 某个item填写数字变化
        void onSumChange(int item, int num);

        // 商户的全选
        void supplierCheckedChange(int item, boolean supplierIsSelected);
    }

}
