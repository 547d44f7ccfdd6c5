/*
 * Shows a paged, filterable list of doctors with three dropdown filters (pet class, consultation
 * type, doctor level) and a row of toggleable labels. The current filter values are kept in
 * fields. Each filter change resets pageNum to 1 and calls presenter.findDoctorList with all of
 * them. Results come back through the view callbacks (getDoctorList, getPetList, getDoctorLevel,
 * getLabelList), which refill the backing lists in place and notify their adapters. Only one
 * EasyPopup is open at a time, and isPopupShowing together with the dismiss listener keeps the tab
 * arrow icons in step. onLazyAfterView must run before any results arrive, because it creates the
 * adapters those callbacks notify.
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

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.popup.easy.EasyPopup;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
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
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

@CreatePresenter(presenter = InquiryHomePresent.class)
public class DoctorFragment extends BaseTFragment implements InquiryLabelAdapter.LabelClickListener, View.OnClickListener, InquiryContract.InquiryHomeView {
    /**
     * Identifies which filter dropdown is open; passed to showScreenPopup and again to
     * onPopupDismiss through the dismiss listener.
     */
    private final static int SCREEN_RANGE = 1;
    private final static int SCREEN_PIC_TEXT = 2;
    private final static int SCREEN_DOCTOR_LEVEL = 3;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_range)
    public TextView tvRange;
    @BindView(R.id.iv_range)
    public ImageView ivRange;
    @BindView(R.id.ll_range)
    public LinearLayout llRange;
    @BindView(R.id.tv_pic_text)
    public TextView tvPicText;
    @BindView(R.id.iv_pic_text)
    public ImageView ivPicText;
    @BindView(R.id.ll_pic_text)
    public LinearLayout llPicText;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.iv_doctor_level)
    public ImageView ivDoctroLevel;
    @BindView(R.id.ll_doctor_level)
    public LinearLayout llDoctorLevel;
    @BindView(R.id.rv_label)
    public RecyclerView rvLabel;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_doctor)
    public RecyclerView rvDoctor;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    /**
     * Created in onLazyAfterView over doctorList, so getDoctorList and showEmpty depend on that
     * having run first.
     */
    public DoctorListAdapter adapter;
    /**
     * Accumulates every loaded page; its size is also used by onLoadMore to work out the next page
     * number.
     */
    private final List<DoctorListBean> doctorList = new ArrayList<>();
    private final List<LabelBean> labelList = new ArrayList<>();
    private InquiryLabelAdapter labelAdapter;
    private EasyPopup popup;
    /**
     * True from showScreenPopup until onPopupDismiss; onClick reads it to decide between closing
     * the open popup and opening a new one.
     */
    private boolean isPopupShowing = false;
    private final List<ScreenBean> petScreenList = new ArrayList<>();
    private final List<ScreenBean> picTextScreenList = new ArrayList<>();
    private final List<ScreenBean> doctorLevelScreenList = new ArrayList<>();
    /**
     * Each adapter wraps its final list once, so callbacks refill these lists in place and notify
     * rather than replacing them.
     */
    private final InquiryScreenAdapter petScreenAdapter = new InquiryScreenAdapter(petScreenList);
    private final InquiryScreenAdapter picTextScreenAdapter = new InquiryScreenAdapter(picTextScreenList);
    private final InquiryScreenAdapter doctorLevelScreenAdapter = new InquiryScreenAdapter(doctorLevelScreenList);
    private String keyword;
    // 宠物分类id
    private String petClassId = "";
    // 咨询方式/类型 图文或视频（1=图文，2=视频） 默认1
    private int picTextType = 1;
    // 专家级别ID
    private String doctorLevelId = "";
    // 标签 ID (多个英文逗号分隔)
    private String labelIds = "";
    /**
     * One-based page index sent to the presenter; every filter change and every refresh sets it
     * back to 1.
     */
    private int pageNum = 1;
    /**
     * Remembered row positions, re-checked when getPetList or getDoctorLevel rebuilds a list; 0 is
     * the leading "全部" entry in those two lists, and 0 is the first option in the type list.
     */
    private int selectedPetIndex = 0;
    private int selectedPicTextIndex = 0;
    private int selectedDoctorLevelIndex = 0;
    @PresenterVariable
    public InquiryHomePresent presenter;

    /**
     * Returns null when no labels are loaded, "" when labels are loaded but none are checked, and
     * otherwise the checked ids in list order joined by commas, e.g. labels 3 and 7 checked gives
     * "3,7".
     */
    private String getCheckedLabelIds() {
        if (labelList.size() == 0) {
            return null;
        }
        StringBuilder idSb = new StringBuilder();
        for (LabelBean labelBean : labelList) {
            if (labelBean.isChecked()) {
                if (idSb.length() > 0) {
                    idSb.append(",");
                }
                idSb.append(labelBean.getLabelId());
            }
        }
        return idSb.toString();
    }

    /**
     * Rebuilds the two fixed type options each time that popup opens; ids "1" and "2" match the
     * picTextType values, and any saved index other than 0 checks the second option.
     */
    private void initPicTextScreens() {
        picTextScreenList.clear();
        ScreenBean one = new ScreenBean();
        one.setName("图文");
        one.setId("1");

        ScreenBean two = new ScreenBean();
        two.setName("视频");
        two.setId("2");
        if (selectedPicTextIndex == 0) {
            one.setChecked(true);
        } else {
            two.setChecked(true);
        }
        picTextScreenList.add(one);
        picTextScreenList.add(two);
        picTextScreenAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a fresh content view on each call and attaches the shared adapter for the requested
     * filter, re-registering its item listener. It then builds a new EasyPopup below llTab that
     * dims refreshLayout and closes on an outside tap. The dismiss listener passes type through so
     * the matching arrow is reset.
     */
    private void showScreenPopup(int type) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_inquiry_range_screen, null);
        RecyclerView rvSc = contentView.findViewById(R.id.recycler_view);
        rvSc.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (type) {
            case SCREEN_RANGE:
                rvSc.setAdapter(petScreenAdapter);
                petScreenAdapter.setOnItemClickListener((adapter, view, position) -> onPetScreenClick(adapter, view, position));
                break;
            case SCREEN_PIC_TEXT:
                rvSc.setAdapter(picTextScreenAdapter);
                initPicTextScreens();
                picTextScreenAdapter.setOnItemClickListener((adapter, view, position) -> onPicTextScreenClick(adapter, view, position));
                break;
            case SCREEN_DOCTOR_LEVEL:
                rvSc.setAdapter(doctorLevelScreenAdapter);
                doctorLevelScreenAdapter.setOnItemClickListener((adapter, view, position) -> onDoctorLevelScreenClick(adapter, view, position));
                break;
            default:
                break;
        }
        popup = EasyPopup.create()
                .setContentView(contentView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.parseColor("#A6111111"))
                .setDimView(refreshLayout)
                .apply();
        // The anchor is the tab row with zero offsets, so the list opens directly beneath the
        // filter tabs.
        popup.showAsDropDown(llTab, 0, 0);
        LogUtils.d("showing" + popup.isShowing());
        popup.setOnDismissListener(() -> onPopupDismiss(type));
        isPopupShowing = true;
    }

    /**
     * Stores the row and petClassId ("" for the leading "全部" row), which restores the default tab
     * title, then reloads page 1 with all current filters. Dismissing the popup runs
     * onPopupDismiss, which resets the arrow.
     */
    private void onPetScreenClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPetIndex = position;
        selectScreenItem(petScreenList, position);
        petScreenAdapter.notifyDataSetChanged();
        petClassId = petScreenList.get(position).getId();
        if ("全部".equals(petScreenList.get(position).getName())) {
            tvRange.setText("咨询范围");
        } else {
            tvRange.setText(petScreenList.get(position).getName());
        }
        pageNum = 1;
        // The two true flags match the other first-page reload paths; onLoadMore is the only
        // caller here that passes false for both.
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, true, true);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Maps row 0 to picTextType 1 and row 1 to 2; any other position leaves picTextType as it was
     * but still triggers the reload.
     */
    private void onPicTextScreenClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPicTextIndex = position;
        selectScreenItem(picTextScreenList, position);
        picTextScreenAdapter.notifyDataSetChanged();
        if (position == 0) {
            // 图文
            picTextType = 1;
        } else if (position == 1) {
            // 视频
            picTextType = 2;
        }
        tvPicText.setText(picTextScreenList.get(position).getName());
        pageNum = 1;
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, true, true);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Same flow as the pet filter, with doctorLevelId "" and the default title "专家级别" when the
     * "全部" row is picked.
     */
    private void onDoctorLevelScreenClick(BaseQuickAdapter adapter, View view, int position) {
        selectedDoctorLevelIndex = position;
        selectScreenItem(doctorLevelScreenList, position);
        doctorLevelScreenAdapter.notifyDataSetChanged();
        doctorLevelId = doctorLevelScreenList.get(position).getId();
        if ("全部".equals(doctorLevelScreenList.get(position).getName())) {
            tvDoctorLevel.setText("专家级别");
        } else {
            tvDoctorLevel.setText(doctorLevelScreenList.get(position).getName());
        }
        pageNum = 1;
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, true, true);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Runs on every dismissal, whether it comes from a row click or an outside tap, and resets
     * only the arrow of the filter the popup was opened for.
     */
    private void onPopupDismiss(int type) {
        switch (type) {
            case SCREEN_RANGE:
                setArrowState(tvRange, ivRange, false);
                break;
            case SCREEN_PIC_TEXT:
                setArrowState(tvPicText, ivPicText, false);
                break;
            case SCREEN_DOCTOR_LEVEL:
                setArrowState(tvDoctorLevel, ivDoctroLevel, false);
                break;
            default:
                break;
        }
        LogUtils.d("执行dismiss之后" + "showing" + popup.isShowing());
        isPopupShowing = false;
    }

    /**
     * Reads doctorId from the adapter's data at the tapped position and passes it to
     * DoctorDetailActivity in a Bundle under the key "doctorId".
     */
    private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 单位毫秒 双击不处理
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", ((DoctorListBean) adapter.getData().get(position)).getDoctorId());
        readyGo(DoctorDetailActivity.class, bundle);
    }

    /**
     * Without a network connection it shows a toast and stops the refresh animation at once.
     * Otherwise it reloads the labels and clears labelIds, so page 1 is fetched with no label
     * filter while the pet, type and level filters are kept.
     */
    private void onRefresh(RefreshLayout rl) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            rl.finishRefresh();
            return;
        }
        pageNum = 1;
        presenter.findLabelList();
        labelIds = "";
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, "", true, false);
    }

    /**
     * Derives the next page from how many rows are held, using integer division, e.g. pageSize 10
     * and 25 rows gives 25/10+1 = 3. The false flags make getDoctorList append rather than
     * replace.
     */
    private void onLoadMore(RefreshLayout rl) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            rl.finishLoadMore();
            return;
        }
        pageNum = doctorList.size() / pageSize + 1;
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, false, false);
    }

    /**
     * Leaves exactly one row checked when position is in range; an out-of-range position leaves
     * every row unchecked.
     */
    private void selectScreenItem(List<ScreenBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
            if (i == position) {
                list.get(position).setChecked(true);
            }
        }
    }

    /**
     * Shows the up triangle while a dropdown is open and the down triangle otherwise.
     */
    private void setArrowState(TextView textView, ImageView iv, boolean isShow) {
        if (isShow) {
            iv.setImageResource(R.mipmap.icon_triangle_up);
        } else {
            iv.setImageResource(R.mipmap.icon_triangle_down);
        }
    }

    /**
     * Rebuilds the level list with a leading "全部" row whose id is "", so the list is one longer
     * than the response. selectedDoctorLevelIndex must fall inside that rebuilt list for the
     * re-check to succeed.
     */
    @Override
    public void getDoctorLevel(List<DoctorLevelBean> doctorLevelBeanList) {
        doctorLevelScreenList.clear();
        ScreenBean all = new ScreenBean();
        all.setId("");
        all.setName("全部");
        all.setChecked(false);
        doctorLevelScreenList.add(all);
        for (int i = 0; i < doctorLevelBeanList.size(); i++) {
            ScreenBean item = new ScreenBean();
            item.setName(doctorLevelBeanList.get(i).getDoctorLevelName());
            item.setId(doctorLevelBeanList.get(i).getDoctorLevelId());
            item.setChecked(false);
            doctorLevelScreenList.add(item);
        }
        if (selectedDoctorLevelIndex >= 0) {
            doctorLevelScreenList.get(selectedDoctorLevelIndex).setChecked(true);
        }
        doctorLevelScreenAdapter.notifyDataSetChanged();
    }

    /**
     * A refresh result replaces the list and stops the refresh animation, while any other result
     * is appended. Load more stays enabled while totalCount exceeds the rows held, e.g. total 25
     * with 20 held allows more, while 25 held marks no more data.
     */
    @Override
    public void getDoctorList(int totalCount, List<DoctorListBean> doctorList, boolean isFromRefresh) {
        if (isFromRefresh) {
            this.doctorList.clear();
            refreshLayout.finishRefresh();
        }
        this.doctorList.addAll(doctorList);
        adapter.notifyDataSetChanged();
        // Content is only shown for a non-empty list; an empty result leaves the status view as it
        // was.
        if (this.doctorList.size() > 0) {
            showContent();
        }
        if (totalCount > this.doctorList.size()) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Makes the label row visible again after showLabelEmpty has hidden it, then swaps in the new
     * labels; checked states come from the new beans.
     */
    @Override
    public void getLabelList(List<LabelBean> labelList) {
        rvLabel.setVisibility(View.VISIBLE);
        this.labelList.clear();
        this.labelList.addAll(labelList);
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild as getDoctorLevel: a leading "全部" row with id "", then one row per pet class,
     * then the saved index is re-checked.
     */
    @Override
    public void getPetList(List<FindPetBean> petBeanList) {
        petScreenList.clear();
        ScreenBean all = new ScreenBean();
        all.setId("");
        all.setName("全部");
        all.setChecked(false);
        petScreenList.add(all);
        for (int i = 0; i < petBeanList.size(); i++) {
            ScreenBean item = new ScreenBean();
            item.setName(petBeanList.get(i).getClassName());
            item.setId(petBeanList.get(i).getPetClassId());
            item.setChecked(false);
            petScreenList.add(item);
        }
        if (selectedPetIndex >= 0) {
            petScreenList.get(selectedPetIndex).setChecked(true);
        }
        petScreenAdapter.notifyDataSetChanged();
    }

    /**
     * Debounced to one click per 500 ms. For the three filter tabs, the arrow is set to the
     * opposite of the current popup state before acting. While any popup is open, tapping any tab
     * only dismisses that popup, so a second tap is needed to open a different filter.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_range:
                setArrowState(tvRange, ivRange, !isPopupShowing);
                if (isPopupShowing) {
                    popup.dismiss();
                } else {
                    showScreenPopup(SCREEN_RANGE);
                }
                break;
            case R.id.ll_pic_text:
                setArrowState(tvPicText, ivPicText, !isPopupShowing);
                if (isPopupShowing) {
                    popup.dismiss();
                } else {
                    showScreenPopup(SCREEN_PIC_TEXT);
                }
                break;
            case R.id.ll_doctor_level:
                setArrowState(tvDoctorLevel, ivDoctroLevel, !isPopupShowing);
                if (isPopupShowing) {
                    popup.dismiss();
                } else {
                    showScreenPopup(SCREEN_DOCTOR_LEVEL);
                }
                break;
            case R.id.tv_search:
                com.blankj.utilcode.util.LogUtils.d(TAG, "跳转到搜索页面: ");
                Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                // searchFrom 0 tells SearchActivity where the search was started from.
                searchIntent.putExtra("searchFrom", 0);
                startActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Stops both loading indicators. The error view replaces the list only when nothing is loaded,
     * so rows that are already shown stay visible after a failed page load.
     */
    @Override
    public void onError(int errCode, String errMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (doctorList.isEmpty()) {
            showErrorViews();
        }
    }

    /**
     * Updates the tapped label, rebuilds labelIds from every checked label, and reloads page 1
     * with the other filters unchanged.
     */
    @Override
    public void onLabelClick(boolean isSelected, int pos) {
        labelList.get(pos).setChecked(isSelected);
        labelAdapter.notifyDataSetChanged();
        labelIds = getCheckedLabelIds();
        pageNum = 1;
        presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, true, true);
    }

    /**
     * Builds both adapters and the click wiring before calling requestData, so the result
     * callbacks find adapter and labelAdapter set.
     */
    @Override
    public void onLazyAfterView() {
        mBaseStatusView = baseStatusView;
        adapter = new DoctorListAdapter(doctorList);
        rvDoctor.setLayoutManager(new LinearLayoutManager(mContext));
        rvDoctor.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onDoctorItemClick(adapter, view, position));

        labelAdapter = new InquiryLabelAdapter(labelList);
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setLabelClickListener(this);
        tvSearch.setOnClickListener(this);
        llDoctorLevel.setOnClickListener(this);
        llPicText.setOnClickListener(this);
        llRange.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(rl -> onRefresh(rl));
        refreshLayout.setOnLoadMoreListener(rl -> onLoadMore(rl));
        requestData();
    }

    /**
     * The cast assumes the fragment is hosted by MainActivity; any other host would throw a
     * ClassCastException.
     */
    @Override
    public void onVisible() {
        ((MainActivity) mContext).initStatusBars(true);
    }

    /**
     * The four requests are sent only once the presenter is injected, but the page report is sent
     * in every case.
     */
    @Override
    public void requestData() {
        if (presenter != null) {
            presenter.findPetClassList();
            presenter.findDoctorLevelList();
            presenter.findLabelList();
            pageNum = 1;
            presenter.findDoctorList(pageNum, pageSize, keyword, petClassId, picTextType, doctorLevelId, labelIds, true, true);
        }
        PetCommonUtil.requestPageReport(getClass().getSimpleName());
    }

    /**
     * Shows the "暂无专家" placeholder and clears any rows left over from earlier pages.
     */
    @Override
    public void showEmpty() {
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无专家", R.mipmap.ic_empty_kong, "", null));
        doctorList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the label row and drops the stored labels; getLabelList shows the row again.
     */
    @Override
    public void showLabelEmpty() {
        labelList.clear();
        rvLabel.setVisibility(View.GONE);
    }

    /**
     * Bound to the back image through the view binding, separately from the listeners set in
     * onLazyAfterView.
     */
    @OnClick(R.id.backImg)
    @SuppressLint("NonConstantResourceId")
    public void onClick() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inquiry_home;
    }

    /**
     * Required by the view contract; this screen does nothing with city data.
     */
    @Override
    public void getCityList(List<TreeCityBean> treeCityBeanList) {
    }
}
