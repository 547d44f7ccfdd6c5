/*
 * Binds the five views of the nickname screen to the activity's fields and sends taps on cancel,
 * finish and the clear button to the activity's onClick. Those three views are also kept here so
 * unbind can remove their listeners. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's content has been set. unbind may be called once; a
 * second call throws.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class PersonalNameEditActivity_ViewBinding implements Unbinder {
  private PersonalNameEditActivity target;

  private View tvCancelView;

  private View tvFinishView;

  private View ivDelView;

  @UiThread
  public PersonalNameEditActivity_ViewBinding(PersonalNameEditActivity target) {
    // The decor view covers the whole window, so each id is searched for in everything the
    // activity has placed on screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalNameEditActivity_ViewBinding(final PersonalNameEditActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the edit field get no listener, so no view field is kept for either.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, so a later call stops at the check
    // above.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.editNick = null;
    target.ivDel = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity from views that
    // may outlive this binding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
