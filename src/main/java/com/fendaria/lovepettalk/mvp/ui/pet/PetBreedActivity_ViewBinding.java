/*
 * Binds PetBreedActivity's recyclerView, sideBarView and statusView fields to the views with
 * matching ids. When no root view is given, it looks them up from the window's decor view. unbind
 * sets those fields back to null.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.SideBarLayout;

public class PetBreedActivity_ViewBinding implements Unbinder {
  private PetBreedActivity target;

  @UiThread
  public PetBreedActivity_ViewBinding(PetBreedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetBreedActivity_ViewBinding(PetBreedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.sidebar_view, "field 'sideBarView'", SideBarLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetBreedActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sideBarView = null;
    target.statusView = null;
  }
}
