/*
 * Provides a vlayout section that puts the whole gift list into one row holding a nested
 * two-column RecyclerView. Each bind builds a new VipGoodsAdapter over the same list and a new
 * two-column GridLayoutManager. The grid divider is added only once per nested RecyclerView. The
 * list is stored by reference, so items the caller changes show up on the next bind.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.utils.GridDividerItemDecoration;

import java.util.List;

/**
 * @Description: 两列网格
 */
public class GridVipGiftAdapter extends DelegateAdapter.Adapter<GridVipGiftAdapter.GridVipGiftViewHolder> {

    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private Context context;
    private List<VipGiftInfoBean> gifts;
    /**
     * Replaced on every bind, so it holds the adapter from the most recent bind.
     */
    private VipGoodsAdapter goodsAdapter;

    public GridVipGiftAdapter(Context context, LayoutHelper layoutHelper, List<VipGiftInfoBean> gifts, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.gifts = gifts;
        this.viewType = viewType;
    }


    @Override
    public int getItemCount() {
        // gifts must be non-null, because it is read directly. One row holds the whole nested grid.
        return gifts.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the caller-given type.
        return viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull GridVipGiftViewHolder holder, int position) {
        // The divider is added only while the nested RecyclerView has none. Adding it
        // on every bind would stack dividers on a reused RecyclerView.
        if (holder.recyclerView.getItemDecorationCount() == 0){
            //两列分隔线
            GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(1, context.getResources().getColor(R.color.line_color_));
            holder.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        // A new adapter over the same list on each bind means the nested grid redraws every item
        // each time the row is bound.
        goodsAdapter = new VipGoodsAdapter(gifts);
        // Two spans give the two columns, e.g. five gifts fill three rows with the last row half
        // full.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        holder.recyclerView.setAdapter(goodsAdapter);
    }



    @NonNull
    @Override
    public GridVipGiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // only_recycle_view supplies the nested RecyclerView that the holder looks up.
        return new GridVipGiftViewHolder(LayoutInflater.from(context).inflate(R.layout.only_recycle_view, parent, false));
    }




    public class GridVipGiftViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public GridVipGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            // The nested RecyclerView is looked up once per holder and reused across binds.
            recyclerView = itemView.findViewById(R.id.recycle_view);
        }
    }
}
