/*
 * Connects DiagnosisResultActivity's view fields and click handling to its layout through
 * ButterKnife. The constructor looks up seven views by id and stores them in the activity's
 * fields. It then attaches debouncing click listeners to the back image and the more-results
 * background, and both forward to the activity's onClick. unbind reverses this: it nulls the
 * activity's fields and detaches the two listeners, and it may run only once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

public class DiagnosisResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private DiagnosisResultActivity target;

  /**
   * Kept only so unbind can remove the listener from the back image.
   */
  private View viewResultBackImg;

  private View viewResultMoreBg;

  @UiThread
  public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisResultActivity_ViewBinding(final DiagnosisResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout change fails here rather than later.
    target.petHead = Utils.findRequiredViewAsType(source, R.id.pet_head, "field 'petHead'", NiceImageView.class);
    target.petName = Utils.findRequiredViewAsType(source, R.id.petName, "field 'petName'", TextView.class);
    target.petInfoGroup = Utils.findRequiredViewAsType(source, R.id.petInfoGroup, "field 'petInfoGroup'", Group.class);
    target.symptomRecyclerView = Utils.findRequiredViewAsType(source, R.id.symptomRecyclerView, "field 'symptomRecyclerView'", RecyclerView.class);
    target.diseaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.diseaseRecyclerView, "field 'diseaseRecyclerView'", RecyclerView.class);
    target.resultMore = Utils.findRequiredViewAsType(source, R.id.resultMore, "field 'resultMore'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.resultBackImg, "method 'onClick'");
    viewResultBackImg = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resultMoreBg, "method 'onClick'");
    viewResultMoreBg = view;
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
    DiagnosisResultActivity target = this.target;
    // Clearing target first makes a second call fail fast instead of touching fields already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petHead = null;
    target.petName = null;
    target.petInfoGroup = null;
    target.symptomRecyclerView = null;
    target.diseaseRecyclerView = null;
    target.resultMore = null;
    target.statusView = null;

    // Removing each listener drops the view's reference to the anonymous class, which captured the
    // activity.
    viewResultBackImg.setOnClickListener(null);
    viewResultBackImg = null;
    viewResultMoreBg.setOnClickListener(null);
    viewResultMoreBg = null;
  }
}
