/*
 * Binds the activity's four view fields and the back button's click handler to views found under a
 * source view, and undoes those bindings in unbind. The activity-only constructor uses the
 * window's decor view as the source.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.video.player.HiVideoPlayer;

public class LongVideoDetailActivity_ViewBinding implements Unbinder {
  private LongVideoDetailActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View deleteBackView;

  @UiThread
  public LongVideoDetailActivity_ViewBinding(LongVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongVideoDetailActivity_ViewBinding(final LongVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and checked against the stated type; the label names the field in
    // any failure message.
    target.flVideoDetail = Utils.findRequiredViewAsType(source, R.id.fl_video_detail, "field 'flVideoDetail'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", HiVideoPlayer.class);
    target.rlVideoDelete = Utils.findRequiredViewAsType(source, R.id.rl_video_delete, "field 'rlVideoDelete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_delete_back, "method 'onViewClicked'");
    deleteBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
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
    LongVideoDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideoDetail = null;
    target.flVideo = null;
    target.videoPlayer = null;
    target.rlVideoDelete = null;

    deleteBackView.setOnClickListener(null);
    deleteBackView = null;
  }
}
