/*
 * Tag adapter for filter labels. It inflates each label as a TextView with a gray rounded
 * background and swaps to an orange background when the tag layout marks it selected. The base
 * TagAdapter holds which positions are selected; this class only paints that state.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lib.widget.flowlayout.FlowLayout;
import com.fendaria.lib.widget.flowlayout.TagAdapter;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.List;

public class LablesAdapter extends TagAdapter<LabelBean> {
    private final LayoutInflater inflater;
    public Context context;

    public LablesAdapter(Context context, List<LabelBean> data) {
        super(data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onSelected(int position, View view) {
        // The unselected drawable matches the one getView starts with, so a label toggled on and
        // off looks as it did when inflated.
        super.onSelected(position, view);
        view.setBackgroundResource(R.drawable.shape_label_orange_rect_4r);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        view.setBackgroundResource(R.drawable.shape_gray_rect_16r);
    }


    @Override
    public View getView(FlowLayout parent, int position, LabelBean labelBean) {
        // Inflated with attachToRoot false because the flow layout adds the returned view itself.
        TextView textView = (TextView) inflater.inflate(R.layout.item_label_tag, parent, false);
        textView.setBackgroundResource(R.drawable.shape_gray_rect_16r);
        textView.setText(labelBean.getLabelName());
        return textView;
    }


}
