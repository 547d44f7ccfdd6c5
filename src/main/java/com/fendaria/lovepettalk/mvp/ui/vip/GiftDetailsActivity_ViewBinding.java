/*
 * Assigns GiftDetailsActivity's three view fields from its layout by id and clears them in unbind.
 * No click listener is attached here; the claim button's listener is set by the activity in
 * initData. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class GiftDetailsActivity_ViewBinding implements Unbinder {
    private GiftDetailsActivity target;

    @UiThread
    public GiftDetailsActivity_ViewBinding(GiftDetailsActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftDetailsActivity_ViewBinding(GiftDetailsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup fail here.
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.stvCollect = Utils.findRequiredViewAsType(source, R.id.stv_collect, "field 'stvCollect'", SuperTextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDetailsActivity target = this.target;
        // A repeated unbind fails here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBg = null;
        target.stvCollect = null;
        target.flContent = null;
    }
}
