/*
 * Connects ConfirmGiftActivity's view fields and click handler to the views of its layout, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns the typed
 * views to the activity's fields. It gives the three clickable views a DebouncingOnClickListener
 * that forwards to the activity's onClick. References to those three views are kept so unbind can
 * remove their listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class ConfirmGiftActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a repeated unbind is detected.
     */
    private ConfirmGiftActivity target;

    /**
     * These three references exist only so unbind can clear the listeners it set.
     */
    private View stvNewAddressView;
    private View rlAddressView;
    private View collectView;

    @UiThread
    public ConfirmGiftActivity_ViewBinding(ConfirmGiftActivity target) {
        // The one-argument form searches the whole window, using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmGiftActivity_ViewBinding(final ConfirmGiftActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout. The description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.stv_new_receive_address, "field 'stvNewAddress' and method 'onClick'");
        target.stvNewAddress = Utils.castView(view, R.id.stv_new_receive_address, "field 'stvNewAddress'", SuperTextView.class);
        stvNewAddressView = view;
        // The debouncing listener filters repeated clicks before the activity's own 500 ms
        // fast-click check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        rlAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only display data, so they are looked up and cast in one step with no
        // listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        // stv_collect has no field in the activity; only its click is wired.
        view = Utils.findRequiredView(source, R.id.stv_collect, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmGiftActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvNewAddress = null;
        target.rlAddress = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.ivGift = null;
        target.tvGiftName = null;
        target.tvMarketPrice = null;

        // The listeners are removed so the views no longer reference the activity through them.
        stvNewAddressView.setOnClickListener(null);
        stvNewAddressView = null;
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
