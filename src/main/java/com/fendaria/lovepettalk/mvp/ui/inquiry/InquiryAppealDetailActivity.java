/*
 * Shows the details of one inquiry refund appeal. The order id comes from the launch extras, and
 * initViewsAndEvents asks the presenter to load the appeal for it. onAppealDetail, the contract
 * callback, either toasts the given message when no data arrived or passes the data to
 * renderAppealDetail, which fills the bound views. The view fields are filled by
 * InquiryAppealDetailActivity_ViewBinding and set back to null by its unbind.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.InquiryAppealDetailBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryAppealDetailPresent;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;

/**
 * The presenter class listed here has the same type as the field marked with PresenterVariable
 * below.
 */
@CreatePresenter(presenter = {InquiryAppealDetailPresent.class})
public class InquiryAppealDetailActivity extends BaseTActivity implements InquiryContract.InquiryAppealDetailView, View.OnClickListener {

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.tv_appeal_status)
    public TextView tvAppealStatus;
    @BindView(R.id.tv_appeal_status_desc)
    public TextView tvAppealStatusDesc;
    @BindView(R.id.tv_reject_desc)
    public TextView tvRejectDesc;
    @BindView(R.id.csl_refuse)
    public ConstraintLayout cslRefuse;
    @BindView(R.id.tv_appeal_price_desc)
    public TextView tvAppealPriceDesc;
    @BindView(R.id.iv_doctor)
    public ImageView ivDoctor;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.tv_type_price)
    public TextView tvTypePrice;
    @BindView(R.id.tv_appeal_reason_desc)
    public TextView tvAppealReasonDesc;
    @BindView(R.id.tv_appeal_time_desc)
    public TextView tvAppealTimeDesc;
    @BindView(R.id.tv_appeal_id_desc)
    public TextView tvAppealIdDesc;
    @PresenterVariable
    public InquiryAppealDetailPresent presenter;

    // Read from the extras under key_order_id, so it is null when that key is absent; it is
    // checked with EmptyUtils.isEmpty before any request is made.
    private String orderId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_appeal_detail;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_yellow_FFEACC)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderId = extras.getString("key_order_id");
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // The back listener is attached before the id check, so the screen can still be closed
        // when the load is abandoned.
        toolbar.setClickListener(this);
        // With no id, no request is sent; the toast is the only feedback and every view keeps its
        // layout default.
        if (EmptyUtils.isEmpty(orderId)) {
            ToastUtils.showShort("获取申诉信息失败");
            return;
        }
        presenter.getInquiryAppealDetail(orderId);
    }

    @SuppressLint("SetTextI18n")
    private void renderAppealDetail(InquiryAppealDetailBean data) {
        if (data == null) {
            return;
        }
        // Status 1 shows a fixed waiting message, and statuses 2 to 5 show the status update time
        // under the label. Any other value matches no case and leaves both texts as the layout
        // sets them.
        int status = data.getStatus();
        switch (status) {
            case 1://平台待处理
                tvAppealStatus.setText("平台待处理");
                tvAppealStatusDesc.setText("审核中，请耐心等待..");
                break;
            case 2://平台拒绝退款
                tvAppealStatus.setText("平台拒绝退款");
                tvAppealStatusDesc.setText(data.getStatusUpdateTime());
                break;
            case 3://退款中
                tvAppealStatus.setText("退款中");
                tvAppealStatusDesc.setText(data.getStatusUpdateTime());
                break;
            case 4://退款成功
                tvAppealStatus.setText("退款成功");
                tvAppealStatusDesc.setText(data.getStatusUpdateTime());
                break;
            case 5://退款失败
                tvAppealStatus.setText("退款失败");
                tvAppealStatusDesc.setText(data.getStatusUpdateTime());
                break;
        }


        // The refusal panel with the rejection reason is made visible only for status 2; for any
        // other status its visibility stays as the layout gives it.
        if (status == 2) {//平台拒绝退款
            cslRefuse.setVisibility(View.VISIBLE);
            tvRejectDesc.setText(data.getReason());
        }


        // Amounts are divided by 100 as floats, so a payAmount of 1000 renders as ¥10.0 and 1999
        // renders as ¥19.99.
        tvAppealPriceDesc.setText("¥" + data.getPayAmount() / 100F);

        // An orderType other than 1 or 2 leaves the type-and-price text untouched.
        if (1 == data.getOrderType()) {//1，图文咨询 2，视频问诊
            tvTypePrice.setText("图文 ¥" + data.getPrice() / 100F);
        } else if (2 == data.getOrderType()) {
            tvTypePrice.setText("视频 ¥" + data.getPrice() / 100F);
        }

        GlideUtils.loadImageView(data.getDoctorImg(), ivDoctor);
        tvDoctorName.setText(data.getDoctorName());
        tvDoctorLevel.setText(data.getDoctorLevelName());

        tvAppealReasonDesc.setText(data.getAppealReason());
        tvAppealTimeDesc.setText(data.getAppealCreateTime());
        tvAppealIdDesc.setText(data.getAppealId());
    }

    @Override
    public void onAppealDetail(String msg, InquiryAppealDetailBean data) {
        // Null data is treated as a failed load: the message is toasted and nothing is rendered.
        if (data == null) {
            ToastUtils.showShort(msg);
            return;
        }
        renderAppealDetail(data);
    }

    @Override
    public void onClick(View v) {
        // The toolbar reports its child clicks through this listener; only the left button's id
        // closes the screen, and other ids are ignored.
        if (v.getId() == R.id.toolbar_left) {
            finish();
        }
    }
}
