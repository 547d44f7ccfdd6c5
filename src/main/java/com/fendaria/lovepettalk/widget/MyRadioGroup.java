/*
 * Two-choice selector built from an inflated layout of left and right icon/text pairs, where
 * selectId 0 means left and 1 means right. XML attributes supply icons, labels and the initial
 * index, initViews draws the starting state, and taps on either icon or label (bound through
 * ButterKnife) or setSelectNum swap the two icons. getSelectId reports the current choice.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.lovepettalk.R;

public class MyRadioGroup extends RelativeLayout {
    @BindView(R.id.leftIcon)
    public ImageView leftImg;
    @BindView(R.id.rightIcon)
    public ImageView rightImg;
    @BindView(R.id.leftText)
    public TextView leftTextView;
    @BindView(R.id.rightText)
    public TextView rightTextView;


    private Context context;
    /**
     * Defaults kept by the one-argument constructor, which never reads attributes; readAttributes
     * overwrites them with -1 when unset and initViews restores these same icons.
     */
    private int selectedIcon = R.mipmap.check_select;
    private int unselectedIcon = R.mipmap.check_unselect;
    private String rightText;
    private String leftText;
    /**
     * 0 selects the left option and 1 the right; setSelectNum can store other values.
     */
    private int selectId;
    private int spacing;

    public int getSelectId() {
        return selectId;
    }

    public MyRadioGroup(Context context) {
        super(context);
        this.context = context;

        // Without attributes the labels stay null and the left option starts selected.
        initViews();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        readAttributes(context, attrs);
        initViews();
    }

    public MyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initViews();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyRadioGroup);

        // indices into R.styleable.MyRadioGroup
        selectedIcon = styledAttributes.getResourceId(R.styleable.MyRadioGroup_rg_iconChecked, -1);
        unselectedIcon = styledAttributes.getResourceId(R.styleable.MyRadioGroup_rg_uncheckedIcon, -1);
        rightText = styledAttributes.getString(R.styleable.MyRadioGroup_rg_rightText);
        leftText = styledAttributes.getString(R.styleable.MyRadioGroup_rg_leftText);
        // Index 0 (left) is the default when rg_checkedIndex is absent.
        selectId = styledAttributes.getInt(R.styleable.MyRadioGroup_rg_checkedIndex, 0);
        spacing = styledAttributes.getInt(R.styleable.MyRadioGroup_rg_gap, 51);
        styledAttributes.recycle();
    }

    private void initViews() {
        // inflate with this as root attaches the layout and returns this, so binding against it
        // finds the four child views.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_group_items, this);
        ButterKnife.bind(this, view);

        if (selectedIcon == -1) {
            selectedIcon = R.mipmap.check_select;
        }
        if (unselectedIcon == -1) {
            unselectedIcon = R.mipmap.check_unselect;
        }
        // A selectId other than 0 or 1 leaves both icons unselected here.
        leftImg.setImageResource(selectId == 0 ? selectedIcon : unselectedIcon);
        rightImg.setImageResource(selectId == 1 ? selectedIcon : unselectedIcon);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);

    }


    @OnClick({R.id.leftIcon, R.id.leftText, R.id.rightIcon, R.id.rightText})
    public void onClick(View view) {
        // Icon and label of one side share a branch, so either tap selects that side.
        switch (view.getId()) {
            case R.id.leftIcon:
            case R.id.leftText:
                selectId = 0;
                leftImg.setImageResource(selectedIcon);
                rightImg.setImageResource(unselectedIcon);
                break;
            case R.id.rightText:
            case R.id.rightIcon:
                selectId = 1;
                rightImg.setImageResource(selectedIcon);
                leftImg.setImageResource(unselectedIcon);

                break;
        }

    }

    public void setSelectNum(int select) {
        selectId = select;
        // Unlike initViews, any non-zero value shows the right side as selected while selectId
        // keeps the raw value, e.g. 2 shows right but getSelectId returns 2.
        if (select == 0) {
            leftImg.setImageResource(selectedIcon);
            rightImg.setImageResource(unselectedIcon);
        } else {
            rightImg.setImageResource(selectedIcon);
            leftImg.setImageResource(unselectedIcon);
        }
    }
}
