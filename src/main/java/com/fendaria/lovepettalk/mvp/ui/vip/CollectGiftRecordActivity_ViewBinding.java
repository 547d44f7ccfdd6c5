/*
 * Connects CollectGiftRecordActivity's refresh layout, status view and list to their layout ids
 * and later releases them. The one-argument constructor searches the window's decor view, and
 * unbind nulls all three fields after clearing its target.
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

public class CollectGiftRecordActivity_ViewBinding implements Unbinder {
    private CollectGiftRecordActivity target;

    @UiThread
    public CollectGiftRecordActivity_ViewBinding(CollectGiftRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectGiftRecordActivity_ViewBinding(CollectGiftRecordActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here with the field name in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'statusView'", MultipleStatusView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectGiftRecordActivity target = this.target;
        // Throws on a second unbind because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.statusView = null;
        target.recyclerView = null;
    }
}
