/*
 * Binds FeedBackActivity's four views by id into its public fields and routes commitTV taps
 * through a debouncing listener to onClick. unbind clears the fields and detaches that listener,
 * and it throws if called a second time.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

/**
 * 类描述：意见反馈
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept only so that unbind can remove the commit listener.
     */
    private View commitTVView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Looks views up from the window's decor view by default.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        target.et_limit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'et_limit'", TextView.class);
        // commitTV is the only view here that is looked up as both a field and a click target.
        view = Utils.findRequiredView(source, R.id.commitTV, "field 'commitTV' and method 'onClick'");
        target.commitTV = Utils.castView(view, R.id.commitTV, "field 'commitTV'", TextView.class);
        commitTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // Set to null after the first unbind, so this guard rejects any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentEt = null;
        target.phoneEt = null;
        target.et_limit = null;
        target.commitTV = null;

        commitTVView.setOnClickListener(null);
        commitTVView = null;
    }
}
