/*
 * Connects LongVideoListFragment's view fields to the inflated layout and routes close-button
 * clicks to onViewClicked; unbind reverses both. Each required lookup throws an exception naming
 * the field if the id is missing or the view has the wrong type. Once unbind runs, the fragment's
 * fields are null, which is what its null checks on tvVideoNum and rvVideo rely on.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class LongVideoListFragment_ViewBinding implements Unbinder {
  private LongVideoListFragment target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View closeView;

  @UiThread
  public LongVideoListFragment_ViewBinding(final LongVideoListFragment target, View source) {
    this.target = target;

    View view;
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_list_num, "field 'tvVideoNum'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so onViewClicked is not
    // run several times per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LongVideoListFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoNum = null;
    target.rvVideo = null;
    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
