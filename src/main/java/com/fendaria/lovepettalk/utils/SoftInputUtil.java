/*
 * Provides static helpers to show or hide the soft keyboard and to measure the status and
 * navigation bars, plus an instance that watches keyboard visibility. attachSoftInput records the
 * navigation bar height once and registers a layout listener on the root view. On each layout
 * pass, checkSoftInputState compares the root height (minus the nav bar when one is detected) with
 * the bottom of the visible display frame to infer whether the keyboard is up and how tall it is.
 * The callback fires only when visibility flips, or when the height changes while the keyboard is
 * shown. Because state lives in instance fields, each watched view needs its own instance.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.Utils;
import com.fendaria.lib.utils.CommonUtil;

public class SoftInputUtil {

    /**
     * Last measured keyboard height. It is not reset when the keyboard hides, so the hide callback
     * reports the previous height.
     */
    private int keyboardHeight = 0;
    private boolean heightChanged = false;
    private boolean hasNavBar = false;
    private int navBarHeight = 0;
    private boolean lastVisible = false;


    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context ctx) {
        return CommonUtil.getNavigationBarHeight(ctx);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the internal dimension through reflection. Any failure, such as a missing class or
        // field, is printed and the method returns 0.
        int statusHeight = 0;
        try {
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int resId = (int) localClass.getField("status_bar_height").get(localObject);
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return statusHeight;
    }


    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            //强制隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            //显示软键盘
            imm.showSoftInput(view, 0);
        }
    }


    /**
     * 判断手机是否有物理虚拟按键
     */
    public static boolean phoneHasNav(Activity activity) {
        boolean hasSoftwareKeys = false;

        if (Build.VERSION.SDK_INT >= 14) {
            //内容区域底边（横屏时右边）与屏幕实际高度（横屏时宽度）不一致，视为有导航栏
            View viewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (viewById != null) {
                Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point realSize = new Point();
                display.getRealSize(realSize);

                // A content edge that stops short of the real screen edge means something occupies
                // the rest. For example, with a real height of 2340 and a content bottom of 2214,
                // it returns true.
                if (isLandscape()) {
                    hasSoftwareKeys = viewById.getRight() != realSize.x;
                } else {
                    hasSoftwareKeys = viewById.getBottom() != realSize.y;
                }
            }

        }
        return hasSoftwareKeys;
    }

    /**
     * @return 是否横屏
     */
    public static boolean isLandscape() {
        // Uses the application's configuration, not an activity's.
        Configuration configuration = Utils.getApp().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            return true;
        else
            return false;
    }

    /**
     * 软件盘状态监听
     */
    public interface ISoftInputChanged {
        /**
         * 键盘激活状态改变，执行方法
         *
         * @param softInputShow  键盘是否显示
         * @param keyboardHeight 键盘高度
         * @param navBarHeight   底部虚拟导航栏高度
         */
        void onChanged(boolean softInputShow, int keyboardHeight, int navBarHeight);
    }

    /**
     * @param contentView 跟随键盘移动的view
     * @param iSoftChange 监听键盘状态
     */
    public void attachSoftInput(final Activity activity, final View contentView, final ISoftInputChanged iSoftChange) {
        // Without a view or a callback, no listener is registered and nothing is reported.
        if (null == contentView || null == iSoftChange) {
            return;
        }

        final View rootView = contentView.getRootView();
        if (rootView == null) {
            return;
        }

        // Measured once at attach time; it is not re-read on later layout passes.
        this.navBarHeight = getNavigationBarHeight(contentView.getContext());

        // The listener runs on every layout of the root view, including those the keyboard causes.
        // It is never removed here.
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                checkSoftInputState(rootView, activity, contentView, iSoftChange, v, left, top, right, bottom, oldLeft, oldTop,
                        oldRight,
                        oldBottom);
        });

    }

    private void checkSoftInputState(View rootView, Activity activity, View contentView, ISoftInputChanged iSoftChange, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int rootViewHeight = rootView.getHeight();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        //是否有虚拟按键
        this.hasNavBar = phoneHasNav(activity);

        boolean softInputShow = false;//键盘是否显示

        // Example: the root is 2340 tall, a nav bar of 126 is detected, and the visible bottom is
        // 1400. Then 2214 > 1400, so the keyboard is shown with a height of 814. Otherwise
        // softInputShow stays false and the stored height is left alone.
        if ((rootViewHeight - (hasNavBar ? navBarHeight : 0)) > r.bottom) {
            int keyboardHeight = rootViewHeight - (hasNavBar ? navBarHeight : 0) - r.bottom;

            // heightChanged is updated only while the keyboard is shown, so a hide pass doesn't
            // affect it.
            if (this.keyboardHeight != keyboardHeight) {
                heightChanged = true;
                this.keyboardHeight = keyboardHeight;
            } else {
                heightChanged = false;
            }
            softInputShow = true;
        }

        int[] location = new int[2];
        contentView.getLocationOnScreen(location);

        //状态有变更，或者虽然键盘显示状态没有变更，但是键盘高度有变更
        if (lastVisible != softInputShow || (softInputShow && heightChanged)) {
            iSoftChange.onChanged(softInputShow, keyboardHeight, navBarHeight);
            lastVisible = softInputShow;
        }
    }


}
