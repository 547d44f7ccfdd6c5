/*
 * Builds a toolbar from an inflated layout holding a title, a left icon, a right icon and a right
 * text label. The XML constructors first read styleable attributes into fields, and then init
 * inflates the layout and applies those fields. The Context-only constructor skips the attribute
 * step, so the fields keep their Java defaults. By default the left icon finishes the host
 * Activity, and setClickListener replaces that behaviour with one listener for all three clickable
 * views.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;

public class ToolbarView extends ConstraintLayout {
    public ImageView toolbarLeft;
    public ImageView toolbarRight;
    private TextView rightTextView;
    private MediumBoldTextView tvTitle;

    private String title,rightText;
    private int leftIconRes;
    private int rightIconRes;
    private int titleColor;
    private int rightIconColor;
    private boolean hasRightIconColor;
    private int titleSize;
    /**
     * Marks a missing icon attribute. Field initializers run after super() returns, so this
     * already holds -1 when readAttributes runs.
     */
    public int default_value = -1;

    public ToolbarView(Context context) {
        super(context);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView);
        title = mTypedArray.getString(R.styleable.ToolbarView_tb_title);
        // The default of 18 is returned as raw pixels, not dp. init applies it with
        // COMPLEX_UNIT_PX.
        titleSize = mTypedArray.getDimensionPixelSize(R.styleable.ToolbarView_tb_titleSize,18);
        leftIconRes = mTypedArray.getResourceId(R.styleable.ToolbarView_tb_leftIcon, default_value);
        rightIconRes = mTypedArray.getResourceId(R.styleable.ToolbarView_tb_rightSrc, default_value);
        titleColor = mTypedArray.getColor(R.styleable.ToolbarView_tb_titleColor, Color.parseColor("#FF2A303C"));
        rightText = mTypedArray.getString(R.styleable.ToolbarView_tb_rightLabel);
        rightIconColor = mTypedArray.getColor(R.styleable.ToolbarView_tb_rightIconTint, -1);
        // hasValue separates an explicit tint from no tint, because the fallback -1 is also a real
        // colour (opaque white, 0xFFFFFFFF).
        hasRightIconColor = mTypedArray.hasValue(R.styleable.ToolbarView_tb_rightIconTint);

        mTypedArray.recycle();
    }

    /**
     * Finishes the host only when the context is an Activity. For any other context the tap does
     * nothing.
     */
    private void onLeftClick(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setTitleColor(int titleColor){
        // A value of 0 is treated as "no colour" and ignored, so fully transparent black can never
        // be set here.
        if (tvTitle != null && titleColor !=0)
            tvTitle.setTextColor(titleColor);
    }

    public void setRightText(String rightText){
        // Makes the label visible even when the text is empty.
        rightTextView.setText(rightText);
        rightTextView.setVisibility(VISIBLE);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setRightIconVisibility(int visibility) {
        toolbarRight.setVisibility(visibility);
    }

    public void setLftIconVisibility(int visibility) {
        toolbarLeft.setVisibility(visibility);
    }

    public ImageView getToolbarRight() {
        return toolbarRight;
    }

    public ImageView getToolbarLeft() {
        return toolbarLeft;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void init() {
        // The layout is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes this layout's only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_toolbar, this, false);
        addView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        toolbarLeft = view.findViewById(R.id.toolbar_left);
        toolbarRight = view.findViewById(R.id.toolbar_right);
        rightTextView = view.findViewById(R.id.toolbar_tv_right);

        // Size and colour are applied only together with a non-empty title, so a size or colour
        // attribute with no title has no effect.
        if (!EmptyUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            tvTitle.setTextColor(titleColor);
        }

        // Rejects both -1 (attribute missing) and 0 (view created in code, field never set).
        if (leftIconRes != default_value && leftIconRes != 0) {
            toolbarLeft.setImageResource(leftIconRes);
        }
        if (rightIconRes != default_value && rightIconRes != 0) {
            toolbarRight.setImageResource(rightIconRes);
            // The tint is applied only when a right icon was set.
            if (hasRightIconColor)
                toolbarRight.setColorFilter(rightIconColor);
        }

        toolbarLeft.setOnClickListener(this::onLeftClick);

        // With no text, the right label is removed from the layout, not just hidden.
        if (!EmptyUtils.isEmpty(rightText)){
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    /**
     * One listener serves the left icon, right icon and right label, so the caller must tell them
     * apart by view id. This overrides the default finish-on-left-click.
     */
    public void setClickListener(OnClickListener clickListener) {
        toolbarLeft.setOnClickListener(clickListener);
        toolbarRight.setOnClickListener(clickListener);
        rightTextView.setOnClickListener(clickListener);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before init, because init reads the fields it fills.
        readAttributes(context, attrs);
        init();
    }


    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }
}
