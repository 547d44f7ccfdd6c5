/*
 * Supplies one header item, the exclusive-gift title, as a section of a vlayout DelegateAdapter,
 * using the LayoutHelper and view type given to the constructor. onCreateViewHolder inflates the
 * item layout, and the holder keeps its title and background views. onBindViewHolder sets the
 * title text and makes it bold, then either applies a top-rounded background and centres the title
 * or uses a plain white background.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

/**
 * @desc 会员专属礼标题
 */
public class SingleExclusiveAdapter extends DelegateAdapter.Adapter<SingleExclusiveAdapter.ExclusiveViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private boolean topStyled;
    /**
     * Returned for every position, so all items of this section share one view type.
     */
    private int viewType = -1;

    public SingleExclusiveAdapter(Context context, LayoutHelper layoutHelper, int viewType, boolean topStyled) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.viewType = viewType;
        this.topStyled = topStyled;
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ExclusiveViewHolder holder, int position) {

        holder.titleView.setText("会员专属礼");
        // setTextBold takes an array, so the single title view is wrapped in a one-element array.
        PetCommonUtil.setTextBold(new TextView[]{holder.titleView});

        //topStyled为true时使用顶部圆角背景并将标题居中
        if (topStyled) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_white_solid_top);

            //设置头部居中对齐
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The params are set back on the view so that the added CENTER_HORIZONTAL rule takes
            // effect in layout.
            holder.titleView.setLayoutParams(lp);
        } else {
            holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }


    @NonNull
    @Override
    public ExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExclusiveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vlayout_exclusive, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always one item, so position is always 0 and onBindViewHolder never reads it.
        return 1;
    }

    public class ExclusiveViewHolder extends RecyclerView.ViewHolder {

        //标题文本控件
        public TextView titleView;
        //该布局主要用于设置背景
        public RelativeLayout backgroundLayout;

        public ExclusiveViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_exclusive);
            backgroundLayout = itemView.findViewById(R.id.rl_bg);

        }
    }

}
