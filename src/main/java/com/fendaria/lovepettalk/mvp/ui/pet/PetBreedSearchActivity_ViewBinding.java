/*
 * Binds PetBreedSearchActivity's editBreed, ivClear and rvSearch fields to views by id, and routes
 * clicks on the clear icon and the tv_right view to its onClick. unbind nulls the fields and
 * detaches both click listeners.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class PetBreedSearchActivity_ViewBinding implements Unbinder {
  private PetBreedSearchActivity target;

  /**
   * Kept only so unbind can remove the listeners from both clickable views.
   */
  private View viewIvClear;

  private View viewTvRight;

  @UiThread
  public PetBreedSearchActivity_ViewBinding(PetBreedSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetBreedSearchActivity_ViewBinding(final PetBreedSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editBreed = Utils.findRequiredViewAsType(source, R.id.edit_breed, "field 'editBreed'", EditText.class);
    // Looked up as a plain view first because it is both a field and a click target. castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which also
    // runs its own isFastClick(500) check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvRight = view;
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
    PetBreedSearchActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBreed = null;
    target.ivClear = null;
    target.rvSearch = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
