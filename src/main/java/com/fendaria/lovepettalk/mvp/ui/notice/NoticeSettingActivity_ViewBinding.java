/*
 * Binds NoticeSettingActivity's four view fields and sends clicks on the push label and on the
 * toggle to its OnClick method. Both clickable views are kept in fields so that unbind can detach
 * their listeners. unbind then nulls the activity's fields, and it throws IllegalStateException if
 * it runs a second time.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View pushTextView;

  private View toggleView;

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivPushArrow = Utils.findRequiredViewAsType(source, R.id.iv_push_arrow, "field 'ivPushArrow'", ImageView.class);
    // Looked up once as a plain View so the same view can both be cast into the field and be given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_push_text, "field 'tvPushText' and method 'OnClick'");
    target.tvPushText = Utils.castView(view, R.id.tv_push_text, "field 'tvPushText'", TextView.class);
    pushTextView = view;
    // The debouncing listener filters rapid repeated clicks before they reach OnClick, which then
    // applies its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvPushDesc = Utils.findRequiredViewAsType(source, R.id.tv_push_desc, "field 'tvPushDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggle, "field 'toggle' and method 'OnClick'");
    target.toggle = Utils.castView(view, R.id.toggle, "field 'toggle'", ImageView.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPushArrow = null;
    target.tvPushText = null;
    target.tvPushDesc = null;
    target.toggle = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    pushTextView.setOnClickListener(null);
    pushTextView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
