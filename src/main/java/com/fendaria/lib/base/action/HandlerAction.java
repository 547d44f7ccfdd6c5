package com.fendaria.lib.base.action;

import android.os.Handler;
import android.os.Looper;

/**
 *    desc   : Handler 意图定义
 */
public interface HandlerAction {

    /**
     * Interface fields are static, so every implementer shares this one main-looper Handler, and
     * its runnables run on the UI thread.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取Handler
     */
    Handler getHandler();

    /**
     * 发送附一个 Runnable 对象到消息队列中
     */
    boolean post(Runnable run);

    /**
     * 发送附一个 Runnable 对象到消息队列中（指定时间）
     */
    boolean postAtTime(Runnable run, long uptimeMillis);

    /**
     * 发送附一个 Runnable 对象到消息队列中（延迟）
     */
    boolean postDelayed(Runnable run, long delayMillis);

    /**
     * 移除消息队列中的 Runnables 以及 Messages
     */
    void removeCallbacks();

    /**
     * 移除消息队列中的 Runnable
     */
    void removeCallbacks(Runnable run);
}
