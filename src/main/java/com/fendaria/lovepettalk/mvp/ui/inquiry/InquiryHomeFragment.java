/*
 * Drives a screen that lists doctors and narrows them with three drop-down filters (pet class,
 * picture-text or video, doctor level) and a row of toggle labels, with pull-to-refresh and paged
 * loading. Each filter change stores its condition in a field, resets pageNumber to 1 and asks the
 * presenter for the doctor list again. rangeId, picTextType, doctorLevelId and labelIds together
 * form the current query and are passed on every call. The presenter answers through the view
 * callbacks, which rebuild the filter option lists with a leading "全部" entry and replace or extend
 * the doctor rows. One popup field is shared by the three filters, and filterPopupShowing records
 * whether it is open, so a tab tap either closes it or opens the chosen filter.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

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

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.divider.SpaceItemDecoration;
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
import com.fendaria.lovepettalk.mvp.adapter.AttentionDorctorAdapter;
import com.fendaria.lovepettalk.mvp.adapter.InquiryLabelAdapter;
import com.fendaria.lovepettalk.mvp.adapter.InquiryScreenAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryHomePresent;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * The annotation names the presenter class, and the field marked PresenterVariable receives the
 * instance that every request below goes through.
 */
@CreatePresenter(presenter = InquiryHomePresent.class)
public class InquiryHomeFragment extends BaseTFragment implements InquiryLabelAdapter.LabelClickListener, InquiryContract.InquiryHomeView {


    /**
     * Popup kinds are passed to showScreenPopup and handed back to onPopupDismissed.
     * onPopupDismissed matches kinds 1 and 3 as literals, so these three values must stay 1, 2 and
     * 3.
     */
    private static final int TYPE_RANGE = 1;

    private static final int TYPE_PIC_TEXT = 2;

    private static final int TYPE_DOCTOR_LEVEL = 3;

    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView; // 基础状态View
    @BindView(R.id.tv_range)
    public TextView tvRange; // 范围
    @BindView(R.id.iv_range)
    public ImageView ivRange; // 向上向下的箭头
    @BindView(R.id.tv_pic_text)
    public TextView tvPicText;
    @BindView(R.id.iv_pic_text)
    public ImageView ivPicText;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel; // 专家级别
    @BindView(R.id.iv_doctor_level)
    public ImageView ivDoctroLevel; // 向上向下的箭头

    @BindView(R.id.rv_label)
    public RecyclerView rvLabel; // 标签列表
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout; // refreshLayout
    @BindView(R.id.rv_doctor)
    public RecyclerView rvDoctor; // 专家列表
    @BindView(R.id.ll_tab)
    public LinearLayout llTab; // 筛选tab
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;

    public AttentionDorctorAdapter adapter; // 专家列表
    private InquiryLabelAdapter labelAdapter;// 标签列表

    /**
     * Backing list shared with adapter. getDoctorList clears it for a first page and appends
     * otherwise, and onLoadMore derives the next page number from its size.
     */
    private final List<DoctorListBean> doctorList = new ArrayList<>(); // 专家列表数据
    private final List<LabelBean> labelList = new ArrayList<>(); // 标签列表数据

    public InquiryHomeFragment() {
    }

    public static InquiryHomeFragment newInstance() {
        InquiryHomeFragment fragment = new InquiryHomeFragment();
        return fragment;
    }

    @PresenterVariable
    public InquiryHomePresent presenter;


    @Override
    public void getCityList(List<TreeCityBean> treeCityBeans) {

    }

