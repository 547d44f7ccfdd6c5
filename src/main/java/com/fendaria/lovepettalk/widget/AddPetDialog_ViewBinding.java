/*
 * Binds the dialog's views to an AddPetDialog's fields by resource ID and sends taps on four of
 * those views to the dialog's single onClick(View) method. The constructor must run on the UI
 * thread, after the dialog's layout contains every ID used here. unbind() reverses the binding by
 * clearing the dialog's fields and the four click listeners. The binder keeps its own references
 * to the clickable views so it can still detach their listeners after the dialog's fields are set
 * to null.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class AddPetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value means the binding is already cleared and a second
   * unbind() throws.
   */
  private AddPetDialog target;

  /**
   * Kept apart from the dialog's field so unbind() can remove this view's listener after that
   * field is nulled; the three click views below work the same way.
   */
  private View petClassClickView;

  private View petAgeClickView;

  private View cancelClickView;

  private View sureClickView;

  @UiThread
  public AddPetDialog_ViewBinding(AddPetDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the ID is missing or the view
    // has a different type, so a layout mismatch shows up at bind time.
    target.tabName = Utils.findRequiredViewAsType(source, R.id.tabName, "field 'tabName'", TextView.class);
    target.petNickTab = Utils.findRequiredViewAsType(source, R.id.petNickTab, "field 'petNickTab'", TextView.class);
    target.petNickEditView = Utils.findRequiredViewAsType(source, R.id.petNickEditView, "field 'petNickEditView'", AppCompatEditText.class);
    target.petClassTab = Utils.findRequiredViewAsType(source, R.id.petClassTab, "field 'petClassTab'", TextView.class);
    // Lookup and cast are split so one view both fills petClassView and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.petClassEditView, "field 'petClassView' and method 'onClick'");
    target.petClassView = Utils.castView(view, R.id.petClassEditView, "field 'petClassView'", TextView.class);
    petClassClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once; all four views pass themselves in, and onClick tells
    // them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabMore = Utils.findRequiredViewAsType(source, R.id.tabMore, "field 'tabMore'", ImageView.class);
    target.petSexTab = Utils.findRequiredViewAsType(source, R.id.petSexTab, "field 'petSexTab'", TextView.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'sexGroup'", MyRadioGroup.class);
    target.petAgeTab = Utils.findRequiredViewAsType(source, R.id.petAgeTab, "field 'petAgeTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.petAgeView, "field 'petAgeView' and method 'onClick'");
    target.petAgeView = Utils.castView(view, R.id.petAgeView, "field 'petAgeView'", TextView.class);
    petAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabMoreImg = Utils.findRequiredViewAsType(source, R.id.tabMoreImg, "field 'tabMoreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancelView, "field 'cancelView' and method 'onClick'");
    target.cancelView = Utils.castView(view, R.id.cancelView, "field 'cancelView'", SuperTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureView, "field 'sureView' and method 'onClick'");
    target.sureView = Utils.castView(view, R.id.sureView, "field 'sureView'", SuperTextView.class);
    sureClickView = view;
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
    AddPetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call fails the check above.
    this.target = null;

    target.tabName = null;
    target.petNickTab = null;
    target.petNickEditView = null;
    target.petClassTab = null;
    target.petClassView = null;
    target.tabMore = null;
    target.petSexTab = null;
    target.sexGroup = null;
    target.petAgeTab = null;
    target.petAgeView = null;
    target.tabMoreImg = null;
    target.cancelView = null;
    target.sureView = null;

    // Removing the listeners drops the anonymous classes, which captured the dialog as target.
    petClassClickView.setOnClickListener(null);
    petClassClickView = null;
    petAgeClickView.setOnClickListener(null);
    petAgeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
