/*
 * Tag adapter for the options of one goods specification. getView inflates each option: grayed
 * options (gray flag 1) get dim text, and the others are painted selected or unselected by their
 * selected flag. onSelected shows a toast for a grayed option instead of highlighting it, and
 * otherwise highlights it and notifies the optional OptionSelectedListener. The options list is
 * the same reference the base adapter receives, so flags the owner changes are seen on the next
 * getView.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lib.widget.flowlayout.FlowLayout;
import com.fendaria.lib.widget.flowlayout.TagAdapter;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.SpecOptionBean;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.List;

public class SepcificationOptionAdapter extends TagAdapter<SpecOptionBean> {
    private final LayoutInflater inflater;
    public Context context;
    private List<SpecOptionBean> options;
    /**
     * Optional; while null, selections are painted but not reported.
     */
    private OptionSelectedListener optionSelectedListener;

    public SepcificationOptionAdapter(Context context, List<SpecOptionBean> data) {
        super(data);
        this.context = context;
        this.options = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Grayed option: only a toast saying the item can't be bought for now; the background and
        // text color are left as they were.
        if (options.get(position).getGray() ==1)
        {
                ToastUtils.showShort("抱歉，该商品暂时无法购买");
        }else
        {
            view.setBackgroundResource(R.drawable.shape_orange_stroke_rect_16r);
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.color_4f5266));
            // Also runs from getView for options preselected by flag, so a listener set before the
            // views are built hears about default selections too.
            if (optionSelectedListener != null) {
                optionSelectedListener.onOptionSelected(position);
            }
        }
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // The gray background matches what getView starts with.
        view.setBackgroundResource(R.drawable.shape_gray_rect_16r);
        ((TextView) view).setTextColor(context.getResources().getColor(R.color.color_4f5266));

    }

    @Override
    public View getView(FlowLayout parent, int position, SpecOptionBean option) {
        TextView textView = (TextView) inflater.inflate(R.layout.item_label_specification, parent, false);
        textView.setText(option.getSpecOption());
        textView.setBackgroundResource(R.drawable.shape_gray_rect_16r);
        // A grayed option never reaches onSelected or unSelected here, so it keeps the gray
        // background and dim text even when its selected flag is 1.
        if (option.getGray() ==1)
        {
            ((TextView) textView).setTextColor(context.getResources().getColor(R.color.color_9DA0B3));
        }else
        {
            ((TextView) textView).setTextColor(context.getResources().getColor(R.color.color_4f5266));
            if (option.getSelected() == 1)    //判断是否为默认选中
            {
                onSelected(position, textView);
            } else {
                unSelected(position, textView);
            }
        }



        return textView;
    }

    public interface OptionSelectedListener {
        public void onOptionSelected(int position);
    }
}
