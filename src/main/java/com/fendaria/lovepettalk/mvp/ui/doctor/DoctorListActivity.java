/*
 * Shows a paged, filterable list of doctors and opens a doctor's detail page when one is tapped.
 * requestData asks InquiryHomePresent for the pet classes, doctor levels, labels and the first
 * page of doctors. The presenter answers through the InquiryHomeView callbacks, which fill the
 * lists that back the adapters. The current filters are kept in fields (petClassId, consultType,
 * doctorLevelId, labelIds, keyword), and each findDoctorList call sends all of them. A filter
 * change resets pageIndex to 1 and asks for page 1 again. The three filter tabs share one popup
 * field and the popupShowing flag, and the time between onResume and onPause is uploaded as a page
 * view.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.popup.easy.EasyPopup;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.DoctorLevelBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.bean.ScreenBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.mvp.adapter.InquiryLabelAdapter;
import com.fendaria.lovepettalk.mvp.adapter.InquiryScreenAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryHomePresent;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 在线问诊
 */
@Route(path = "/doctor/DoctorListActivity")
@CreatePresenter(presenter = InquiryHomePresent.class)
public class DoctorListActivity extends BaseTActivity implements InquiryLabelAdapter.LabelClickListener,
        View.OnClickListener, InquiryContract.InquiryHomeView {

    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_range)
    public TextView tvRange;
    @BindView(R.id.iv_range)
    public ImageView ivRange;
    @BindView(R.id.tv_pic_text)
    public TextView tvPicText;
    @BindView(R.id.iv_pic_text)
    public ImageView ivPicText;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.iv_doctor_level)
    public ImageView ivDoctroLevel;
    @BindView(R.id.rv_label)
    public RecyclerView rvLabel;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_doctor)
    public RecyclerView rvDoctor;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.ll_range)
    public LinearLayout llRange;
    @BindView(R.id.ll_pic_text)
    public LinearLayout llPicText;
    @BindView(R.id.ll_doctor_level)
    public LinearLayout llDoctorLevel;

    /**
     * Built in initViewsAndEvents over doctorList, so changes to that list appear once the adapter
     * is notified.
     */
    public DoctorListAdapter adapter;
    /**
     * Final because the adapter keeps this exact list, so new pages are cleared into it or
     * appended to it instead of being swapped for a new list.
     */
    private final List<DoctorListBean> doctorList = new ArrayList<>();
    private final List<LabelBean> labelList = new ArrayList<>();
    private InquiryLabelAdapter labelAdapter;
    @PresenterVariable
    public InquiryHomePresent presenter;
    /**
     * True from showScreenPopup until the popup's dismiss listener runs; the tab clicks read it to
     * decide whether to close the popup or open it.
     */
    private boolean popupShowing = false;
    private EasyPopup screenPopup;
    /**
     * Tab ids passed to showScreenPopup and onPopupDismiss to choose the adapter and the arrow
     * icon.
     */
    private static final int TAB_RANGE = 1;
    private static final int TAB_PIC_TEXT = 2;
    private static final int TAB_DOCTOR_LEVEL = 3;
    /**
     * Backing lists for the three popup adapters. They are rebuilt in place by getPetList,
     * loadContentTypes and getDoctorLevel, so each adapter keeps its own list.
     */
    private final List<ScreenBean> petClassList = new ArrayList<>();
    private final List<ScreenBean> contentTypeList = new ArrayList<>();
    private final List<ScreenBean> doctorLevelList = new ArrayList<>();
    private final InquiryScreenAdapter petClassAdapter = new InquiryScreenAdapter(petClassList);
    private final InquiryScreenAdapter contentTypeAdapter = new InquiryScreenAdapter(contentTypeList);
    private final InquiryScreenAdapter doctorLevelAdapter = new InquiryScreenAdapter(doctorLevelList);
    /**
     * Not assigned anywhere in this class, so every request here passes null for the keyword.
     */
    private String keyword;
    /**
     * An empty string matches the id given to the leading "全部" (all) entry, so "" means no pet
     * class filter; the same holds for doctorLevelId.
     */
    private String petClassId = "";
    /**
     * 1 for the picture-and-text entry (popup position 0) and 2 for the video entry (position 1).
     */
    private int consultType = 1;
    private String doctorLevelId = "";
    /**
     * The checked label ids joined with commas by getCheckedLabelIds, such as "3,7".
     */
    private String labelIds = "";
    private int pageIndex = 1;
    /**
     * Remembered popup positions, used to restore the checked entry whenever a list is rebuilt; 0
     * is the first entry.
     */
    private int selectedPetClassPos = 0;
    private int selectedContentTypePos = 0;
    private int selectedDoctorLevelPos = 0;
    /**
     * Set in onResume and read in uploadData to compute how long the page was visible.
     */
    private long pageStartTime;
    /**
     * Stops a second load-more request while one is running. getDoctorList and onError set it
     * again.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inquiry_home;
    }

    /**
     * Connects both RecyclerViews to their adapters and routes clicks, refresh and load-more
     * events to the handlers below.
     */
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;
        adapter = new DoctorListAdapter(doctorList);
        rvDoctor.setLayoutManager(new LinearLayoutManager(mContext));
        rvDoctor.setAdapter(adapter);
        // The lambda's adapter parameter hides the field of the same name, but it is passed
        // through to onDoctorItemClick unchanged.
        adapter.setOnItemClickListener((adapter, view, pos) -> onDoctorItemClick(adapter, view, pos));
        labelAdapter = new InquiryLabelAdapter(labelList);
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setLabelClickListener(this);
        tvSearch.setOnClickListener(this);
        llDoctorLevel.setOnClickListener(this);
        llPicText.setOnClickListener(this);
        llRange.setOnClickListener(this);
        // Pull-to-refresh and load-more both go through handlers that check the network before
        // they call the presenter.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));

    }

    @Override
    public void requestData(){
        // Without a presenter no request is made, but the page report below is still sent.
        if (presenter != null) {
            presenter.findPetClassList();
            presenter.findDoctorLevelList();
            presenter.findLabelList();
            // Page 1 is requested here so that a repeated requestData starts the list over and
            // does not append.
            pageIndex = 1;
            presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, true, true);

        }

        PetCommonUtil.requestPageReport(this.getClass().getSimpleName());
    }

    /**
     * Sends the start time and the elapsed milliseconds as strings. For example, a start of 1000
     * and a current time of 6000 send "1000" and "5000".
     */
    public void uploadData() {
        HttpUtil.pageViewUploadData(
                "interrogation_doctor",
                "", "",
                pageStartTime + "",
                (System.currentTimeMillis() - pageStartTime) + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each visible period is measured on its own and uploaded by the
        // next onPause.
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * 获取宠物品类
     *
     * @param petList
     */
    @Override
    public void getPetList(List<FindPetBean> petList) {

        // Rebuilds the list as a "全部" entry with id "" followed by one entry per pet class, so
        // position 0 always means no filter.
        petClassList.clear();
        ScreenBean entity = new ScreenBean();
        entity.setId("");//品类id
        entity.setName("全部");//品类名称
        entity.setChecked(false);//是否选中
        petClassList.add(entity);
        for (int i = 0; i < petList.size(); i++) {
            ScreenBean classscreenBean = new ScreenBean();
            classscreenBean.setName(petList.get(i).getClassName());//品类名称
            classscreenBean.setId(petList.get(i).getPetClassId());//品类id
            classscreenBean.setChecked(false);//是否选中
            petClassList.add(classscreenBean);
        }

        // Checks the entry at the remembered position again after the rebuild. For example,
        // position 2 checks the second pet class, because the "全部" entry takes position 0.
        if (selectedPetClassPos >= 0) {
            petClassList.get(selectedPetClassPos).setChecked(true);
        }
        petClassAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCityList(List<TreeCityBean> cityList) {

    }

    /**
     * 获取医生等级
     *
     * @param level
     */
    @Override
    public void getDoctorLevel(List<DoctorLevelBean> level) {
        // Same layout as the pet class list: a "全部" entry with id "" at position 0, then one entry
        // per doctor level.
        doctorLevelList.clear();

        ScreenBean entity = new ScreenBean();
        entity.setId("");//对应id
        entity.setName("全部");//名称
        entity.setChecked(false);//是否选中
        doctorLevelList.add(entity);
        for (int i = 0; i < level.size(); i++) {
            ScreenBean doctorLevelBean = new ScreenBean();
            doctorLevelBean.setName(level.get(i).getDoctorLevelName());
            doctorLevelBean.setId(level.get(i).getDoctorLevelId());
            doctorLevelBean.setChecked(false);//是否选中
            doctorLevelList.add(doctorLevelBean);
        }

        if (selectedDoctorLevelPos >= 0) {
            doctorLevelList.get(selectedDoctorLevelPos).setChecked(true);
        }
        doctorLevelAdapter.notifyDataSetChanged();
    }

    /**
     * 获取标签列表
     *
     * @param labelList
     */
    @Override
    public void getLabelList(List<LabelBean> labelList) {

        // Shows the label row again, which may have been hidden by showLabelEmpty. The list is
        // refilled in place because labelAdapter holds this same list.
        rvLabel.setVisibility(View.VISIBLE);
        this.labelList.clear();
        this.labelList.addAll(labelList);
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * 标签列表为空
     */
    @Override
    public void showLabelEmpty() {

        // Checked labels are dropped with the list, although labelIds keeps its last value until
        // the next label click or refresh.
        labelList.clear();
        rvLabel.setVisibility(View.GONE);
    }


    /**
     * 获取医生列表
     *
     * @param total      总数
     * @param doctorList 列表
     * @param isRefresh  是否是刷新
     */
    @Override
    public void getDoctorList(int total, List<DoctorListBean> doctorList, boolean isRefresh) {

        // A refresh replaces the list and stops the pull spinner; a later page is appended to what
        // is already shown.
        if (isRefresh) {
            this.doctorList.clear();
            refreshLayout.finishRefresh();
        }
        this.doctorList.addAll(doctorList);
        adapter.notifyDataSetChanged();
        // The content view is shown only when there is something in the list; an empty result is
        // left to showEmpty.
        if (this.doctorList.size() > 0) {
            showContent();
        }
        // Compares the server total with the number of rows held. With a total of 25 and 20
        // loaded, more pages can load; with 20 and 20, the footer switches to no more data.
        if (total > this.doctorList.size()) {
            canLoadMore = true;
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        } else {
            canLoadMore = false;
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 请求失败
     *
     * @param code 错误code
     * @param msg  消息
     */
    @Override
    public void onError(int code, String msg) {

        // Lets the user try load-more again after a failure, since onLoadMoreRequested cleared
        // this flag before sending the request.
        canLoadMore = true;
        if (refreshLayout != null) {
            // Re-enables auto load-more and stops any running refresh or load-more spinner.
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The full-screen error view replaces the list only when nothing is shown; otherwise the
        // rows already loaded stay visible.
        if (doctorList.isEmpty()) {
            showErrorViews();
        }
    }

    /**
     * 空数据
     */
    @Override
    public void showEmpty() {

        // Shows the empty placeholder and drops any rows left from an earlier query.
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无专家", R.mipmap.ic_empty_kong, "", null));
        doctorList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 标签点击事件
     *
     * @param on     是否选中
     * @param labelPos 位置
     */
    @Override
    public void onLabelClick(boolean on, int labelPos) {

        // Toggles the tapped label, rebuilds the id string from every checked label, and requests
        // page 1 with the new label filter.
        labelList.get(labelPos).setChecked(on);
        labelAdapter.notifyDataSetChanged();
        labelIds = getCheckedLabelIds();
        pageIndex = 1;
        presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, true, true);
    }

    /**
     * Returns null when no labels are loaded and "" when none is checked. Otherwise it returns the
     * checked ids in list order, so labels 3 (checked), 5 (unchecked) and 7 (checked) give "3,7".
     */
    private String getCheckedLabelIds() {
        if (labelList.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (LabelBean labelEntity : labelList) {
            if (labelEntity.isChecked()) {
                // Puts the comma before every id except the first, so the result has no leading or
                // trailing comma.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(labelEntity.getLabelId());
            }
        }

        return sb.toString();
    }

    /**
     * 点击事件
     * @param view 布局
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        // Ignores taps that come within 500 ms of the last one, so a double tap cannot open two
        // search pages or toggle a popup twice.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search://搜索
                com.blankj.utilcode.util.LogUtils.d(TAG, "跳转到搜索页面: ");
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("searchFrom", 0);
                startActivity(intent);
                break;
            // The arrow is flipped before the popup state changes: the popup is closed if showing
            // and opened if not, and onPopupDismiss sets the arrow back down on close.
            case R.id.ll_range://全部品类
                setArrowIcon(ivRange, !popupShowing);
                if (popupShowing) {
                    screenPopup.dismiss();
                } else {
                    showScreenPopup(TAB_RANGE);
                }
                break;
            case R.id.ll_pic_text://图文咨询
                setArrowIcon(ivPicText, !popupShowing);
                if (popupShowing) {
                    screenPopup.dismiss();
                } else {
                    showScreenPopup(TAB_PIC_TEXT);
                }
                break;
            case R.id.ll_doctor_level://专家级别
                setArrowIcon(ivDoctroLevel, !popupShowing);
                if (popupShowing) {
                    screenPopup.dismiss();
                } else {
                    showScreenPopup(TAB_DOCTOR_LEVEL);
                }
                break;

        }


    }

    /**
     * 设置箭头图片
     * @param imageView 图片
     * @param up 是否朝上
     */
    private void setArrowIcon(ImageView imageView, boolean up) {
        if (up) {
            imageView.setImageResource(R.mipmap.icon_triangle_up);
        } else {
            imageView.setImageResource(R.mipmap.icon_triangle_down);
        }
    }

    /**
     * 筛选弹窗
     * @param tab 位置
     */
    private void showScreenPopup(int tab) {
        // A new view and popup are built on every open, but the three screen adapters and their
        // lists are reused, so checked states carry over between opens.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_inquiry_range_screen, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (tab) {
            case TAB_RANGE:
                recyclerView.setAdapter(petClassAdapter);
                petClassAdapter.setOnItemClickListener((adapter1, view, pos) -> onPetClassSelected(adapter1,view,pos));
                break;
            case TAB_PIC_TEXT:
                recyclerView.setAdapter(contentTypeAdapter);
                // The content type entries are rebuilt from selectedContentTypePos on each open,
                // and are not loaded from the presenter.
                loadContentTypes();
                contentTypeAdapter.setOnItemClickListener((adapter1, view, pos) -> onContentTypeSelected(adapter1,view,pos));
                break;
            case TAB_DOCTOR_LEVEL:
                recyclerView.setAdapter(doctorLevelAdapter);
                doctorLevelAdapter.setOnItemClickListener((adapter1, view, pos) -> onDoctorLevelSelected(adapter1,view,pos));
                break;
        }

        // Full-width drop-down that closes on an outside tap and dims refreshLayout, leaving the
        // tab row under which it is anchored undimmed.
        screenPopup = EasyPopup.create().setContentView(popupView)//设置显示的布局
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)//是否获取焦点，是否可以点击外部关闭
                .setBackgroundDimEnable(true)//设置半透明
                .setDimValue(0.4f)//黑暗度
                .setDimColor(Color.parseColor("#A6111111"))//半透明颜色
                .setDimView(refreshLayout) //要依附的布局
                .apply(); //在此处开始构建
        screenPopup.showAsDropDown(llTab, 0, 0);
        LogUtils.d("showing" + screenPopup.isShowing());
        // Set after showing, and tied to this tab's id, so closing the popup resets the arrow of
        // the tab that opened it.
        screenPopup.setOnDismissListener(() -> onPopupDismiss(tab));
        // Set last, so the next tab click sees an open popup and dismisses it.
        popupShowing = true;
    }

    /**
     * 加载咨询方式
     */
    private void loadContentTypes() {
        // Two fixed entries with ids "1" and "2". Position 0 checks the picture-and-text entry and
        // any other position checks video.
        contentTypeList.clear();
        ScreenBean picEntity = new ScreenBean();
        picEntity.setName("图文");
        picEntity.setId("1");
        ScreenBean videoEntity = new ScreenBean();
        videoEntity.setName("视频");
        videoEntity.setId("2");
        if (selectedContentTypePos == 0) {
            picEntity.setChecked(true);
        } else {
            videoEntity.setChecked(true);
        }
        contentTypeList.add(picEntity);
        contentTypeList.add(videoEntity);
        contentTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 品类点击事件
     */
    private void onPetClassSelected(BaseQuickAdapter adapter, View view, int position) {
        // Saves the position so getPetList can restore the check. It then refetches page 1 with
        // the chosen class id and closes the popup, which runs onPopupDismiss.
        selectedPetClassPos = position;
        updateCheckedState(petClassList, position);
        petClassAdapter.notifyDataSetChanged();
        petClassId = petClassList.get(position).getId();
        // The "全部" entry puts back the default tab title instead of showing "全部" as the title.
        if ("全部".equals(petClassList.get(position).getName())) {
            tvRange.setText("咨询范围");
        } else {
            tvRange.setText(petClassList.get(position).getName());
        }
        pageIndex = 1;
        presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, true, true);
        if (screenPopup != null) {
            screenPopup.dismiss();
        }
    }

    /**
     * 咨询方式点击事件
     */
    private void onContentTypeSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedContentTypePos = position;
        updateCheckedState(contentTypeList, position);
        contentTypeAdapter.notifyDataSetChanged();
        // Maps popup position to the consultType value sent to the server: 0 gives 1 and 1 gives
        // 2. Any other position keeps the previous value.
        if (position == 0) {
            consultType = 1;
        } else if (position == 1) {
            consultType = 2;
        }

        tvPicText.setText(contentTypeList.get(position).getName());
        pageIndex = 1;
        presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, true, true);
        if (screenPopup != null) {
            screenPopup.dismiss();
        }
    }

    /**
     * 专家级别点击事件
     */
    private void onDoctorLevelSelected(BaseQuickAdapter adapter, View view, int position) {
        // Works like onPetClassSelected: it stores the position, checks the entry, takes its id,
        // updates the tab title and refetches page 1.
        selectedDoctorLevelPos = position;
        updateCheckedState(doctorLevelList, position);
        doctorLevelAdapter.notifyDataSetChanged();
        doctorLevelId = doctorLevelList.get(position).getId();
        if ("全部".equals(doctorLevelList.get(position).getName())) {
            tvDoctorLevel.setText("专家级别");
        } else {
            tvDoctorLevel.setText(doctorLevelList.get(position).getName());
        }
        pageIndex = 1;
        presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, true, true);
        if (screenPopup != null) {
            screenPopup.dismiss();
        }
    }

    /**
     * 弹窗关闭
     */
    private void onPopupDismiss(int tab) {
        // Called by the popup's dismiss listener, whether the popup closed from a selection, a tab
        // click or a tap outside it.
        switch (tab) {
            case TAB_RANGE:
                setArrowIcon(ivRange, false);
                break;
            case TAB_PIC_TEXT:
                setArrowIcon(ivPicText, false);
                break;
            case TAB_DOCTOR_LEVEL:
                setArrowIcon(ivDoctroLevel, false);
                break;
        }
        LogUtils.d("执行dismiss之后showing" + screenPopup.isShowing());
        // Cleared here so the next tab click opens a popup instead of dismissing one.
        popupShowing = false;
    }

    /**
     * 修改选中
     */
    private void updateCheckedState(List<ScreenBean> list, int position) {
        // Single selection: every entry is unchecked and only the one at the given position is
        // checked. A position outside the list leaves none checked.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
            if (i == position) {
                list.get(position).setChecked(true);
            }
        }
    }

    /**
     * 医生item点击事件
     */
    private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position){

        // Same 500 ms guard as onClick, so a double tap opens only one detail page.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The doctor id is read from the adapter's data at the tapped position and passed under
        // the "doctorId" key.
        bundle.putString("doctorId", ((DoctorListBean)adapter.getData().get(position)).getDoctorId());
        readyGo(DoctorDetailActivity.class,bundle);
    }

    /**
     * 刷新
     */
    private void onRefreshRequested(RefreshLayout refreshLayout){
        // When offline it shows a toast and stops the spinner at once, so the pull does not hang
        // waiting for a response that will not come.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        pageIndex = 1;
        // A refresh reloads the labels and drops the label filter: labelIds is cleared and "" is
        // sent. The other filters stay as they are.
        presenter.findLabelList();
        labelIds = "";
        presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, "", true, false);
    }

    /**
     * 分页
     */
    private void onLoadMoreRequested(RefreshLayout refreshLayout){

        // When offline only the load-more footer is stopped and the list is kept.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        // The flag is cleared before the request so that repeated load-more events send only one
        // request until getDoctorList or onError sets it again.
        if (canLoadMore) {
            canLoadMore = false;
            // Derives the next page from the rows held. With a pageSize of 10, 20 rows give page
            // 3, and 25 rows also give page 3 because of integer division.
            pageIndex = doctorList.size() / pageSize + 1;
            presenter.findDoctorList(pageIndex, pageSize, keyword, petClassId, consultType, doctorLevelId, labelIds, false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uploads the visit length measured since onResume each time the page leaves the
        // foreground.
        uploadData();
    }

    /**
     * Wired to the back image by DoctorListActivity_ViewBinding through a debouncing click
     * listener.
     */
    @OnClick(R.id.backImg)
    @SuppressLint("NonConstantResourceId")
    public void onClick() {
        onBackPressed();
    }
}
