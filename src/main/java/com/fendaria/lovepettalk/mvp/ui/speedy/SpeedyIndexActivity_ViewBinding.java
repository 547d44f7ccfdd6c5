/*
 * Connects SpeedyIndexActivity's seven view fields and eight clickable views to its layout through
 * ButterKnife. The constructor stores the looked-up views in the activity's fields. It gives each
 * clickable view a debouncing listener that forwards to the activity's onClick, which then
 * switches on the view id. Each clickable view is also kept in a field of its own so that unbind
 * can detach its listener. unbind nulls the activity's fields and those references, and it can run
 * only once.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class SpeedyIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state marks the binding as released.
   */
  private SpeedyIndexActivity target;

  /**
   * One field per clickable view, holding the reference unbind needs to remove that view's
   * listener.
   */
  private View viewSpeedyAi;

  private View viewAiText;

  private View viewSpeedyDoctor;

  private View viewSpeedyClickBg;

  private View viewSpeedyClose;

  private View viewDoctorText;

  private View viewSpeedyRocbot;

  private View viewRocbotText;

  @UiThread
  public SpeedyIndexActivity_ViewBinding(SpeedyIndexActivity target) {
    // Searches the whole decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedyIndexActivity_ViewBinding(final SpeedyIndexActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting the field name when the id is missing or the view is of
    // another type.
    target.aiWeekDay = Utils.findRequiredViewAsType(source, R.id.aiWeekDay, "field 'aiWeekDay'", TextView.class);
    target.aiTimeView = Utils.findRequiredViewAsType(source, R.id.aiTimeView, "field 'aiTimeView'", TextView.class);
    target.aiHeart = Utils.findRequiredViewAsType(source, R.id.aiHeart, "field 'aiHeart'", ImageView.class);
    target.robortView = Utils.findRequiredViewAsType(source, R.id.robortView, "field 'robortView'", RelativeLayout.class);
    target.monthImg = Utils.findRequiredViewAsType(source, R.id.monthImg, "field 'monthImg'", ImageView.class);
    target.tens = Utils.findRequiredViewAsType(source, R.id.tens, "field 'tens'", ImageView.class);
    target.indivual = Utils.findRequiredViewAsType(source, R.id.indivual, "field 'indivual'", ImageView.class);
    // Each of the eight ids in the activity's @OnClick gets the same pattern: look it up, remember
    // it, and attach a listener that calls onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.speedyAi, "method 'onClick'");
    viewSpeedyAi = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick
    // forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiText, "method 'onClick'");
    viewAiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedyDoctor, "method 'onClick'");
    viewSpeedyDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background and close views both lead to finish() inside onClick.
    view = Utils.findRequiredView(source, R.id.speedyClickBg, "method 'onClick'");
    viewSpeedyClickBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedyClose, "method 'onClick'");
    viewSpeedyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctorText, "method 'onClick'");
    viewDoctorText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedyRocbot, "method 'onClick'");
    viewSpeedyRocbot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rocbotText, "method 'onClick'");
    viewRocbotText = view;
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
    SpeedyIndexActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from using these views after unbind.
    target.aiWeekDay = null;
    target.aiTimeView = null;
    target.aiHeart = null;
    target.robortView = null;
    target.monthImg = null;
    target.tens = null;
    target.indivual = null;

    // Removing each listener drops the view's reference to the anonymous class, which captured the
    // activity.
    viewSpeedyAi.setOnClickListener(null);
    viewSpeedyAi = null;
    viewAiText.setOnClickListener(null);
    viewAiText = null;
    viewSpeedyDoctor.setOnClickListener(null);
    viewSpeedyDoctor = null;
    viewSpeedyClickBg.setOnClickListener(null);
    viewSpeedyClickBg = null;
    viewSpeedyClose.setOnClickListener(null);
    viewSpeedyClose = null;
    viewDoctorText.setOnClickListener(null);
    viewDoctorText = null;
    viewSpeedyRocbot.setOnClickListener(null);
    viewSpeedyRocbot = null;
    viewRocbotText.setOnClickListener(null);
    viewRocbotText = null;
  }
}
