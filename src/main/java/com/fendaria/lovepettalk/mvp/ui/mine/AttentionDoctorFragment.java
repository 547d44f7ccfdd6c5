/*
 * Lists the doctors the user follows, with paged loading, pull-to-refresh and an edit mode in
 * which rows can be checked and unfollowed together. MineAttentionPresent fetches pages and calls
 * back showAttentionDoctors, which rebuilds or extends doctorList; the adapter renders that same
 * list object, so each change is followed by notifyDataSetChanged. Check state lives on the
 * DoctorListBean items, and the choose-all and delete labels are recomputed from it after checks,
 * loads and deletions. Delete sends the checked ids joined by commas, and only a code of 0 in
 * showDeleteDoctors removes those rows locally. The first page is reloaded from initData,
 * requestData and every onResume.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.divider.VerSpaceItemDecoration;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.HospitalBean;
import com.fendaria.lovepettalk.mvp.adapter.AttentionDorctorAdapter;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.present.MineAttentionPresent;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Des：关注的医生列表
 */
@CreatePresenter(presenter = MineAttentionPresent.class)
public class AttentionDoctorFragment extends BaseTFragment implements AttentionDorctorAdapter.CheckListener, MineContract.AttentionView {

    @PresenterVariable
    public MineAttentionPresent presenter;

    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_choose_all)
    public TextView tvChooseAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.rv_doctor)
    public RecyclerView rvDoctor;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Page numbers start at 1. loadFirstPage resets this value, and onLoadMore derives it from the
     * number of rows held.
     */
    private int pageNum = 1;//页码
    public AttentionDorctorAdapter adapter;
    /**
     * This one list object is shared with the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current rows.
     */
    private final List<DoctorListBean> doctorList = new ArrayList<>();


    /**
     * The given string travels in the arguments bundle under the key "params".
     */
    public static AttentionDoctorFragment newInstance(String params) {
        AttentionDoctorFragment fragment = new AttentionDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_dorctor;
    }

    @Override
    public void initData() {
        loadFirstPage();
    }

    @OnClick({R.id.tv_choose_all, R.id.tv_delete})
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) return;
        int viewId = v.getId();
        if (viewId == R.id.tv_choose_all) {
            // The button's current label serves as the toggle state: "全选" selects every row, and
            // any other text clears the selection.
            if ("全选".equals(tvChooseAll.getText().toString())) {
                doAllChoosed();
            } else {
                cancelAllChoosed();
            }
        } else if (viewId == R.id.tv_delete) {
            // An empty string means nothing is checked, and then no request is sent.
            String doctorIds = getCheckedDoctorIds();
            if (!TextUtils.isEmpty(doctorIds)) {
                presenter.doDoctorFollowStatus(doctorIds);
            }
        }
    }

    @Override
    public void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;
        adapter = new AttentionDorctorAdapter(doctorList);
        // Puts a 5dp vertical gap between rows.
        VerSpaceItemDecoration decoration = new VerSpaceItemDecoration(false, SizeUtils.dp2px(5));
        rvDoctor.addItemDecoration(decoration);
        rvDoctor.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDoctor.setAdapter(adapter);
        adapter.setCheckListener(this);
        //item跳转
        adapter.setOnItemClickListener((adapter, view2, position) -> onDoctorItemClick(adapter, view2, position));
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    /**
     * 全选
     */
    public void doAllChoosed() {
        llBottom.setVisibility(View.VISIBLE);
        // On an empty list the bottom bar still appears, but the labels and check marks are left
        // unchanged.
        if (!doctorList.isEmpty()) {
            for (DoctorListBean bean : doctorList) {
                bean.setChecked(true);
            }
            adapter.notifyDataSetChanged();

            tvChooseAll.setText("取消全选");

            // The count is the whole list size; for example, 7 rows give "删除(7)" in red.
            tvDelete.setText("删除(" + doctorList.size() + ")");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_red_ff3b30));
        }
    }

    /**
     * 取消全选
     */
    public void cancelAllChoosed() {
        // Nothing happens on an empty list, so the labels keep whatever text they had.
        if (doctorList.size() > 0) {
            for (DoctorListBean bean : doctorList) {
                bean.setChecked(false);
            }
            adapter.notifyDataSetChanged();

            tvChooseAll.setText("全选");

            tvDelete.setText("删除");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray_text));
        }
    }

    @Override
    public void onCheck(boolean isCheck, final int position) {
        // position indexes doctorList directly, which is valid because the adapter shows this same
        // list.
        doctorList.get(position).setChecked(isCheck);
        // Each countCheckedDoctors call scans the whole list. For example, 3 of 3 checked gives
        // "取消全选" and "删除(3)", while 0 of 3 gives "全选" and a plain grey "删除".
        if (countCheckedDoctors() == doctorList.size()) {
            tvChooseAll.setText("取消全选");
        } else {
            tvChooseAll.setText("全选");
        }

        if (countCheckedDoctors() == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray_text));
        } else {
            tvDelete.setText("删除(" + countCheckedDoctors() + ")");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_red_ff3b30));
        }
        adapter.notifyDataSetChanged();
    }

    private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses isFastClick's default interval rather than the 500 ms used for the buttons.
        if (CommonUtil.isFastClick()) {
            return;
        }
        Bundle bundle2 = new Bundle();
        // The id is read from the adapter's data, which is the same list as doctorList, and passed
        // to the detail screen under "doctorId".
        bundle2.putString("doctorId", ((DoctorListBean) adapter.getData().get(position)).getDoctorId());
        readyGo(DoctorDetailActivity.class, bundle2);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the refresh indicator is stopped right away so it does not keep spinning
        // with no request behind it.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        loadFirstPage();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        // The next page is derived from the rows held, using the inherited pageSize. With pageSize
        // 10: 20 rows give page 3, and 25 rows also give page 3. In the second case page 3
        // overlaps the 5 rows already held, and showAttentionDoctors drops those repeats by
        // doctorId.
        pageNum = (doctorList.size() / pageSize) + 1;
        presenter.getAttentionDoctorList(pageNum, pageSize, false);
    }

    /**
     * Entering edit mode keeps the existing check marks and only refreshes the labels from them.
     */
    public void showEditLayout() {
        llBottom.setVisibility(View.VISIBLE);
        adapter.setEditMode(true);
        if (countCheckedDoctors() == doctorList.size()) {
            tvChooseAll.setText("取消全选");
        } else {
            tvChooseAll.setText("全选");
        }

        if (countCheckedDoctors() == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray_text));
        } else {
            tvDelete.setText("删除(" + countCheckedDoctors() + ")");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_red_ff3b30));
        }
    }

    public void showFinishLayout() {
        llBottom.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }

    /**
     * Returns 0 at once for an empty list; otherwise it is a linear count of checked items.
     */
    private int countCheckedDoctors() {
        if (doctorList.size() == 0) {
            return 0;
        }

        int count = 0;
        for (DoctorListBean bean : doctorList) {
            if (bean.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a comma-separated id string in list order; for example, checked ids "a" and "b" give
     * "a,b". Nothing checked gives an empty string.
     */
    private String getCheckedDoctorIds() {
        StringBuilder doctorIds = new StringBuilder();

        if (doctorList.size() == 0) {
            return doctorIds.toString();
        }

        List<DoctorListBean> checkedDoctors = new ArrayList<>();
        for (DoctorListBean bean : doctorList) {
            if (bean.isChecked()) {
                checkedDoctors.add(bean);
            }
        }

        if (checkedDoctors.size() == 0) {
            return doctorIds.toString();
        }

        for (int i = 0; i < checkedDoctors.size(); i++) {
            if (i > 0) {
                doctorIds.append(",");
            }
            doctorIds.append(checkedDoctors.get(i).getDoctorId());
        }

        return doctorIds.toString();
    }

    @Override
    public void requestData() {
        loadFirstPage();
    }

    /**
     * A reset to page 1 with isFirst true makes the result replace the list instead of extending
     * it.
     */
    private void loadFirstPage() {
        pageNum = 1;
        presenter.getAttentionDoctorList(pageNum, pageSize, true);
    }

    @Override
    public void showAttentionDoctors(int total, List<DoctorListBean> data, boolean isFirst) {
        // A first-page result clears the list and stops the refresh indicator; a later page only
        // stops the load-more indicator.
        if (isFirst) {
            doctorList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        for (DoctorListBean bean : data) {
            // Duplicate filtering applies only to later pages. Each containsDoctor call is a
            // linear scan, so merging m rows into n rows costs about n times m comparisons.
            if (isFirst || !containsDoctor(bean.getDoctorId())) {
                doctorList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();

        // An empty result does not switch to the empty view here.
        if (doctorList.size() > 0) {
            showContent();
        }
        // total comes from the server. For example, a total of 23 with 20 rows held leaves loading
        // enabled; once 23 are held, loading is marked finished.
        if (total > doctorList.size()) {
            refreshLayout.setNoMoreData(false);//设置不是最后一页
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();//设置最后一页
        }

        // Labels follow the check marks still held after the load.
        int checkedCount = countCheckedDoctors();
        // After a first-page load the labels are always reset to "全选" and "删除", whatever flags the
        // new beans carry.
        if (!isFirst && checkedCount > 0 && checkedCount == doctorList.size()) {
            tvChooseAll.setText("取消全选");
        } else {
            tvChooseAll.setText("全选");
        }

        if (isFirst || checkedCount == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray_text));
        } else {
            tvDelete.setText("删除(" + checkedCount + ")");
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_red_ff3b30));
        }
    }

    /**
     * TextUtils.equals handles null, so two null ids count as a match.
     */
    private boolean containsDoctor(String doctorId) {
        for (DoctorListBean bean : doctorList) {
            if (TextUtils.equals(bean.getDoctorId(), doctorId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showDeleteDoctors(int code, String msg) {
        ToastUtils.showShort(msg);
        // Any code other than 0 only shows the message and keeps the list as it is.
        if (code == 0) {
            removeCheckedDoctors();
        }
    }

    private void removeCheckedDoctors() {
        // Removal goes through the iterator, because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator it = doctorList.iterator();
        while (it.hasNext()) {
            DoctorListBean bean = (DoctorListBean) it.next();
            if (bean.isChecked()) {
                it.remove();
            }
        }
        // Deleting every row switches the status view to the empty state; otherwise the content
        // stays shown.
        if (doctorList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
        adapter.notifyDataSetChanged();

        tvChooseAll.setText("全选");

        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray_text));
    }

    @Override
    public void showAttentionHospital(int total, List<HospitalBean> data, boolean isFirst) {

    }

    @Override
    public void showEmpty() {
        // Builds the empty view with a message and an icon, an empty action text and a null
        // listener.
        View emptyView = PetCommonUtil.getEmptyView(mContext, "您还没有关注的专家", R.mipmap.ic_empty_kong, "", null);
        showEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, so returning from the detail
        // screen shows the current list.
        loadFirstPage();
    }

    @Override
    public void showDeleteHospital(int code, String msg) {

    }
}
