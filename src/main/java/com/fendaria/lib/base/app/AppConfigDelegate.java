/*
 * Declares what an app configuration supplies: the running Application and a status bar colour
 * resource.
 */
package com.fendaria.lib.base.app;

import android.app.Application;

/**
 * @Description Application配置
 */
public interface AppConfigDelegate {
    Application getApplication();
    int getStatusColor();//设置沉浸/状态色
}
