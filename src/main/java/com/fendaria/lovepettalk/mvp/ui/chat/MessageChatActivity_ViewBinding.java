/*
 * Binds fifteen views of the message chat screen to fields on the activity: toolbar, message list,
 * input row, refresh layout, operation bar, status row, tips and time labels. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor takes any root
 * holding these ids. No click listeners are set here, so every field is only assigned in the
 * constructor and set back to null in unbind, which may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageChatActivity_ViewBinding implements Unbinder {
  private MessageChatActivity target;

  @UiThread
  public MessageChatActivity_ViewBinding(MessageChatActivity target) {
    // Uses the whole window as the search root, so the ids must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageChatActivity_ViewBinding(MessageChatActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    // The field name differs from the layout id, so renaming either one means changing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    // tvSendText is looked up as an ImageView despite its name, so the field and the layout view
    // must both keep that type.
    target.tvSendText = Utils.findRequiredViewAsType(source, R.id.tv_send_text, "field 'tvSendText'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The refresh layout is bound from the smart_refresh id, and its type must match the
    // SmartRefreshLayout class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    // cslOperate is checked against RelativeLayout, so the layout view at csl_operate must be a
    // RelativeLayout or a subclass of it.
    target.cslOperate = Utils.findRequiredViewAsType(source, R.id.csl_operate, "field 'cslOperate'", RelativeLayout.class);
    target.llGoingStatus = Utils.findRequiredViewAsType(source, R.id.ll_going_status, "field 'llGoingStatus'", LinearLayout.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a new bound field needs a matching
    // line in both places.
    target.toolbar = null;
    target.recyclerView = null;
    target.rlInput = null;
    target.ivAddPic = null;
    target.tvSendText = null;
    target.etComment = null;
    target.smartRefreshLayout = null;
    target.tvOperate = null;
    target.cslOperate = null;
    target.llGoingStatus = null;
    target.tipsLl = null;
    target.titleTips = null;
    target.contentTips = null;
    target.tvTime = null;
    target.tvFinishTime = null;
  }
}
