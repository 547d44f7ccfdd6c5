/* Stand-in for vlayout 1.3.0 (com.alibaba.android:vlayout; the served build is compiled against the old support RecyclerView, not androidx): only the members this app calls. */
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView adapter made of several sub-adapters shown one after another (the
 * VirtualLayoutManager stacks them). Positions and view types are mapped to the sub-adapter that
 * owns them; any change in a sub-adapter refreshes the whole list.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * true: sub-adapters' view types are used as they are (equal types must mean equal views);
     * false: each sub-adapter gets its own range of types.
     */
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    /**
     * Registered view types: [adapter index, sub-adapter view type], indexed by the type this
     * adapter reports (when types are not consistent).
     */
    private final List<int[]> typeTable = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver subObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
    }

    /**
     * Appends the sub-adapters after those already added.
     */
    public void addAdapters(List<Adapter> subAdapters) {
        if (subAdapters == null) {
            return;
        }
        for (Adapter adapter : subAdapters) {
            adapters.add(adapter);
            adapter.registerAdapterDataObserver(subObserver);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * {adapter index, position inside that adapter} for a global position.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " out of " + start);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int subType = adapters.get(at[0]).getItemViewType(at[1]);
        if (hasConsistItemType) {
            return subType;
        }
        for (int i = 0; i < typeTable.size(); i++) {
            int[] entry = typeTable.get(i);
            if (entry[0] == at[0] && entry[1] == subType) {
                return i;
            }
        }
        typeTable.add(new int[]{at[0], subType});
        return typeTable.size() - 1;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!hasConsistItemType) {
            int[] entry = typeTable.get(viewType);
            return adapters.get(entry[0]).onCreateViewHolder(parent, entry[1]);
        }
        // 类型一致时，由第一个含有该类型的子adapter创建
        for (Adapter adapter : adapters) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == viewType) {
                    return adapter.onCreateViewHolder(parent, viewType);
                }
            }
        }
        throw new IllegalStateException("no sub-adapter has view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    /**
     * A section of a DelegateAdapter: an ordinary adapter that also names its layout helper.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
