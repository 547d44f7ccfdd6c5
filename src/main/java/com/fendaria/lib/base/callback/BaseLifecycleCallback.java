/*
 * Keeps app-wide activity bookkeeping once init registers it with the Application. Each created
 * activity is added to AppManager and each destroyed one is removed. A static counter tracks
 * started minus stopped activities. When that counter goes from zero to one, a pending flag is
 * set, and the next resume calls the listener's onFront once. The flag is cleared at that resume
 * even if no listener is set, so that foreground event is lost.
 */
package com.fendaria.lib.base.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fendaria.lib.manager.AppManager;

/**
 * <p>
 * 顶层监听activity的声明周期
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BaseLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so getActivityStartCount can read it without the instance; a value of 0 means no
     * activity is between onStart and onStop.
     */
    private static int activityStartCount = 0;
    private boolean pendingFront;
    private AppStatusListener appStatusListener;

    private BaseLifecycleCallback() {
        pendingFront = false;
    }


    /**
     * 单例模式
     */
    private static final class SingletonHolder {
        private static final BaseLifecycleCallback instance = new BaseLifecycleCallback();
    }

    /**
     * 获取单例
     */
    public static BaseLifecycleCallback getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityStartCount++;
        // Only the zero-to-one step counts as coming to the front. Android starts the next
        // activity before stopping the old one, so switching A to B goes 1, 2, 1 and never fires.
        if (activityStartCount == 1) {
            pendingFront = true;
        }

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        // Deferring to resume reports the front only once an activity is actually in the
        // foreground.
        if (pendingFront) {
            if (appStatusListener != null) {
                appStatusListener.onFront();
            }
            pendingFront = false;
        }

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // No background callback exists; callers see a return to 0 only through
        // getActivityStartCount.
        activityStartCount--;
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }


    public static int getActivityStartCount() {
        return activityStartCount;
    }

    /**
     * 对Application生命周期的监听
     * 用来监听app的前后台变化
     * 具体变化 Activity.onStart()和Activity.onStop()中的变化
     *
     */

    public interface AppStatusListener {

        void onFront();

    }

    public void setAppStatusListener(AppStatusListener appStatusListener) {
        this.appStatusListener = appStatusListener;
    }


}
