/*
 * ButterKnife view binding for CustomerDialog. The constructor looks up the title, message and
 * both buttons in a source view, assigns them to the dialog's fields, and sends both buttons'
 * clicks to the dialog's onClick through DebouncingOnClickListener. The button views are kept so
 * that unbind can detach their listeners. unbind clears every field and can run only once.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class CustomerDialog_ViewBinding implements Unbinder {
    private CustomerDialog target;
    private View cancelButtonView;
    private View sureButtonView;
    @UiThread
    public CustomerDialog_ViewBinding(CustomerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDialog_ViewBinding(CustomerDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the error message names the field given here.
        target.singleMsgView = Utils.findRequiredViewAsType(source,R.id.singleMsgView,"field 'singleMsgView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source,R.id.titleView,"field 'title'", TextView.class);
        // The view is looked up once and reused for the field cast, the click listener and the
        // later unbind.
        View view = Utils.findRequiredView(source,R.id.dialog_cancelButton,"field 'cancelButton' and method 'onClick'");
        target.cancelButton = Utils.castView(view, R.id.dialog_cancelButton, "field 'cancelButton'", TextView.class);
        cancelButtonView = view;
        // DebouncingOnClickListener adds its own short suppression of repeated taps, on top of the
        // dialog's isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View child2 = Utils.findRequiredView(source,R.id.dialog_sureButton,"field 'sureButton' and method 'onClick'");
        target.sureButton = Utils.castView(child2, R.id.dialog_sureButton, "field 'sureButton'", TextView.class);
        sureButtonView = child2;
        child2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDialog target = this.target;
        // The target is set to null next, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.singleMsgView = null;
        target.title = null;
        target.cancelButton = null;
        target.sureButton = null;
        // Detaching the listeners stops the views from keeping a reference to the dialog after
        // unbinding.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
    }
}
