/*
 * Binds the diagnosis screen's image view and buy button to the activity's fields. The
 * one-argument constructor searches from the window's decor view. unbind clears both fields and
 * may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view has another type.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.buyImg = Utils.findRequiredViewAsType(source, R.id.buyImg, "field 'buyImg'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.buyImg = null;
  }
}
