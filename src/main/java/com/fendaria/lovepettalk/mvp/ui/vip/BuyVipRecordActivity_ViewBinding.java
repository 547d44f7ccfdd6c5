/*
 * Connects BuyVipRecordActivity's three view fields to their layout ids and later releases them.
 * The one-argument constructor searches the window's decor view, the two-argument one searches a
 * supplied root, and unbind nulls each field.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyVipRecordActivity_ViewBinding implements Unbinder {
    private BuyVipRecordActivity target;

    @UiThread
    public BuyVipRecordActivity_ViewBinding(BuyVipRecordActivity target) {
        // Uses the whole window as the search root, so the layout must already be inflated when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVipRecordActivity_ViewBinding(BuyVipRecordActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails here with the
        // field name in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'statusView'", MultipleStatusView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipRecordActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.statusView = null;
        target.recyclerView = null;
    }
}
