/*
 * Lets any implementer post, schedule and cancel Runnables through short default methods. Each
 * default forwards to HandlerActionDefaults with the implementer as the first argument, so
 * per-object behaviour lives in that helper. The HANDLER constant gives every implementer the same
 * main-thread Handler.
 */
package com.fendaria.lib.base.action;

import android.os.Handler;
import android.os.Looper;

import app.base.action.compat.defaults.HandlerActionDefaults;

/**
 *    desc   : Handler 意图定义
 */
public interface HandlerAction {

    /**
     * Interface fields are implicitly public static final, so this is one Handler on the main
     * Looper, shared by all implementers and created when the interface is initialised.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取Handler
     */
    default Handler getHandler() { return HandlerActionDefaults.getHandler(this); }

    /**
     * 发送附一个 Runnable 对象到消息队列中
     */
    default boolean post(Runnable run) { return HandlerActionDefaults.post(this, run); }

    /**
     * 发送附一个 Runnable 对象到消息队列中（指定时间）
     */
    default boolean postAtTime(Runnable run, long uptimeMillis) { return HandlerActionDefaults.postAtTime(this, run, uptimeMillis); }

    /**
     * 发送附一个 Runnable 对象到消息队列中（延迟）
     */
    default boolean postDelayed(Runnable run, long delayMillis) { return HandlerActionDefaults.postDelayed(this, run, delayMillis); }

    /**
     * 移除消息队列中的 Runnables 以及 Messages
     */
    default void removeCallbacks() { HandlerActionDefaults.removeCallbacks(this); }

    /**
     * 移除消息队列中的 Runnable
     */
    default void removeCallbacks(Runnable run) { HandlerActionDefaults.removeCallbacks(this, run); }
}
