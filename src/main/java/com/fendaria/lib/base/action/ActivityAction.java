package com.fendaria.lib.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.action.defaults.ActivityActionDefaults;

/**
 *    desc   : Activity 相关意图定义
 */
public interface ActivityAction {

    /**
     * 获取 Activity
     */
    default Activity getActivity() { return ActivityActionDefaults.getActivity(this); }

    /**
     * 获取 Context
     */
    Context getContext();

    /**
     * 通过 Class 跳转界面
     */
    default void readyGo(Class<? extends Activity> clazz) { ActivityActionDefaults.readyGo(this, clazz); }

    /**
     * 通过 Class 获取跳转意图
     */
    default Intent getGoIntent(Class<?> clazz) { return ActivityActionDefaults.getGoIntent(this, clazz); }

    /**
     * 通过 Class 跳转界面
     */
    default void readyGo(Class<?> clazz, Bundle bundle) { ActivityActionDefaults.readyGo(this, clazz, bundle); }

    /**
     * 通过意图跳转界面
     */
    default void readyGo(Intent intent) { ActivityActionDefaults.readyGo(this, intent); }

    /**
     * 通过 Class 跳转界面
     */
    default void readyGo(Class<?> clazz, int requestCode) { ActivityActionDefaults.readyGo(this, clazz, requestCode); }

    /**
     * 带请求参数跳转 startActivityForResult
     */
    default void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) { ActivityActionDefaults.readyGoForResult(this, clazz, requestCode, bundle); }

}
