package com.fendaria.lib.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 *    desc   : Activity 相关意图定义
 */
public interface ActivityAction {

    /**
     * 获取 Activity
     */
    Activity getActivity();

    /**
     * 获取 Context
     */
    Context getContext();

    /**
     * 通过 Class 跳转界面
     */
    void readyGo(Class<? extends Activity> clazz);

    /**
     * 通过 Class 获取跳转意图
     */
    Intent getGoIntent(Class<?> clazz);

    /**
     * 通过 Class 跳转界面
     */
    void readyGo(Class<?> clazz, Bundle bundle);

    /**
     * 通过意图跳转界面
     */
    void readyGo(Intent intent);

    /**
     * 通过 Class 跳转界面
     */
    void readyGo(Class<?> clazz, int requestCode);

    /**
     * 带请求参数跳转 startActivityForResult
     */
    void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle);

}
