/*
 * Shows one refund request for a mall order and lets the user withdraw it while it awaits review.
 * The order id arrives as an intent extra written by startActivity and is read in getBundleExtras.
 * requestData passes that id to the refund-detail presenter, whose result fills the status,
 * amount, ids, time, reasons and goods in setDetailData. The withdraw button opens a confirmation
 * dialog and then calls the apply-refund presenter; on success setApplyResult posts an RxBus event
 * and reloads the detail, which hides the withdraw bar once the status is no longer waiting.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusEvent;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.MyRecycleView;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.MallRefundDetailBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.present.ApplyDrawbackPresent;
import com.fendaria.lovepettalk.mvp.present.MallRrefundDetailPresent;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.ArrayList;

/**
 * Implements two view contracts because loading the detail and withdrawing the request go through
 * separate presenters.
 */
@CreatePresenter(presenter = {MallRrefundDetailPresent.class, ApplyDrawbackPresent.class})
public class DrawbackDetailActivity extends BaseTActivity
        implements MallContract.IDrawbackDetailView, MallContract.IApplyDrawbackView {

    @PresenterVariable
    public MallRrefundDetailPresent refundDetailPresent;
    @PresenterVariable
    public ApplyDrawbackPresent applyDrawbackPresent;

    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;
    @BindView(R.id.lly_root)
    public LinearLayout llyRoot;
    @BindView(R.id.rcy_goods)
    public MyRecycleView rcyGoods;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_drawback_cost)
    public PriceView tvDrawbackCost;
    @BindView(R.id.tv_status_attention)
    public TextView tvStatusAttention;
    @BindView(R.id.tv_drawback_no)
    public TextView tvDrawbackNo;
    @BindView(R.id.tv_apply_create_time)
    public TextView tvApplyCreateTime;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.tv_reason_detail)
    public TextView tvReasonDetail;

    @BindView(R.id.lly_order_no)
    public LinearLayout llyOrderNo;
    @BindView(R.id.lly_order_remarks)
    public LinearLayout llyOrderRemarks;
    @BindView(R.id.lly_drawback_cost)
    public LinearLayout llyDrawbackCost;
    @BindView(R.id.lly_order_create_time)
    public LinearLayout llyOrderCreateTime;
    @BindView(R.id.lly_reason)
    public LinearLayout llyReason;
    @BindView(R.id.lly_container)
    public LinearLayout llyContainer;

    @BindView(R.id.constl_buy)
    public RelativeLayout constlBuy;
    @BindView(R.id.stv_cancel)
    public SuperTextView stvCancel;

    private MallOrderGoodsAdapter goodsAdapter;

    // Starts true and is cleared by the first successful detail load; isFirstLoading reports its
    // value.
    private boolean firstLoad = true;

    public String mallOrderId;

    // The status value for a request still awaiting review, and the only status in which the
    // withdraw bar is shown.
    public static final int DRAWBACK_WAITING = 1;

    @Override
    public void getBundleExtras(Bundle extras) {
        // The key, trailing space included, must match the key used in startActivity exactly;
        // otherwise mallOrderId stays null.
        mallOrderId = extras.getString("mall_order_id ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drawback_detail;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .fitsSystemWindows(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = multStatusView;
        // The adapter starts empty and receives the goods list in setDetailData. setDrawbackUi
        // returns the adapter itself, which lets creation and configuration be chained.
        goodsAdapter = new MallOrderGoodsAdapter(new ArrayList<>()).setDrawbackUi(true);
        rcyGoods.setAdapter(goodsAdapter);
        stvCancel.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        // Fast repeated taps are ignored so that only one confirmation dialog opens.
        if (CommonUtil.isFastClick()) {
            return;
        }

        showCancelDialog();
    }

    private void onConfirmCancel(CustomDialogFragment dialog, View view) {
        // The dialog is closed before the request is sent, and the outcome arrives later in
        // setApplyResult.
        dialog.dismissDialogFragment();
        applyDrawbackPresent.cancelDrawback(mallOrderId);
    }

    private void showCancelDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.create(getSupportFragmentManager());
        // The confirm button performs the withdrawal and the other button only closes the dialog.
        // Both lambdas capture dialog so that each can dismiss it.
        dialog.setContent("确定取消退款吗？")
                .setOkContent("取消退款")
                .setCancelContent("我再想想")
                .setOkColor(mContext.getResources().getColor(R.color.color_orange_ffff8033))
                .setCancelColor(mContext.getResources().getColor(R.color.color_black_ff000000))
                .setCancelListener(view -> dialog.dismissDialogFragment())
                .setOkListener(view -> {
                    onConfirmCancel(dialog, view);
                })
                .show();
    }

    @Override
    public boolean isFirstLoading() {
        return firstLoad;
    }

    @Override
    public void requestData() {
        // Also called again after a successful withdrawal, so the screen shows the updated status.
        refundDetailPresent.getMallRrefundDetail(mallOrderId);
    }

    @Override
    public void setDetailData(MallRefundDetailBean mallRefundDetailBean) {
        firstLoad = false;
        showContent();

        // A null goods list leaves the previous items in place instead of clearing them.
        if (mallRefundDetailBean.goodsList != null) {
            goodsAdapter.setNewData(mallRefundDetailBean.goodsList);
        }

        tvStatus.setText(getRefundStatusText(mallRefundDetailBean.refundStatus));
        // Example: status 1 shows a waiting note and the withdraw bar, while status 3 shows
        // operateTime under the status and hides the bar.
        if (mallRefundDetailBean.refundStatus == DRAWBACK_WAITING) {
            tvStatusAttention.setText("审核中，请耐心等待...");
            constlBuy.setVisibility(View.VISIBLE);
        } else {
            tvStatusAttention.setText(mallRefundDetailBean.operateTime);
            constlBuy.setVisibility(View.GONE);
        }

        tvDrawbackCost.setText(CommonUtil.convertPriceStr(mallRefundDetailBean.refundAmount));
        tvDrawbackNo.setText(mallRefundDetailBean.orderRefundId);
        tvApplyCreateTime.setText(mallRefundDetailBean.createTime);
        tvReason.setText(mallRefundDetailBean.refundReason);

        tvReasonDetail.setText(mallRefundDetailBean.auditReason);
        // The audit-reason row is shown only when auditReason is non-empty, although its text is
        // set either way.
        llyReason.setVisibility(EmptyUtils.isEmpty(mallRefundDetailBean.auditReason) ? View.GONE : View.VISIBLE);
    }

    private String getRefundStatusText(int refundStatus) {
        // Codes outside 1 to 4 reach the default branch and keep this initial text, so they read
        // the same as code 1.
        String text = "平台待处理";

        switch (refundStatus) {
            case 1: {
                text = "平台待处理";
                break;
            }

            case 2: {
                text = "平台同意退款";
                break;
            }

            case 3: {
                text = "平台拒绝退款";
                break;
            }

            case 4: {
                text = "已取消";
                break;
            }

            default: {
                break;
            }
        }

        return text;
    }

    @Override
    public void setApplyResult() {
        // Posts event 4001 on RxBus for any subscribers, then reloads this screen's detail.
        RxBus.getInstance().post(new RxBusEvent<>(4001));
        requestData();
    }

    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, DrawbackDetailActivity.class);
        // Uses the same key, with its trailing space, that getBundleExtras reads.
        intent.putExtra("mall_order_id ", orderId);
        context.startActivity(intent);
    }
}