    /**
     * Rebuilds the range options from the pet classes. Index 0 is "全部" with an empty id, so
     * choosing it clears rangeId, and pet class i lands at index i + 1. The saved
     * selectedRangeIndex is then re-checked, which requires the new list to have at least that
     * many entries.
     */
    @Override
    public void getPetList(List<FindPetBean> findPetBeanList) {
        // 重置选项
        petScreens.clear();
        ScreenBean firstCheckedBean = new ScreenBean();
        firstCheckedBean.setId("");
        firstCheckedBean.setName("全部");
        firstCheckedBean.setChecked(false);
        petScreens.add(firstCheckedBean);
        for (int i = 0; i < findPetBeanList.size(); i++) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setName(findPetBeanList.get(i).getClassName());
            screenBean.setId(findPetBeanList.get(i).getPetClassId());
            screenBean.setChecked(false);
            petScreens.add(screenBean);
        }
        // 设置默认选项
        if (selectedRangeIndex >= 0)
            petScreens.get(selectedRangeIndex).setChecked(true);
        rangeScreenAdapter.notifyDataSetChanged();

    }

    /**
     * True from the moment showScreenPopup shows a popup until its dismiss listener runs. onClick
     * reads it to choose between closing and opening.
     */
    private boolean filterPopupShowing = false;
    /**
     * Only the most recent popup is held, because each showScreenPopup call builds a new one.
     */
    private EasyPopup filterPopup;

    private String searchKeyword;
    /**
     * Range options backed by rangeScreenAdapter and filled by getPetList.
     */
    private final List<ScreenBean> petScreens = new ArrayList<>();
    private final List<ScreenBean> picTextScreens = new ArrayList<>(); // 图文/视频筛选数据
    /**
     * Rebuilds the two fixed options with ids "1" and "2" each time the picture-text popup opens.
     * A selectedPicTextIndex of 0 checks the first option and any other value checks the second,
     * so exactly one option is checked.
     */
    private void initPicTextScreens(){
        picTextScreens.clear();
        ScreenBean picBean = new ScreenBean();
        picBean.setName("图文");
        picBean.setId("1");
        ScreenBean videoBean = new ScreenBean();
        videoBean.setName("视频");
        videoBean.setId("2");
        if (selectedPicTextIndex == 0){
            picBean.setChecked(true);
        }else {
            videoBean.setChecked(true);
        }
        picTextScreens.add(picBean);
        picTextScreens.add(videoBean);
        picTextScreenAdapter.notifyDataSetChanged();
    }
    private final List<ScreenBean> doctorLevelScreens = new ArrayList<>(); // 层别筛选数据
    /**
     * The adapters are created once at field initialisation over the lists above, so they outlive
     * every popup and are attached to a fresh RecyclerView each time. List edits only appear after
     * notifyDataSetChanged.
     */
    private final InquiryScreenAdapter rangeScreenAdapter = new InquiryScreenAdapter(petScreens);
    private final InquiryScreenAdapter picTextScreenAdapter = new InquiryScreenAdapter(picTextScreens);
    private final InquiryScreenAdapter doctorLevelScreenAdapter = new InquiryScreenAdapter(doctorLevelScreens);
    // 请求条件
    private String rangeId = ""; // 范围id
    private int picTextType = 1; //图文类型
    private String doctorLevelId = "";// 专家层别id 父id
    private String labelIds = ""; // 标签id集合 父id
    /**
     * Page numbers are 1-based, and every filter change or refresh resets this to 1.
     */
    private int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inquiry_home;
    }

    /**
     * Runs once the view exists. It stores the bound status view in the inherited mBaseStatusView
     * field, wires the doctor list, the horizontal label row and the refresh callbacks, and then
     * sends the first requests.
     */
    @Override
    public void onLazyAfterView() {
        mBaseStatusView = baseStatusView;

        adapter = new AttentionDorctorAdapter(doctorList);
        // Spacing of 5dp is converted to pixels. The label row below uses the same decoration with
        // its arguments swapped.
        SpaceItemDecoration vertical = new SpaceItemDecoration(SizeUtils.dp2px(5), 0);
        rvDoctor.addItemDecoration(vertical);
        rvDoctor.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDoctor.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onDoctorItemClick(adapter, view, position));

        labelAdapter = new InquiryLabelAdapter(labelList);
        SpaceItemDecoration horizonal = new SpaceItemDecoration(0, SizeUtils.dp2px(5));
        rvLabel.addItemDecoration(horizonal);
        rvLabel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setLabelClickListener(this);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));


        // Called last so that the adapters and listeners touched by the result callbacks already
        // exist.
        requestData();
    }

    /**
     * Inflates a new list layout, attaches the adapter for the given type and shows it as a
     * drop-down under llTab, dimming refreshLayout. Item click listeners are set on the shared
     * adapters again each time, replacing the earlier ones. The dismiss listener passes the type
     * back so the matching arrow is reset. The flag is set only after the popup is shown.
     */
    private void showScreenPopup(int type) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_inquiry_range_screen, null);
        RecyclerView rvScreen = contentView.findViewById(R.id.recycler_view);
        rvScreen.setLayoutManager(new LinearLayoutManager(getContext()));

        switch (type) {
            case TYPE_RANGE:
                rvScreen.setAdapter(rangeScreenAdapter);
                rangeScreenAdapter.setOnItemClickListener((adapter, view, position) -> onRangeSelected(adapter, view, position));
                break;
            case TYPE_PIC_TEXT:
                rvScreen.setAdapter(picTextScreenAdapter);
                // Runs after setAdapter, so the rebuilt options are announced to the adapter that
                // is now in use.
                initPicTextScreens();
                picTextScreenAdapter.setOnItemClickListener((adapter, view, position) -> onPicTextSelected(adapter, view, position));
                break;
            case TYPE_DOCTOR_LEVEL:
                rvScreen.setAdapter(doctorLevelScreenAdapter);
                doctorLevelScreenAdapter.setOnItemClickListener((adapter, view, position) -> onDoctorLevelSelected(adapter, view, position));
                break;
        }

        filterPopup = EasyPopup.create()
                .setContentView(contentView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.parseColor("#A6111111"))
                .setDimView(refreshLayout)
                .apply();
        filterPopup.showAsDropDown(llTab, 0, 0);
        LogUtils.d("showing" + filterPopup.isShowing());
        filterPopup.setOnDismissListener(() -> {
            onPopupDismissed(type);
        });
        filterPopupShowing = true;

    }

    /**
     * Indices into the option lists, each starting at 0. That is the "全部" entry for range and
     * level, and picture-text for the media filter. The rebuild methods restore the check mark
     * from these.
     */
    private int selectedRangeIndex = 0;
    private int selectedPicTextIndex = 0;
    private int selectedDoctorLevelIndex = 0;

    /**
     * Checks only the tapped option, stores its id as rangeId and labels the tab with the option's
     * name, or the default title for "全部". It then reloads page 1 and closes the popup. Example:
     * tapping position 2 of [全部, A, B] sets rangeId to B's id and the tab text to "B".
     */
    private void onRangeSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedRangeIndex = position;
        setCheckedItem(petScreens, position);
        rangeScreenAdapter.notifyDataSetChanged();
        this.rangeId = petScreens.get(position).getId();
        if ("全部".equals(petScreens.get(position).getName())) {
            tvRange.setText("咨询范围");
        } else {
            tvRange.setText(petScreens.get(position).getName());
        }
        pageNumber = 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, true, true);
        if (filterPopup != null) filterPopup.dismiss();
    }
    /**
     * Maps position 0 to type 1 and position 1 to type 2. The tab always shows the chosen option's
     * name, since this list has no "全部" entry.
     */
    private void onPicTextSelected(BaseQuickAdapter adapter, View view, int position){
        selectedPicTextIndex = position;
        setCheckedItem(picTextScreens, position);
        picTextScreenAdapter.notifyDataSetChanged();

        if (position == 0){
            picTextType = 1;
        }else if (position == 1){
            picTextType = 2;
        }

        tvPicText.setText(picTextScreens.get(position).getName());

        pageNumber = 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, true, true);
        if (filterPopup != null) filterPopup.dismiss();
    }

    /**
     * Same steps as onRangeSelected, applied to doctorLevelId and the level tab, whose default
     * title is shown for "全部".
     */
    private void onDoctorLevelSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedDoctorLevelIndex = position;
        setCheckedItem(doctorLevelScreens, position);
        doctorLevelScreenAdapter.notifyDataSetChanged();
        this.doctorLevelId = doctorLevelScreens.get(position).getId();
        if ("全部".equals(doctorLevelScreens.get(position).getName())) {
            tvDoctorLevel.setText("专家级别");
        } else {
            tvDoctorLevel.setText(doctorLevelScreens.get(position).getName());
        }
        pageNumber = 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, true, true);
        if (filterPopup != null) filterPopup.dismiss();
    }

    /**
     * Runs on every dismissal, whether from a selection, an outside tap or a tab tap. It points
     * the matching tab's arrow down again and clears filterPopupShowing.
     */
    private void onPopupDismissed(int type) {
        switch (type) {
            case 1:
                updateFilterArrow(tvRange, ivRange, false);
                break;
            case TYPE_PIC_TEXT:
                updateFilterArrow(tvPicText, ivPicText, false);
                break;
            case 3:
                updateFilterArrow(tvDoctorLevel, ivDoctroLevel, false);
                break;
        }
        LogUtils.d("执行dismiss之后" + "showing" + filterPopup.isShowing());
        filterPopupShowing = false;
    }

    /**
     * Returns early when CommonUtil.isFastClick(500) flags a repeated tap. Otherwise it opens the
     * detail screen with the tapped row's doctor id under the key "doctorId".
     */
    private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position) {
        //重复点击拦截
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", ((DoctorListBean) adapter.getData().get(position)).getDoctorId());
        readyGo(DoctorDetailActivity.class, bundle);
    }


    /**
     * 刷新数据
     */
    private void onRefresh(RefreshLayout layout) {
        // Reloads page 1 with the trailing flags true, false. Filter changes pass true, true and
        // load-more passes false, false.
        pageNumber = 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, true, false);
    }

    /**
     * 加载更多数据
     */
    private void onLoadMore(RefreshLayout layout) {
        // The next page is derived from the rows already held. For example, with pageSize 10 and
        // 20 rows, 20 / 10 + 1 asks for page 3.
        pageNumber = doctorList.size() / pageSize + 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, false, false);
    }


    /**
     * Joins the ids of checked labels with commas in list order, so checked ids 4 and 9 give
     * "4,9". It returns null when there are no labels at all, and an empty string when labels
     * exist but none is checked.
     */
    private String getCheckedLabelIds() {
        if (labelList.size() == 0) return null;
        StringBuilder builder = new StringBuilder();
        for (LabelBean bean : labelList) {
            if (bean.isChecked()) {
                if (builder.length() > 0) builder.append(",");
                builder.append(bean.getLabelId()); // 标签的id
            }
        }
        return builder.toString();
    }


    /**
     * Requests the pet classes, doctor levels, labels and page 1 of doctors with the current
     * conditions. All of these are skipped while presenter is null, but the page report is sent
     * either way.
     */
    @Override
    public void requestData() {
        if (presenter != null) {
            presenter.findPetClassList();
            presenter.findDoctorLevelList();// 层别列表
            presenter.findLabelList(); // 标签列表
            pageNumber = 1;
            presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labelIds, true, true);
        }
        //PV统计
        PetCommonUtil.requestPageReport(getClass().getSimpleName());

    }

    /**
     * Sets the label's checked state and recomputes the id string. The string is stored in
     * labelIds so later refreshes and filter changes keep the label filter, then page 1 is
     * reloaded.
     */
    @Override
    public void onLabelClick(boolean checked, int position) {
        labelList.get(position).setChecked(checked);
        labelAdapter.notifyDataSetChanged(); // 刷新布局
        String labels = getCheckedLabelIds();
        labelIds = labels;
        pageNumber = 1;
        presenter.findDoctorList(pageNumber, pageSize, searchKeyword, rangeId, picTextType, doctorLevelId, labels, true, true);
    }

    /**
     * For a filter tab, the arrow is flipped first. If a popup is open, the tap dismisses it and
     * its listener resets the arrow; otherwise the chosen popup opens. The flag is shared, so
     * tapping a second tab while a popup is open only closes the open one.
     */
    @OnClick({R.id.ll_range, R.id.ll_pic_text, R.id.ll_doctor_level, R.id.tv_search})
    @Override
    public void onClick(View v) {
        //重复点击拦截
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_range:
                updateFilterArrow(tvRange, ivRange, !filterPopupShowing);
                if (filterPopupShowing) {
                    // 收起
                    filterPopup.dismiss();
                } else {
                    // 展开
                    showScreenPopup(TYPE_RANGE);
                }
                break;
            case R.id.ll_pic_text:
                updateFilterArrow(tvPicText, ivPicText, !filterPopupShowing);
                if (filterPopupShowing) {
                    // 收起
                    filterPopup.dismiss();
                } else {
                    // 展开
                    showScreenPopup(TYPE_PIC_TEXT);
                }
                break;
            case R.id.ll_doctor_level: //层别
                updateFilterArrow(tvDoctorLevel, ivDoctroLevel, !filterPopupShowing);
                if (filterPopupShowing) {
                    // 收起
                    filterPopup.dismiss();
                } else {
                    // 展开
                    showScreenPopup(TYPE_DOCTOR_LEVEL);
                }
                break;
            case R.id.tv_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("searchFrom",0); // 0:进入问诊首页的搜索
                startActivity(intent);
                break;
        }
    }

    /**
     * Clears every check mark and sets only the one at position. A position outside the list
     * leaves all options unchecked.
     */
    private void setCheckedItem(List<ScreenBean> screens, int position) {
        for (int i = 0; i < screens.size(); i++) {
            screens.get(i).setChecked(false);
            if (i == position)
                screens.get(position).setChecked(true);
        }
    }

    /**
     * 更新筛选条件右边的箭头
     */
    private void updateFilterArrow(TextView textView, ImageView imageView, boolean checked) {
        // True shows the up triangle with the R.color text colour, and false shows the down
        // triangle with a fixed colour.
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.color_282A33));
            imageView.setImageResource(R.mipmap.icon_triangle_up);
        } else {
            textView.setTextColor(Color.parseColor("#262626"));
            imageView.setImageResource(R.mipmap.icon_triangle_down);
        }
    }

    /**
     * When isFirst is true, the rows are replaced and the refresh animation ends; otherwise the
     * new rows are appended and load-more ends. Load-more stays enabled while totalCnt exceeds the
     * rows held. For example, totalCnt 30 with 20 rows keeps it open, and 30 rows closes it.
     */
    @Override
    public void getDoctorList(int totalCnt, List<DoctorListBean> doctorListBeans, boolean isFirst) {
        showContent();
        if (isFirst) {
            doctorList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        doctorList.addAll(doctorListBeans);
        adapter.notifyDataSetChanged();
        if (doctorList.size() > 0) {
            showContent();
        }
        if (totalCnt > doctorList.size()) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * 加载数据为空，显示空白页
     */
    @Override
    public void showEmpty() {
        // Also clears the rows, so a later load-more computes page 1 from an empty list.
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无专家", R.mipmap.ic_empty_kong, "", null));
        doctorList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLabelEmpty() {
        // With the list emptied, getCheckedLabelIds returns null until labels arrive again.
        labelList.clear();
        rvLabel.setVisibility(View.GONE);
    }

    /**
     * Replaces all labels and makes the row visible again in case showLabelEmpty hid it.
     */
    @Override
    public void getLabelList(List<LabelBean> labelBeanList) {
        rvLabel.setVisibility(View.VISIBLE);
        labelList.clear();
        labelList.addAll(labelBeanList);
        labelAdapter.notifyDataSetChanged();
    }


    /**
     * 获取对应的层别列表
     */
    @Override
    public void getDoctorLevel(List<DoctorLevelBean> doctorLevelBeanList) {
        // 重置选项
        doctorLevelScreens.clear();
        // Follows the same layout as getPetList: "全部" with an empty id at index 0, levels from
        // index 1, and selectedDoctorLevelIndex checked again afterwards.
        ScreenBean firstCheckedBean = new ScreenBean();
        firstCheckedBean.setId("");
        firstCheckedBean.setName("全部");
        firstCheckedBean.setChecked(false);
        doctorLevelScreens.add(firstCheckedBean);
        for (int i = 0; i < doctorLevelBeanList.size(); i++) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setName(doctorLevelBeanList.get(i).getDoctorLevelName());
            screenBean.setId(doctorLevelBeanList.get(i).getDoctorLevelId());
            screenBean.setChecked(false);
            doctorLevelScreens.add(screenBean);
        }
        // 设置默认选项
        if (selectedDoctorLevelIndex >= 0)
            doctorLevelScreens.get(selectedDoctorLevelIndex).setChecked(true);
        doctorLevelScreenAdapter.notifyDataSetChanged();
    }


    /**
     * Stops both indicators whichever request failed. The error page is shown only when no rows
     * are held, so a failed load-more keeps the existing list on screen.
     */
    @Override
    public void onError(int retCode, String errMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (doctorList.isEmpty()) {
            showErrorViews();
        }
    }

}
