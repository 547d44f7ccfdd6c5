/*
 * Connects a HomeFragment to the views of an inflated layout. The constructor looks up every
 * required view by id, stores each one in the fragment's fields, and gives ten of them debounced
 * click listeners that all forward to the fragment's single onClick(View). Those ten views are
 * also kept here so unbind() can detach their listeners later. unbind() may run only once: it
 * nulls the fragment's view fields and removes the listeners, and a second call throws.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Views that were given a click listener, kept so unbind() can still reach them after the
   * fragment's matching fields are cleared.
   */
  private View coverImgClickView;
  private View petNameClickView;
  private View editImgClickView;
  private View searchBgClickView;
  private View msgBgClickView;
  private View msgImgClickView;
  private View searchImgClickView;
  private View petRecyclerClickView;
  private View coverChangeImgClickView;
  private View changeCoverTextClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coverImg, "field 'coverImg' and method 'onClick'");
    // castView checks that the found view is an ImageView, so a different widget under this id
    // fails here, naming the field.
    target.coverImg = Utils.castView(view, R.id.coverImg, "field 'coverImg'", ImageView.class);
    coverImgClickView = view;
    // Every listener calls the same target.onClick(v), and the fragment tells the sources apart by
    // the view it receives. DebouncingOnClickListener suppresses clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.petNameView, "field 'petNameView' and method 'onClick'");
    target.petNameView = Utils.castView(view, R.id.petNameView, "field 'petNameView'", TextView.class);
    petNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editImg, "field 'editImg' and method 'onClick'");
    target.editImg = Utils.castView(view, R.id.editImg, "field 'editImg'", ImageView.class);
    editImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBg, "field 'searchBg' and method 'onClick'");
    // searchBg is a plain View in the fragment, so no cast is needed. The same holds for msgBg and
    // the two shader views.
    target.searchBg = view;
    searchBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgBg, "field 'msgBg' and method 'onClick'");
    target.msgBg = view;
    msgBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgImg, "field 'msgImg' and method 'onClick'");
    target.msgImg = Utils.castView(view, R.id.msgImg, "field 'msgImg'", ImageView.class);
    msgImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    searchImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no reference here.
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.ageView, "field 'ageView'", TextView.class);
    // The RecyclerView as a whole also gets a click listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.petRecyclerView, "field 'petRecyclerView' and method 'onClick'");
    target.petRecyclerView = Utils.castView(view, R.id.petRecyclerView, "field 'petRecyclerView'", RecyclerView.class);
    petRecyclerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coverChangeImg, "field 'coverChangeImg' and method 'onClick'");
    target.coverChangeImg = Utils.castView(view, R.id.coverChangeImg, "field 'coverChangeImg'", ImageView.class);
    coverChangeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCoverText, "field 'changeCoverText' and method 'onClick'");
    target.changeCoverText = Utils.castView(view, R.id.changeCoverText, "field 'changeCoverText'", TextView.class);
    changeCoverTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // noticeView is filled from the view whose id is recomTitleView, and it must be a
    // HomeAnnounceView.
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.recomTitleView, "field 'noticeView'", HomeAnnounceView.class);
    target.recomRecyclerView = Utils.findRequiredViewAsType(source, R.id.recomRecyclerView, "field 'recomRecyclerView'", RecyclerView.class);
    target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.bottomSheetView, "field 'bottomSheetView'", ConstraintLayout.class);
    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
    target.ageGroup = Utils.findRequiredViewAsType(source, R.id.ageGroup, "field 'ageGroup'", Group.class);
    target.infoGroup = Utils.findRequiredViewAsType(source, R.id.infoGroup, "field 'infoGroup'", Group.class);
    target.recomTitleImg = Utils.findRequiredViewAsType(source, R.id.recomTitleImg, "field 'recomTitleImg'", ImageView.class);
    target.bgImgView = Utils.findRequiredViewAsType(source, R.id.bgImgView, "field 'bgImgView'", ImageView.class);
    target.shaderTopView = Utils.findRequiredView(source, R.id.shaderTopView, "field 'shaderTopView'");
    target.shaderBottomView = Utils.findRequiredView(source, R.id.shaderBottomView, "field 'shaderBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() throws IllegalStateException here. Without this check it would go on to
    // call setOnClickListener on click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.petNameView = null;
    target.editImg = null;
    target.searchBg = null;
    target.msgBg = null;
    target.msgImg = null;
    target.searchImg = null;
    target.sexImg = null;
    target.ageView = null;
    target.petRecyclerView = null;
    target.coverChangeImg = null;
    target.changeCoverText = null;
    target.noticeView = null;
    target.recomRecyclerView = null;
    target.bottomSheetView = null;
    target.multStatusView = null;
    target.ageGroup = null;
    target.infoGroup = null;
    target.recomTitleImg = null;
    target.bgImgView = null;
    target.shaderTopView = null;
    target.shaderBottomView = null;

    // Listeners are detached through the stored views because the fragment fields that point at
    // the same views were nulled just above.
    coverImgClickView.setOnClickListener(null);
    coverImgClickView = null;
    petNameClickView.setOnClickListener(null);
    petNameClickView = null;
    editImgClickView.setOnClickListener(null);
    editImgClickView = null;
    searchBgClickView.setOnClickListener(null);
    searchBgClickView = null;
    msgBgClickView.setOnClickListener(null);
    msgBgClickView = null;
    msgImgClickView.setOnClickListener(null);
    msgImgClickView = null;
    searchImgClickView.setOnClickListener(null);
    searchImgClickView = null;
    petRecyclerClickView.setOnClickListener(null);
    petRecyclerClickView = null;
    coverChangeImgClickView.setOnClickListener(null);
    coverChangeImgClickView = null;
    changeCoverTextClickView.setOnClickListener(null);
    changeCoverTextClickView = null;
  }
}
