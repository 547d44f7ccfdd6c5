/*
 * Loads doctors for the pet class and label passed in the extras, keeps one doctor selected (the
 * first by default) and shows that doctor's price on the next button. Pressing next asks the
 * presenter for the chosen doctor's online status. The presenter answers through onDoctorList and
 * setDoctorOnline. Only an "online" status copies the doctor's details into the incoming
 * InquiryCommitBean and opens the order-confirmation screen. doctorList, selectedPosition and
 * checkedDoctor are shared between the click handler and these callbacks.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.DoctorChooseBean;
import com.fendaria.lovepettalk.bean.DoctorOnlineBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.mvp.adapter.DoctorChooseAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.DoctorChoosePresent;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryOrderConfirmActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生页面
 */
@CreatePresenter(presenter = DoctorChoosePresent.class)
public class DoctorChooseActivity extends BaseTActivity implements InquiryContract.DoctorChooseView, View.OnClickListener {

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;

    @BindView(R.id.base_rcy)
    public RecyclerView recyclerView;

    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;

    @BindView(R.id.tv_next)
    public TextView tvNext;

    @PresenterVariable
    public DoctorChoosePresent presenter;

    public DoctorChooseAdapter adapter;
    public List<DoctorChooseBean> doctorList;
    public LinearLayoutManager layoutManager;

    public InquiryCommitBean inquiryCommit;
    private String petClassId;
    private String labelId;
    /**
     * -1 means nothing is selected; tv_next refuses to continue while it holds this value.
     */
    private int selectedPosition = -1;
    /**
     * The doctor whose online status was last requested by tv_next.
     */
    private DoctorChooseBean checkedDoctor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_choose;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // This bean must be present in the extras, because setDoctorOnline writes the chosen
        // doctor into it and forwards it.
        inquiryCommit = (InquiryCommitBean) extras.getSerializable("key_inquiry_commit");
        labelId = extras.getString("labelId");
        petClassId = extras.getString("petClassId");
    }

    @Override
    public void initData() {
        // The result comes back asynchronously through onDoctorList.
        presenter.findDoctorList(petClassId,labelId);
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
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;
        toolbar.setClickListener(this);
        tvNext.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        doctorList = new ArrayList<>();
        adapter = new DoctorChooseAdapter(doctorList);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(itemClickListener);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_next:
                if (selectedPosition == -1) {
                    ToastUtils.showShort("请选择专家");
                    return;
                }
                // The result arrives in setDoctorOnline, which uses the doctor recorded here,
                // not whatever is selected when the reply comes.
                checkedDoctor = doctorList.get(selectedPosition);
                presenter.getDoctorOnlineInfo(checkedDoctor.getDoctorId());
                break;
        }
    }

    public OnItemClickListener itemClickListener = (adapter, view, position) -> {
        onItemSelected(adapter, view, position);
    };

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already-selected row does nothing, so the adapter and the button text are
        // not refreshed again.
        if (selectedPosition == position) {
            return;
        }
        selectPosition(position);

    }

    private void selectPosition(int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        // For a doctor whose getTextimagePrice() is formatted by DigitUtil.formatMoney, the label
        // becomes "立即咨询 ¥" followed by that text. The plain label is used only when the list is
        // empty.
        tvNext.setText(EmptyUtils.isEmpty(doctorList) ? "立即咨询" : "立即咨询 ¥" +
                DigitUtil.formatMoney(doctorList.get(position).getTextimagePrice()));
    }

    /**
     * 医生列表
     */
    @Override
    public void onDoctorList(List<DoctorChooseBean> doctorChooseBeans) {
        // A null list is treated as a failure and an empty list as the empty state; in both cases
        // the previous list and selection are left untouched.
        if (null == doctorChooseBeans) {
            showErrorViews();
            return;
        }
        if (doctorChooseBeans.size() == 0) {
            showEmpty();
            return;
        }
        showContent();
        doctorList.clear();
        doctorList.addAll(doctorChooseBeans);
        adapter.notifyDataSetChanged();
        // Every successful load resets the selection to the first doctor, even if another row was
        // selected before.
        selectPosition(0); //设置默认选中第一个
    }

    /**
     * 医生在线状态
     */
    @Override
    public void setDoctorOnline(DoctorOnlineBean doctorOnlineBean) {
        // A null bean means the status query failed.
        if (doctorOnlineBean == null) {
            ToastUtils.showShort("专家状态查询失败，请稍候再试");
            return;
        }
        String status = doctorOnlineBean.getTextImageOnlineStatus();
        // Comparing the constant with the status handles a null status without throwing. A busy
        // doctor gets its own message, and any other value that is not "online", null included,
        // gets the offline message.
        if ("busy".equals(status)) {
            ToastUtils.showShort("专家太忙了，去问问别的专家吧");
            return;
        } else if (!"online".equals(status)) {
            ToastUtils.showShort("专家暂时不在线，去问问别的专家吧");
            return;
        }

        Bundle bundle = new Bundle();
        // Uses checkedDoctor from the click, not the current selection, so a row tapped while the
        // query was pending does not change which doctor is sent.
        inquiryCommit.setDoctorId(checkedDoctor.getDoctorId());
        inquiryCommit.setDoctorName(checkedDoctor.getDoctorName());
        inquiryCommit.setHospitalId(checkedDoctor.getHospitalId());
        inquiryCommit.setHeadImg(checkedDoctor.getHeadImageUrl());
        bundle.putSerializable("key_inquiry_commit", inquiryCommit);
        readyGo(InquiryOrderConfirmActivity.class, bundle);
    }
}
