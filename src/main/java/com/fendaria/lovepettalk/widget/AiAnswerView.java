/*
 * A LinearLayout that inflates the ai_answer_items layout into itself when it is built; the
 * shorter constructors pass a null attribute set and default style 0.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fendaria.lovepettalk.R;

public class AiAnswerView extends LinearLayout{

    private Context context;

    public AiAnswerView(Context context) {
        this(context, null);
    }

    public AiAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as the root attaches the layout's views as children and returns
        // this view, which ButterKnife then binds.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.ai_answer_items, this));
    }
}
