/*
 * Tracks open activities in one static stack that every AppManager call shares. addActivity and
 * removeActivity keep it current. The finish methods pick entries by instance, by class or by
 * simple class name and close them, and appExit closes all of them and can end the process. The
 * singleton holds no state of its own, so getActivityStack returns the same stack the instance
 * methods change.
 */
package com.fendaria.lib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 界面栈管理：记录打开的 Activity（由生命周期回调加入、移除），支持按类结束和整体退出
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static volatile AppManager instance;

    private AppManager() {
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前记录的所有 Activity，栈顶为最近打开的
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice is ignored, so each one appears once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶（当前）Activity，没有时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed from the stack, not finished
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the stack, which would
        // break an iterator over the stack itself.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除该类以外的所有 Activity
     */
    public void finishActivityExcep(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束问诊提交页（InquiryCommitActivity，按类名匹配）
     */
    public void finishInquiryCommitActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if ("InquiryCommitActivity".equals(activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        // Goes from the top down, so the most recently opened activity is finished first.
        for (int i = all.size() - 1; i >= 0; i--) {
            finishActivity(all.get(i));
        }
        activityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity；killProcess 为 true 时再结束本进程
     */
    public void appExit(boolean killProcess) {
        finishAllActivity();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
