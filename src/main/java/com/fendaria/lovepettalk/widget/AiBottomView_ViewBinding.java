/*
 * Looks up the four child views of an AiBottomView by ID, stores them in the view's public fields
 * and sends taps on the send icon to onClick(). unbind() clears those fields and the listener, and
 * may run only once.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class AiBottomView_ViewBinding implements Unbinder {
  private AiBottomView target;

  private View sendClickView;

  @UiThread
  public AiBottomView_ViewBinding(AiBottomView target) {
    // Uses the view itself as the root to search, for callers that bind without passing a separate
    // layout view.
    this(target, target);
  }

  @UiThread
  public AiBottomView_ViewBinding(AiBottomView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.typeGroup, "field 'typeGroup'", Group.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendImg, "field 'sendImg' and method 'onClick'");
    target.sendImg = Utils.castView(view, R.id.sendImg, "field 'sendImg'", ImageView.class);
    sendClickView = view;
    // Debounced, so repeated taps before the main thread re-enables the listener reach onClick()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiBottomView target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.typeGroup = null;
    target.inputView = null;
    target.sendImg = null;

    // sendClickView is still held after target.sendImg is nulled, so the listener can be removed
    // here.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
