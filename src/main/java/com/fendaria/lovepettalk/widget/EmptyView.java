/*
 * Shows an empty-state placeholder made of an image, a title and an action button. These are
 * inflated from a layout and filled from the ev_emptyText, ev_actionText and ev_image XML
 * attributes. The constructor reads the attributes, builds the child views, then applies the
 * values. A tap on the action button is forwarded to whatever EmptyClickListener is set when the
 * tap happens.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class EmptyView extends LinearLayout {

    private Context context;
    private String title;
    private String subtitle;
    private int imageResId;

    private ImageView imageView;
    private TextView titleView;
    private SuperTextView actionView;

    private EmptyClickListener clickListener;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        title = typedArray.getString(R.styleable.EmptyView_ev_emptyText);
        subtitle = typedArray.getString(R.styleable.EmptyView_ev_actionText);
        // -1 marks an absent image, so applyAttributes keeps the layout's own drawable.
        imageResId = typedArray.getResourceId(R.styleable.EmptyView_ev_image, -1);
        typedArray.recycle();

        // initViews must run first, since applyAttributes writes into the views it looks up.
        initViews();
        applyAttributes();
    }

    private void applyAttributes() {
        // Empty or missing text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            actionView.setText(subtitle);
        }
        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        imageView = view.findViewById(R.id.iv_empty);
        titleView = view.findViewById(R.id.tv_empty);
        actionView = view.findViewById(R.id.stv_empty);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction or left
                // null, in which case the tap does nothing.
                if (getEmptyClickListener(EmptyView.this) != null) {
                    getEmptyClickListener(EmptyView.this).onEmptyClick();
                }
            }
        });
        this.addView(view);
    }

    public static EmptyClickListener getEmptyClickListener(EmptyView emptyView) {
        return emptyView.clickListener;
    }

    // 设置点击事件监听
    public void setEmptyClickListener(EmptyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 点击事件回调接口
    public interface EmptyClickListener {
        void onEmptyClick();
    }
}
