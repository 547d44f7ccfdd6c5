/*
 * Connects VipInfoActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's public fields, and wires the purchase record, gift record and agreement
 * rows to the activity's single onClick. It keeps its own references to those three rows so that
 * unbind can later detach their listeners. unbind also nulls the activity's view fields. The
 * binding can be released once: after unbind the target is null, and a second call throws.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;

public class VipInfoActivity_ViewBinding implements Unbinder {
  private VipInfoActivity target;

  private View buyRecordView;

  private View receiveRecordView;

  private View serviceAgreementView;

  @UiThread
  public VipInfoActivity_ViewBinding(VipInfoActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. A layout
    // change that drops or retypes one of these ids therefore fails at bind time, not later in
    // initView.
    target.nivHead = Utils.findRequiredViewAsType(source, R.id.niv_head, "field 'nivHead'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvNumInquiry = Utils.findRequiredViewAsType(source, R.id.tv_num_inquiry, "field 'tvNumInquiry'", TextView.class);
    target.tvVideoInquiry = Utils.findRequiredViewAsType(source, R.id.tv_video_inquiry, "field 'tvVideoInquiry'", TextView.class);
    target.tvInquiryDiscount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_discount, "field 'tvInquiryDiscount'", TextView.class);
    target.tvShopDiscount = Utils.findRequiredViewAsType(source, R.id.tv_shop_discount, "field 'tvShopDiscount'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    // Each row's listener forwards to target.onClick through doClick. All three share that one
    // handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_buy_record, "method 'onClick'");
    buyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_record, "method 'onClick'");
    receiveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoActivity target = this.target;
    // Clearing target right after this check makes any later unbind call hit the exception instead
    // of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nivHead = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.tvNumInquiry = null;
    target.tvVideoInquiry = null;
    target.tvInquiryDiscount = null;
    target.tvShopDiscount = null;
    target.tvGift = null;

    // The listeners are removed because the anonymous listeners capture the activity; leaving them
    // attached would keep it referenced from the views.
    buyRecordView.setOnClickListener(null);
    buyRecordView = null;
    receiveRecordView.setOnClickListener(null);
    receiveRecordView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
  }
}
