/*
 * Connects CollectDetailsActivity's twelve view fields to their layout ids and later releases
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a supplied root. unbind clears its own target first and then nulls
 * every field.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class CollectDetailsActivity_ViewBinding implements Unbinder {
    private CollectDetailsActivity target;

    @UiThread
    public CollectDetailsActivity_ViewBinding(CollectDetailsActivity target) {
        // Lookups run at construction against the decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectDetailsActivity_ViewBinding(CollectDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class fails here with the
        // field name in the message, instead of leaving the field null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'toolbar'", ToolbarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectDetailsActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind is caught by this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null. bindGiftDetail and the click listeners
        // rely on them and must not run after this point.
        target.toolbar = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.ivGift = null;
        target.rlGift = null;
        target.tvGiftName = null;
        target.tvMarketPrice = null;
        target.tvGiftNum = null;
        target.tvPayMoney = null;
        target.tvOrderNum = null;
        target.tvReceiveTime = null;
    }
}
