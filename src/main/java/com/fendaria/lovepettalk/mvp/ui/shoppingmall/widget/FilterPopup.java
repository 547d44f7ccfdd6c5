/*
 * Shows a full-width filter dropdown, with a RecyclerView of FilterBean groups and reset and
 * finish buttons, and dims a caller-supplied view behind it. The constructor builds the popup
 * once, and showPopup anchors it below a LinearLayout. Reset unchecks the labels of the first
 * three groups and redraws the same list. Finish hands the adapter's selected values to the
 * ClickListener and closes the popup, and any dismissal reports onDismissClick. Neither button
 * does anything until setClickListener has been called.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.popup.easy.EasyPopup;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.FilterBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：筛选
 */
public class FilterPopup {
    private Context context;
    private EasyPopup popup;
    private SuperTextView resetView;
    private SuperTextView finishView;
    private RecyclerView recyclerView;
    private ClickListener clickListener;

    public FilterPopup(Context context, List<FilterBean> data, ViewGroup viewGroup) {
        this.context = context;
        initView(data, viewGroup);
    }

    private void initView(List<FilterBean> data, ViewGroup viewGroup) {
        // Inflated without a parent; the popup's width and height settings decide the size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_popup, null);
        recyclerView = view.findViewById(R.id.rv_filter);
        resetView = view.findViewById(R.id.stv_reset);
        finishView = view.findViewById(R.id.stv_finish);
        FilterAdapter filterAdapter = new FilterAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(filterAdapter);
        // The same data list the adapter shows is captured, so reset edits what is on screen.
        resetView.setOnClickListener(v -> handleResetClick(filterAdapter, data, v));
        finishView.setOnClickListener(v -> handleFinishClick(filterAdapter, v));
        popup = EasyPopup.create()
                .setContentView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                // 设置允许点击外部消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.parseColor("#A6111111"))
                .setDimView(viewGroup)
                .apply();
        // 消失事件
        popup.setOnDismissListener(() -> notifyDismiss());
    }

    /**
     * 重置
     */
    private void handleResetClick(FilterAdapter filterAdapter, List<FilterBean> data, View v) {
        if (clickListener != null) {
            List<Integer> fee = filterAdapter.getSelectedData();
            // Reset is a no-op when nothing is selected, so onResetClick fires only after
            // something was cleared.
            if (fee == null || fee.size() == 0) {
                return;
            }
            // The copy is made before the clear; clearing first would leave nothing to add back.
            // The list keeps the same FilterBean objects, now unchecked.
            List<FilterBean> filterBeanList = clearLabelChecks(data);
            data.clear();
            data.addAll(filterBeanList);
            filterAdapter.notifyDataSetChanged();
            clickListener.onResetClick();
        }
    }

    /**
     * 完成
     */
    private void handleFinishClick(FilterAdapter filterAdapter, View v) {
        if (clickListener != null) {
            List<Integer> fee = filterAdapter.getSelectedData();
            // The listener gets the selection as returned, possibly empty or null, and then the
            // popup closes; with no listener the popup stays open.
            clickListener.onFinishClick(fee);
            dismiss();
        }
    }

    /**
     * 释放
     */
    private void notifyDismiss() {
        if (clickListener != null) {
            clickListener.onDismissClick();
        }
    }


    /**
     * 清除已选标签
     */
    private List<FilterBean> clearLabelChecks(List<FilterBean> data) {
        // Only indexes 2, 1 and 0 are cleared, so a group at index 3 or higher keeps its checks.
        // The size and null guards skip absent groups; for example, a two-group list clears
        // indexes 1 and 0.
        if (data.size() >= 3 && data.get(2) != null) {
            for (LabelBean labelBean : data.get(2).getLabelBeanList()) {
                labelBean.setChecked(false);
            }
        }
        if (data.size() >= 2 && data.get(1) != null) {
            for (LabelBean labelBean : data.get(1).getLabelBeanList()) {
                labelBean.setChecked(false);
            }
        }
        if (data.size() >= 1 && data.get(0) != null) {
            for (LabelBean labelBean : data.get(0).getLabelBeanList()) {
                labelBean.setChecked(false);
            }
        }
        // A new list holding the same beans, not copies of them.
        List<FilterBean> resultList = new ArrayList<>(data);
        return resultList;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showPopup(LinearLayout linearLayout, int x, int y) {
        // x and y are pixel offsets from the anchor's bottom-left corner, as in
        // PopupWindow.showAsDropDown.
        this.popup.showAsDropDown(linearLayout, x, y);
    }

    public interface ClickListener {
        void onResetClick();

        void onFinishClick(List<Integer> fee);

        void onDismissClick();
    }

}
