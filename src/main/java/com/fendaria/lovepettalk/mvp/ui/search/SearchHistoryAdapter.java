/*
 * Renders search history strings as tags in a flow layout. getView only inflates each tag.
 * initView sets its text and routes a tap through onTagClick to the listener given by
 * setOnItemClickListener, which receives the tapped string.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.flowlayout.FlowAdapter;

public class SearchHistoryAdapter extends FlowAdapter<String>
{
    public OnItemClickListener onItemClickListener;
    /**
     * The listener is called without a null check, so it must be set before any tag can be tapped.
     */
    private void onTagClick(String bean, View v)
    {
        onItemClickListener.onItemClick(bean);
    }

    @Override
    public View getView(final ViewGroup mFlowLayout, final String bean, final int pos)
    {
        View view= LayoutInflater.from(mFlowLayout.getContext()).inflate(R.layout.item_search_history, null);
        return view;
    }

    @Override
    public void initView(final View view, final String bean, final int pos)
    {
        AppCompatTextView mEvaluateTagTv = view.findViewById(R.id.tv_name);
        // The click handler captures this tag's string, so the listener gets the exact text shown.
        mEvaluateTagTv.setText(bean);
        mEvaluateTagTv.setOnClickListener(v -> {
            onTagClick(bean, v);
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(String bean);
    }

}
