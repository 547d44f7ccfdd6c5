/*
 * Shows short, centered toasts with a custom layout and keeps at most one Toast in a static field.
 * showShort cancels and drops any current toast, gets a new one from newInstance, inflates the
 * custom view and picks a dark or light style from the optional color argument. An empty message
 * only cancels the current toast. The BaseActivity overload first cancels AutoSize adaptation in
 * landscape.
 */
package com.fendaria.lovepettalk.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lovepettalk.R;

import me.jessyan.autosize.AutoSize;

/**
 * Toast统一管理类
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";

    private static volatile Toast toast = null;// volatile主要作用在于 每个线程访问volatile变量时都会读取变量修改后的最新值。

    private static View createToastView() {
        return LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_white_view, null);
    }


    /**
     * @description 返回一个{@link Toast} 单例对象
     */
    public static Toast newInstance(final String msg) {
        // Double-checked creation. msg is used only when a new Toast is made; an existing one is
        // returned with its old text.
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    /**
     * @param msg 提示文字
     */
    public static void showShort(final String msg, int... color) {
        if (TextUtils.isEmpty(msg)) {
            if (toast != null) {// 取消Toast显示
                toast.cancel();
                toast = null;
            }
            return;
        }

        // Clearing the field here makes newInstance build a new Toast for every message.
        if (toast != null) {// 取消Toast显示
            toast.cancel();
            toast = null;
        }
        try {
            toast = newInstance(msg);
            View toastRoot = createToastView();
            TextView toastTextView = toastRoot.findViewById(R.id.toast_textView);
            // The light style applies only when a color is passed and it isn't black. No argument,
            // or black, gives the dark background with white text.
            if (color.length > 0 && color[0] != Color.BLACK) {//浅色模式
                toastTextView.setBackgroundResource(R.drawable.toast_white_bg);
                toastTextView.setTextColor(Color.BLACK);
            } else {
                toastTextView.setBackgroundResource(R.drawable.toast_bg);
                toastTextView.setTextColor(Color.WHITE);
            }

            toastTextView.setText(msg);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.CENTER, 0, 0);// 使其居中
            toast.show();

        } catch (Exception e) {
            // Failures while building or showing are only logged; the caller gets no error.
            e.printStackTrace();
            Log.e(TAG, "showShort: ++" + e.getMessage());
        }


    }

    /**
     * 横屏时先取消 AutoSize 适配，再显示Toast
     */
    public static void showShort(BaseActivity baseActivity, final String msg, int... color) {
        // Landscape is judged from the application's configuration, not this activity's.
        if (SoftInputUtil.isLandscape()) {
            AutoSize.cancelAdapt(baseActivity);
        }
        ToastUtils.showShort(msg, color);

    }


}
