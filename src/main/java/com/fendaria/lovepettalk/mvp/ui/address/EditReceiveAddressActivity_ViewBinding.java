/*
 * Connects the editor screen's layout to its fields. Each view is looked up by id under the given
 * root view and cast to its field type. The six clickable views send their clicks through a
 * debouncing listener to the screen's single onClick method, which tells them apart by view id.
 * Those six views are also kept here, so unbind can remove their listeners after it clears the
 * screen's fields.
 */
package com.fendaria.lovepettalk.mvp.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class EditReceiveAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is how a second unbind is detected.
   */
  private EditReceiveAddressActivity target;

  private View tvAddressView;

  private View ivAddressView;

  private View ivDefaultView;

  private View stvDeleteView;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(EditReceiveAddressActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(final EditReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // A view whose id is not in the layout is reported as an error, so none of these fields can be
    // left null by a layout mismatch.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // Clickable views are found as plain views first, then cast, and the view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops extra clicks that come right after one it has passed on; the
    // screen's onClick also runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'ivAddress' and method 'onClick'");
    target.ivAddress = Utils.castView(view, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onClick'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_delete, "field 'stvDelete' and method 'onClick'");
    target.stvDelete = Utils.castView(view, R.id.stv_delete, "field 'stvDelete'", SuperTextView.class);
    stvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReceiveAddressActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.tvAddress = null;
    target.ivAddress = null;
    target.editDetailAddress = null;
    target.ivDefault = null;
    target.stvDelete = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference to the screen through the
    // anonymous classes.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    stvDeleteView.setOnClickListener(null);
    stvDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
