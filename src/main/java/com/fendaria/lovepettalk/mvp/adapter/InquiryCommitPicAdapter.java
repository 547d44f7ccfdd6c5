/*
 * Shows the pictures chosen for an inquiry. Each non-empty path becomes a thumbnail with a delete
 * button, while an empty entry renders the add-picture placeholder. Taps on the delete button or
 * the placeholder go to the PicListener with the item's index in the data. If no listener is set,
 * taps do nothing.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lovepettalk.R;

import java.util.List;

public class InquiryCommitPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> pics;

    public InquiryCommitPicAdapter(List<String> pics) {
        super(R.layout.recycle_item_inquiry_commit_pic, pics);
        this.pics = pics;
    }

    /**
     * The index comes from looking the path up in the adapter data rather than from the view
     * holder.
     */
    private void delPic(String item, View view) {
        if (listener != null) {
            listener.onDel(getItemPosition(item));
        }
    }

    private void clickPic(String item, View view) {
        if (listener != null) {
            listener.onClick(getItemPosition(item));
        }
    }

    public void setDelPicListener(PicListener listener) {
        this.listener = listener;
    }

    private PicListener listener;


    @Override
    public void convert(BaseViewHolder holder, String item) {
        LogUtils.e("path：" + item);
        ImageView iv_del = holder.getView(R.id.iv_del);
        // The layout position is read once here so the placeholder can tell whether it sits in the
        // final row.
        int position = holder.getLayoutPosition();
        if (!EmptyUtils.isEmpty(item)) {
            holder.getView(R.id.rl_pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.csl_default_pic).setVisibility(View.GONE);

            iv_del.setVisibility(View.VISIBLE);

            ImageView iv_pic = holder.getView(R.id.iv_pic);
            iv_pic.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(item, iv_pic);
        } else {
            holder.getView(R.id.rl_pic).setVisibility(View.GONE);
            holder.getView(R.id.csl_default_pic).setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.GONE);
            holder.getView(R.id.iv_pic).setVisibility(View.GONE);

            ConstraintLayout csl_default_pic = holder.getView(R.id.csl_default_pic);

            // Only a placeholder in the final row gets a 6 dp top margin; with 3 entries that is
            // index 2.
            if (position == getData().size() - 1) {
                ViewUtils.setMargins(csl_default_pic, 0, SizeUtils.dp2px(6), 0, 0);
            }
        }

        // The click handlers are set again on every bind and capture this row's path, so a
        // recycled view reports the path bound now.
        iv_del.setOnClickListener(v -> delPic(item, v));

        holder.getView(R.id.csl_default_pic).setOnClickListener(v -> clickPic(item, v));
    }

    /**
     * Receives delete taps and add-picture taps, each with the list index of the tapped entry.
     */
    public interface PicListener {
        void onDel(int position);

        void onClick(int position);
    }
}
