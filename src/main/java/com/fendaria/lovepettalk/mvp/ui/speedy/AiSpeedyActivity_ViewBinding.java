/*
 * Binds AiSpeedyActivity's five view fields by id from a root view, by default the window's decor
 * view, and clears them on unbind. findRequiredViewAsType fails with an exception naming the field
 * when a view is missing or has the wrong type.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.AiBottomView;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class AiSpeedyActivity_ViewBinding  implements Unbinder {

    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private AiSpeedyActivity activity;
    @UiThread
    public AiSpeedyActivity_ViewBinding(AiSpeedyActivity target) {
        // The decor view is used as the root, so views anywhere in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiSpeedyActivity_ViewBinding(AiSpeedyActivity target, View source) {
        this.activity = target;
        target.recyclerView = Utils.findRequiredViewAsType(source , R.id.contentRecyclerView,"field 'recyclerView'", RecyclerView.class);
        target.bottomView = Utils.findRequiredViewAsType(source , R.id.bottomView,"field 'bottomView'", AiBottomView.class);
        target.loginTipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'loginTipsView'", SuperTextView.class);
        target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.ai_toobarView, "field 'toolbarView'", ToolbarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AiSpeedyActivity target = this.activity;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.recyclerView = null;
        target.bottomView = null;
        target.loginTipsView = null;
        target.multStatusView = null;
        target.toolbarView = null;
    }

}
