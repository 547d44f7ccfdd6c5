/*
 * Wraps one CountDownTimer that ticks once per second and forwards ticks and finish to a single
 * TimeCountCallback, plus static formatters for second counts and remaining time. setTimer
 * replaces any running timer and its callback, startTimer starts the current timer, and
 * destroyTimer cancels it and drops the callback. TimeCount reads the outer callback field at each
 * event, so clearing that field silences a timer that is still running.
 */
package com.fendaria.lib.utils;

import android.os.CountDownTimer;

/**
 * 定时器工具类
 *
 */

public class TimerUtils {
    public TimeCount timeCount;
    private TimeCountCallback callback;

    /**
     * 销毁计时器
     */
    public void destroyTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * 初始化计时器
     *
     * @param seconds     时间间隔（单位s）
     * @param autoStart   是否自动开启
     * @param timeCallback 结果回调
     * @return
     */
    public TimeCount setTimer(int seconds, boolean autoStart, TimeCountCallback timeCallback) {
        // Cancel the old timer first, otherwise it would keep running and report to the new
        // callback.
        if (timeCount != null) {
            timeCount.cancel();
        }
        callback = timeCallback;
        /**每秒钟走一次  */
        timeCount = new TimeCount(seconds * 1000, 1000);
        // Without autoStart the timer waits for startTimer.
        if (autoStart) {
            timeCount.start();
        }
        return timeCount;
    }

    /**
     * 开启时间倒计
     */
    public void startTimer() {
        if (timeCount != null) {
            timeCount.start();
        }
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {                           //计时结束
            if (callback != null) {
                callback.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {     //计时过程
            if (callback != null) {
                callback.onTick(millisUntilFinished);
            }
        }

    }

    /**
     * 计时器事件回调
     */
    public interface TimeCountCallback {
        void finish();

        void onTick(long millisUntilFinished);
    }

    /**
     * @param MIN 需要传入的秒数
     * @return
     */
    public static String formatToMMss(int MIN) {
        // Zero or negative seconds give "00:00". E.g. 125 gives 2 min 5 s, so "02:05"; minutes are
        // not capped, so 6000 gives "100:00".
        if (MIN <= 0) return "00:00";
        StringBuilder builder = new StringBuilder();
        int min = MIN / 60;
        int sec = MIN % 60;
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min);
        builder.append(":");
        if (sec < 10) {
            builder.append("0");
        }
        builder.append(sec);
        return builder.toString();
    }

    /**
     * @param END_TIME
     * @return String
     * @Description: 根据需要显示的结束时间戳，计算还剩多少 XX小时XX分钟
     */
    public static String calcTimeSpareHHMM(long END_TIME) {
        StringBuilder builder = new StringBuilder();
        // Seconds left until END_TIME, a millisecond timestamp; e.g. 3723 s gives hour 1 and min
        // 2, shown as "01" and "02", each followed by its unit text.
        int time = (int) ((END_TIME - System.currentTimeMillis()) / 1000);
        int hour = (time / 60) / 60 % 60;
        builder.append(hour < 10 ? "0" + hour + "\u5c0f\u65f6" : hour + "\u5c0f\u65f6");
        int min = time / 60 % 60;
        builder.append(min < 10 ? "0" + min + "\u5206" : min + "\u5206");
        return builder.toString();
    }

    /**
     * @param END_TIME
     * @return String
     * @Description: 根据需要显示的结束时间戳，计算还剩多少 XX分XX秒
     */
    public static String calcTimeSpareMMSS(long END_TIME) {
        StringBuilder builder = new StringBuilder();
        int time = (int) ((END_TIME - System.currentTimeMillis()) / 1000);
        // E.g. 125 s left gives "02" and "05" with unit text; whole hours are dropped by the % 60,
        // so 3725 s also shows 02 and 05.
        int min = time / 60 % 60;
        builder.append(min < 10 ? "0" + min + "\u5206" : min + "\u5206");
        int sec = time % 60;
        builder.append(sec < 10 ? "0" + sec + "\u79d2" : sec + "\u79d2");
        return builder.toString();
    }
}
