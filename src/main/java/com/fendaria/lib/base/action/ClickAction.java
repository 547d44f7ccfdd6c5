package com.fendaria.lib.base.action;

import android.view.View;

import androidx.annotation.IdRes;

import app.action.defaults.ClickActionDefaults;

/**
 *    desc   : 点击事件意图定义
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);
    /**
     * 设置点击事件
     */
    default void setOnClickListener(@IdRes int... ids) { ClickActionDefaults.setOnClickListener(this, ids); }

    /**
     * 设置点击事件
     */
    default void setOnClickListener(View... views) { ClickActionDefaults.setOnClickListener(this, views); }

    /**
     * 设置点击事件
     */
    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) { ClickActionDefaults.setOnClickListener(this, listener, ids); }

    /**
     * 设置点击事件
     */
    default void setOnClickListener(View.OnClickListener listener, View... views) { ClickActionDefaults.setOnClickListener(this, listener, views); }

    /**
     * View.OnClickListener
     */
    @Override
    default void onClick(View v) { ClickActionDefaults.onClick(this, v); }

}
