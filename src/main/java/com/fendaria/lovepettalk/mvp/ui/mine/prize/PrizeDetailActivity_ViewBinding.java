/*
 * Binds `PrizeDetailActivity`'s four view fields from its layout and sends `draw_tv` clicks to
 * `onClick` through a debouncing listener. `unbind` reverses this once: it clears the fields,
 * removes the listener and drops the target.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class PrizeDetailActivity_ViewBinding implements Unbinder {
  private PrizeDetailActivity target;

  /**
   * Kept so that `unbind` can remove the click listener after `target.draw_tv` has been cleared.
   */
  private View draw_tvView;

  @UiThread
  public PrizeDetailActivity_ViewBinding(PrizeDetailActivity target) {
    // The window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing or has the wrong type. The description
    // string names the field in that error.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.flWbContainer = Utils.findRequiredViewAsType(source, R.id.fl_wb_container, "field 'flWbContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.draw_tv, "field 'draw_tv' and method 'onClick'");
    target.draw_tv = Utils.castView(view, R.id.draw_tv, "field 'draw_tv'", TextView.class);
    draw_tvView = view;
    // The debouncing listener drops clicks that follow too closely after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl_title = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stl_title'", ToolbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDetailActivity target = this.target;
    // A second call throws, because `target` was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.flWbContainer = null;
    target.draw_tv = null;
    target.stl_title = null;

    draw_tvView.setOnClickListener(null);
    draw_tvView = null;
  }
}
