/*
 * Binds each filter group to a row showing its title and a tag flow of its labels, with labels
 * whose checked flag is set shown as preselected. getSelectedData later collects the chosen label
 * indexes from every row. It reads the live tag layout when a row is on screen and falls back to
 * the beans' checked flags when it is not.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.widget.flowlayout.TagFlowLayout;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.FilterBean;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {
    public FilterAdapter(@Nullable List<FilterBean> data) {
        super(R.layout.item_recycle_filter, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable FilterBean item) {
        TextView textView = holder.itemView.findViewById(R.id.tv_title);

        TagFlowLayout tagFlowLayout = holder.itemView.findViewById(R.id.layout_filter);
        textView.setText(item.getTitle());
        List<LabelBean> labels = item.getLabelBeanList();

        // A new tag adapter is built on every bind, so a recycled row takes its selection from the
        // bean state. No tag click listener is set here.
        LablesAdapter adapter = new LablesAdapter(getContext(), labels);
        tagFlowLayout.setAdapter(adapter);

        // Indexes are label positions within this group. For example, labels checked at positions
        // 0 and 2 give {0, 2}.
        HashSet<Integer> listSelect = new HashSet<Integer>();
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isChecked()) {
                listSelect.add(i);
            }
        }

        adapter.setSelectedList(listSelect);
        adapter.notifyDataChanged();

    }

    /**
     * Rebuilds a group's selection from the beans when its row has no bound view, using the same
     * checked-flag rule as convert.
     */
    private Set<Integer> storedSelection(FilterBean item) {
        Set<Integer> checked = new HashSet<>();
        List<LabelBean> labels = item.getLabelBeanList();
        for (int j = 0; j < labels.size(); j++) {
            if (labels.get(j).isChecked()) {
                checked.add(j);
            }
        }
        return checked;
    }

    /**
     * Flattens all groups into one list: a group with selections adds each selected index, and a
     * group with none adds -1. For example, groups {1}, {} and {0, 3} give [1, -1, 0, 3], with
     * order inside a group following HashSet iteration.
     */
    public List<Integer> getSelectedData() {
        List<Integer> idsList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            // getViewByPosition gives null for rows without a bound view, which sends that row to
            // the bean fallback.
            TagFlowLayout tagFlowLayout = (TagFlowLayout) getViewByPosition(i,R.id.layout_filter);
            Set<Integer> selectedList = tagFlowLayout != null ? tagFlowLayout.getSelectedList() : storedSelection(getData().get(i));
            if (selectedList != null && !selectedList.isEmpty()) {
                idsList.addAll(selectedList);
            } else {
                idsList.add(-1);
            }
        }

        return idsList;
    }
}
