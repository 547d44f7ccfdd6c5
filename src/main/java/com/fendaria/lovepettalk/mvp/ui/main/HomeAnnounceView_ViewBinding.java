/*
 * Binds HomeAnnounceView's marquee and its two more views by id and gives each more view a
 * debouncing click listener that forwards to the view's onClick. unbind undoes all of this.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.ycbanner.marquee.MarqueeView;
import com.fendaria.lovepettalk.R;

public class HomeAnnounceView_ViewBinding implements Unbinder {
  private HomeAnnounceView target;

  private View moreImgView;
  private View moreTextView;

  /**
   * The view is its own root, since it inflates its layout into itself.
   */
  @UiThread
  public HomeAnnounceView_ViewBinding(HomeAnnounceView target) {
    this(target, target);
  }

  @UiThread
  public HomeAnnounceView_ViewBinding(final HomeAnnounceView target, View source) {
    this.target = target;

    target.marqvPetNotice = Utils.findRequiredViewAsType(source, R.id.marqv_pet_notice, "field 'marqvPetNotice'", MarqueeView.class);
    View view;
    // The lookup error names both the field and onClick, because this id serves both.
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onClick'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreText, "field 'moreText' and method 'onClick'");
    target.moreText = Utils.castView(view, R.id.moreText, "field 'moreText'", TextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields, removes both click listeners and drops the saved views. target is nulled
   * first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAnnounceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqvPetNotice = null;
    target.moreImg = null;
    target.moreText = null;

    moreImgView.setOnClickListener(null);
    moreImgView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
