package com.fendaria.lovepettalk.mvp.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lovepettalk.widget.AZItemEntity;

import java.util.List;

/**
 * Base adapter for an A–Z grouped list. Each item carries its sort letters, which the title
 * decoration and the side bar read through getSortLetters and getNextSortLetterPosition.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The caller's list is kept by reference, so items added to it later show after a notify.
     */
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        this.mDataList = dataList;
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    /**
     * Letters of the item at position, or "" when the position is outside the list.
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return "";
        }
        String letters = mDataList.get(position).getSortLetters();
        return letters == null ? "" : letters;
    }

    /**
     * First position after position whose letters differ from it, or -1 if the group runs to the
     * end of the list.
     */
    public int getNextSortLetterPosition(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return -1;
        }
        String current = getSortLetters(position);
        for (int i = position + 1; i < mDataList.size(); i++) {
            if (!current.equals(getSortLetters(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
