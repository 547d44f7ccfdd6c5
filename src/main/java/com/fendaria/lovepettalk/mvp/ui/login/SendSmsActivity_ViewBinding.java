/*
 * Connects the activity's five view fields to views found by id under a given root, and sets them
 * back to null on unbind. Binding must come before the activity uses these fields, and unbind may
 * run once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.VerCodeInputView;

public class SendSmsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears it to mark the binding as used up.
     */
    private SendSmsActivity target;

    @UiThread
    public SendSmsActivity_ViewBinding(SendSmsActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendSmsActivity_ViewBinding(SendSmsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is not found under the root.
        target.tvSmsPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_phone_tip, "field 'tvSmsPhoneTip'", TextView.class);
        target.vcodeView = Utils.findRequiredViewAsType(source, R.id.vcode_view, "field 'vcodeView'", VerCodeInputView.class);
        target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", ImageView.class);
        target.stvReset = Utils.findRequiredViewAsType(source, R.id.stv_reset, "field 'stvReset'", SuperTextView.class);
        target.tvSmsPhone = Utils.findRequiredViewAsType(source, R.id.tv_sms_phone, "field 'tvSmsPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendSmsActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSmsPhoneTip = null;
        target.vcodeView = null;
        target.ivReset = null;
        target.stvReset = null;
        target.tvSmsPhone = null;
    }
}
