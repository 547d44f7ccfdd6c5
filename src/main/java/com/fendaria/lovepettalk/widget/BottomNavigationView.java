/*
 * Draws the main screen's bottom tab bar and turns taps into tab-selection callbacks. ButterKnife
 * binds the tab texts and icons and sends their clicks to onClick, which ignores taps while
 * clickable is false. Otherwise onClick restyles the bar through setTabStyle and reports the new
 * tab index to the BottomNavigationListener. Tabs use indices 0, 1, 3 and 4, and the create button
 * opens SpeedyIndexActivity instead of switching tabs. setTabStyle also passes the tab being left
 * to MainActivity.uploadData, so the view must live inside a MainActivity.
 */
package com.fendaria.lovepettalk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.listeners.BottomNavigationListener;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.SpeedyIndexActivity;

public class BottomNavigationView extends LinearLayout {
    @BindView(R.id.index_tabText)
    public TextView indexTabText;
    @BindView(R.id.index_materialText)
    public TextView indexMaterialText;
    @BindView(R.id.index_msgText)
    public TextView indexMsgText;
    @BindView(R.id.index_mineText)
    public TextView indexMineText;
    @BindView(R.id.bottomRootLayout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.index_tabImg)
    public ImageView indexImg;
    @BindView(R.id.index_mineImg)
    public ImageView mineImg;
    @BindView(R.id.index_materialImg)
    public ImageView materialImg;
    @BindView(R.id.index_msgImg)
    public ImageView msgImg;

    private BottomNavigationListener listener;
    /**
     * Index of the highlighted tab; it is updated at the end of setTabStyle.
     */
    private int tabIndex = 0;// 当前选中的tab
    private final int selectedColor = Color.parseColor("#1F2029");
    private final int unselectedColor = Color.parseColor("#4F5266");

    private boolean clickable = true;
    private MainActivity activity;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Casts the context, so inflating this view in anything but a MainActivity throws
        // ClassCastException.
        activity = (MainActivity) context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.layout_bottom_views, this);
        ButterKnife.bind(this, this);
        // tabIndex is already 0, so this first styling does not call uploadData.
        setTabStyle(0);
        // The listener returns true, so touches on the bar's background are consumed and do not
        // reach the views beneath it.
        rootLayout.setOnTouchListener((v, event) -> true);
    }

    /**
     * These override View's isClickable and setClickable, so they read and write this field rather
     * than the view's own clickable flag.
     */
    public boolean isClickable() {
        return clickable;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.index_tabImg, R.id.index_tabText,
            R.id.index_mineImg, R.id.index_mineText,
            R.id.index_msgImg, R.id.index_msgText,
            R.id.index_materialImg, R.id.index_materialText,
            R.id.index_createAddImg})
    public void onClick(View v) {
        // While clickable is false, every tap is dropped, including the create button.
        if (!clickable) {
            return;
        }
        switch (v.getId()) {
            case R.id.index_tabImg:
            case R.id.index_tabText:
                if (tabIndex == 0) {
                    return;
                }
                // The style is updated first, so dispatchTabClick reports the new tabIndex.
                setTabStyle(0);
                dispatchTabClick(false);
                break;
            case R.id.index_msgImg:
            case R.id.index_msgText:
                // Tapping the message tab while it is already selected fires onDoubleTabRefresh;
                // tapping any other tab that is already selected does nothing.
                if (3 == tabIndex) {
                    dispatchTabClick(true);
                } else {
                    setTabStyle(3);
                    dispatchTabClick(false);
                }
                break;
            case R.id.index_materialImg:
            case R.id.index_materialText:
                if (1 == tabIndex) {
                    return;
                }
                setTabStyle(1);
                dispatchTabClick(false);
                break;
            case R.id.index_mineImg:
            case R.id.index_mineText:
                if (4 == tabIndex) {
                    return;
                }
                setTabStyle(4);
                dispatchTabClick(false);
                break;
            case R.id.index_createAddImg:
                Intent intent = new Intent(activity, SpeedyIndexActivity.class);
                activity.startActivity(intent);
                // Plays the bottom_in animation for the new screen, with no exit animation for
                // this one.
                activity.overridePendingTransition(R.anim.bottom_in, 0);
                break;
            default:
                break;
        }
    }

    private void dispatchTabClick(boolean isdoubleClick) {
        // Without a listener, the tab bar still restyles, but the selection is only logged.
        if (listener == null) {
            LogUtils.e("==尚未给导航配置回调==");
            return;
        }
        if (isdoubleClick) {
            listener.onDoubleTabRefresh(tabIndex);
        } else {
            listener.onTabSelect(tabIndex);
        }

    }

    public void setClainListener(BottomNavigationListener listener) {
        this.listener = listener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }


    /**
     * 设置tab选中样式，可切换。
     *
     * @param index 选中的tab
     */
    public void setTabStyle(int index) {
        // Every tab is first reset to the unselected colour, normal weight and unselected icon, so
        // at most one tab ends up highlighted.
        indexTabText.setTextColor(unselectedColor);
        indexTabText.getPaint().setFakeBoldText(false);
        indexImg.setSelected(false);
        indexMaterialText.setTextColor(unselectedColor);
        indexMaterialText.getPaint().setFakeBoldText(false);
        materialImg.setSelected(false);

        indexMsgText.setTextColor(unselectedColor);
        indexMsgText.getPaint().setFakeBoldText(false);
        msgImg.setSelected(false);
        indexMineText.setTextColor(unselectedColor);
        indexMineText.getPaint().setFakeBoldText(false);
        mineImg.setSelected(false);

        if (index != tabIndex) {
            // Called with the previous tabIndex before it is overwritten below; for example,
            // moving from tab 1 to tab 4 calls uploadData(1).
            activity.uploadData(tabIndex);
        }

        switch (index) {
            case 0:
                indexTabText.setTextColor(selectedColor);
                indexTabText.getPaint().setFakeBoldText(true);
                indexImg.setSelected(true);
                break;
            case 1:
                indexMaterialText.setTextColor(selectedColor);
                indexMaterialText.getPaint().setFakeBoldText(true);
                materialImg.setSelected(true);
                break;
            case 3:
                indexMsgText.setTextColor(selectedColor);
                indexMsgText.getPaint().setFakeBoldText(true);
                msgImg.setSelected(true);
                break;
            case 4:
                indexMineText.setTextColor(selectedColor);
                indexMineText.getPaint().setFakeBoldText(true);
                mineImg.setSelected(true);
                break;
            // Any other index, such as 2, leaves every tab unselected but is still stored in
            // tabIndex.
            default:
                break;
        }
        tabIndex = index;
    }

}
