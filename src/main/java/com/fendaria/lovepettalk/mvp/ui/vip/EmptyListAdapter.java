/*
 * Provides a vlayout DelegateAdapter section that always shows exactly one row, inflated from
 * grid_vip_gift_empty, with its tip set to a fixed "no content" text. The LayoutHelper and the
 * view type come from the caller and are returned unchanged. This means the section's layout and
 * its view type within the combined list are decided where the adapter is built.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fendaria.lovepettalk.R;

/**
 * @Description: 空数据的列表
 */
public class EmptyListAdapter extends DelegateAdapter.Adapter<EmptyListAdapter.EmptyListViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * The -1 is always overwritten by the constructor.
     */
    private int viewType = -1;
    private Context context;


    public EmptyListAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.viewType = viewType;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports the caller-given type, which is the only type this section's rows
        // use.
        return viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyListViewHolder holder, int position) {
        // The text is fixed and set again on every bind.
        holder.tvTip.setText("暂无内容");
    }

    @NonNull
    @Override
    public EmptyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyListViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_vip_gift_empty, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is always 1, whatever data exists elsewhere, so this section never disappears
        // by itself.
        return 1;
    }

    public class EmptyListViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTip;

        public EmptyListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The tip view is looked up once per holder and reused on every bind.
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }
}
