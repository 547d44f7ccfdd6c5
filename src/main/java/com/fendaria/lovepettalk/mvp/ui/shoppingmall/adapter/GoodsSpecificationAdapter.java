/*
 * Shows one row per goods specification, each holding a single-choice tag group of its options.
 * The initial selection comes from options whose selected flag is 1. Tapping an option that is not
 * grayed clears the flag on every option in that group, sets it on the tapped one and pushes the
 * new set to the tag adapter. Tapping a grayed option reapplies the earlier set. After each tap,
 * the listener from setGoodsSpecSelectedListener receives the single selected index.
 * getSelectedSpecification gathers every group's choice, using bean flags for rows without a bound
 * view.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.widget.flowlayout.FlowLayout;
import com.fendaria.lib.widget.flowlayout.TagFlowLayout;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.GoodsSpecBean;
import com.fendaria.lovepettalk.bean.SpecOptionBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GoodsSpecificationAdapter extends BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> {
    /**
     * Optional; while null, taps still update the beans and views but nothing is reported.
     */
    private GoodsSpecSelectedListener specSelectedListener;
    public GoodsSpecificationAdapter(@Nullable List<GoodsSpecBean> data) {
        super(R.layout.item_recycle_goods_specification, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable GoodsSpecBean item) {
        TextView textView = holder.itemView.findViewById(R.id.tv_title);

        TagFlowLayout tagFlowLayout = holder.itemView.findViewById(R.id.layout_specification);
        // The title is "选择" (choose) followed by the spec name.
        textView.setText("选择"+item.getSpecName());
        List<SpecOptionBean> labels = item.getSpecOptions();

        SepcificationOptionAdapter adapter = new SepcificationOptionAdapter(getContext(), labels);
        tagFlowLayout.setAdapter(adapter);

        // This set is captured by the click lambda, so each tap on this row clears and refills the
        // same object.
        HashSet<Integer> listSelect = new HashSet<Integer>();
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getSelected() == 1) {
                listSelect.add(i);
            }
        }
        adapter.setSelectedList(listSelect);
        adapter.notifyDataChanged();

        // Registered on every bind, replacing the listener a recycled layout held together with
        // its captured labels and adapter.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClick(labels, adapter, listSelect, tagFlowLayout, view, position, parent));

    }
    /**
     * Always returns true so the tap counts as handled. The selected flags on the beans are
     * changed here, which lets the choice survive rebinding and is what getSelectedFromData reads.
     */
    private boolean onTagClick(List<SpecOptionBean> labels, SepcificationOptionAdapter adapter, HashSet<Integer> listSelect, TagFlowLayout tagFlowLayout, View view, int position, FlowLayout parent) {
        // Grayed option: the set from before the tap is pushed again, so the shown selection
        // matches the bean flags and nothing changes.
        if (labels.get(position).getGray() ==1)
        {
            adapter.setSelectedList(listSelect);
            adapter.notifyDataChanged();
        }else
        {
            // Clearing every flag and then setting one keeps at most one selected option per
            // group. For example, with options A, B and C and B selected, tapping C leaves only C
            // at 1 and listSelect becomes {2}.
            for (int i = 0; i < labels.size(); i++) {
                labels.get(i).setSelected(0);
            }
            labels.get(position).setSelected(1);
            listSelect.clear();
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).getSelected() == 1) {
                    listSelect.add(i);
                }
            }


            adapter.setSelectedList(listSelect);
            adapter.notifyDataChanged();

        }

        // The selection is read from the layout after the update, and the listener fires only when
        // exactly one index is present. For example, {2} reports 2, while an empty or null set
        // reports nothing.
        Set<Integer> selectedList = tagFlowLayout.getSelectedList();

        int selectedPos = -1;
        if (selectedList != null && selectedList.size() == 1) {
            for (Integer integer : selectedList) {
                selectedPos = integer;
            }
        }

        if (selectedPos != -1) {
            if (specSelectedListener != null) {
                specSelectedListener.specSelected(selectedPos);
            }
        }

        return true;
    }

    /**
     * For example, three specs whose choices are option 1, nothing and option 0 give [1, -1, 0];
     * each number is an option index within its own spec.
     */
    public List<Integer> getSelectedSpecification() {
        List<Integer> idsList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            TagFlowLayout tagFlowLayout = (TagFlowLayout) getViewByPosition(i, R.id.layout_specification);
            Set<Integer> selectedList = tagFlowLayout != null ? tagFlowLayout.getSelectedList() : getSelectedFromData(i);
            if (selectedList != null && !selectedList.isEmpty()) {
                idsList.addAll(selectedList);
            } else {
                idsList.add(-1);
            }
        }
        return idsList;
    }

    /**
     * Fallback for rows without a bound view: it collects the indexes whose selected flag is 1.
     */
    private Set<Integer> getSelectedFromData(int position) {
        Set<Integer> selected = new HashSet<>();
        List<SpecOptionBean> options = getData().get(position).getSpecOptions();
        for (int j = 0; j < options.size(); j++) {
            if (options.get(j).getSelected() == 1) {
                selected.add(j);
            }
        }
        return selected;
    }

    /**
     * 设置规则选择监听
     */
    public void setGoodsSpecSelectedListener(GoodsSpecSelectedListener specSelectedListener) {
        this.specSelectedListener = specSelectedListener;
    }

    public interface GoodsSpecSelectedListener {
        void specSelected(int selectedPos);
    }

}
