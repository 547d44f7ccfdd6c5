/*
 * Binds a list of AZItemEntity string values to text cells in a RecyclerView, with room for one
 * optional header view and one optional footer view supplied by the caller. Once those views are
 * set, getItemViewType marks position 0 as the header and the last counted position as the footer.
 * onCreateViewHolder then wraps the stored header or footer view, or inflates a text cell, and
 * onBindViewHolder fills only ordinary cells. When the RecyclerView uses a GridLayoutManager, a
 * span lookup makes header and footer rows fill the full width. Taps on a cell's text are passed
 * to the TextClickListener with that item's value.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.AZItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The same list is handed to AZBaseAdapter and kept in items, which this class reads for its count
 * and for binding.
 */
public class KindAdapter extends AZBaseAdapter<String, KindAdapter.MyHolder> {

    private TextClickListener textClickListener;
    private List<AZItemEntity<String>> items = new ArrayList<>();
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private int TYPE_ITEM=1000,TYPE_HEADER=1001,TYPE_FOOTER=1002;
    private View headerView;
    private View footerView;
    /**
     * Set on first attach; updateSpanSizeLookup reads its layout manager, so a header or footer
     * added before attach gets its full-width span when onAttachedToRecyclerView runs.
     */
    private RecyclerView recyclerView;

    public KindAdapter(Context mContext, List<AZItemEntity<String>> items) {
        super(items);
        this.context = mContext;
        this.items = items;
    }

    @NonNull
    @Override
    public KindAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MyHolder viewHolder = null;
        // Header and footer holders wrap the view passed to addHeaderView or addFooterView instead
        // of inflating a new one.
        if (i == TYPE_FOOTER) {
            viewHolder = new MyHolder(footerView);
        }else if (i == TYPE_HEADER) {
            viewHolder = new MyHolder(headerView);
        } else {
            // Inflated with a null parent, so the layout's root parameters are not resolved
            // against the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_text_adapter, null);
            viewHolder = new MyHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Header and footer rows are bound only through the view they wrap; ordinary rows read
        // items at the same index as the adapter position.
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            TextView kindTv = myHolder.itemView.findViewById(R.id.text_item_name);
            // Items with an empty value show no text and have no click listener.
            if (TextUtils.isEmpty(items.get(position).getValue())) {
                kindTv.setText("");
                kindTv.setOnClickListener(null);
                return;
            }
            kindTv.setText(items.get(position).getValue());
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; position is the one captured when the row was bound.
            kindTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textClickListener != null) {
                        textClickListener.onTextClick(items.get(position).getValue());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list entries, and a null list gives 0; isFooterPosition treats the last
        // of these counted positions as the footer.
        return items == null ? 0 : items.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);

        }
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public interface TextClickListener{
        void onTextClick(String content);
    }

    /**
     * Replaces the grid's span lookup so that header and footer positions take getSpanCount
     * columns and every other position takes one; with a span count of 3, a header at 0 spans 3
     * while position 1 spans 1. Does nothing until a RecyclerView with a GridLayoutManager is
     * stored.
     */
    private void updateSpanSizeLookup(){
        if(recyclerView!=null){
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager){
                GridLayoutManager gm = (GridLayoutManager)layoutManager;
                gm.getSpanSizeLookup();
                gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //判断是头部或尾部则设置SpanSize为所有的列数
                        return (isHeaderPosition(position) || isFooterPosition(position))
                                ? ((GridLayoutManager)layoutManager).getSpanCount() : 1;
                    }
                });
            }
        }
    }

    /**
     * Accepts one header only, and a second call throws IllegalStateException. The view gets
     * MATCH_PARENT width and WRAP_CONTENT height, the span lookup is refreshed, and position 0 is
     * reported as inserted.
     */
    public void addHeaderView(View headerView) {
        if (hasHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.headerView = headerView;
            updateSpanSizeLookup();
            this.notifyItemInserted(0);
        }
    }

    /**
     * Accepts one footer only, like addHeaderView. The insertion is reported at getItemCount() -
     * 1, which is position 4 when the list holds five items.
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.footerView = footerView;
            updateSpanSizeLookup();
            this.notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean hasHeaderView() {
        return headerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeaderView() && position == 0;
    }

    public boolean haveFooterView(){
        return footerView!=null;
    }

    private boolean isFooterPosition(int position) {
        return haveFooterView()&& position == getItemCount() - 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // Keeps the first RecyclerView the adapter is attached to; a later attach to another
            // RecyclerView leaves the stored one in place, and the span lookup is refreshed for
            // the stored one.
            if(this.recyclerView == null && this.recyclerView != recyclerView){
                this.recyclerView = recyclerView;
            }
            updateSpanSizeLookup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a single counted position and both views set,
        // position 0 is reported as the header.
        if(isHeaderPosition(position)){
            return TYPE_HEADER;
        }else if(isFooterPosition(position)){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
}
