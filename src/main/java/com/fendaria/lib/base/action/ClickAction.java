package com.fendaria.lib.base.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 *    desc   : 点击事件意图定义
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);
    /**
     * 设置点击事件
     */
    void setOnClickListener(@IdRes int... ids);

    /**
     * 设置点击事件
     */
    void setOnClickListener(View... views);

    /**
     * 设置点击事件
     */
    void setOnClickListener(View.OnClickListener listener, @IdRes int... ids);

    /**
     * 设置点击事件
     */
    void setOnClickListener(View.OnClickListener listener, View... views);

    /**
     * View.OnClickListener
     */
    @Override
    void onClick(View v);

}
