/*
 * Returns its nullable Void argument unchanged, and the body calls nothing that suspends.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setNotifyStep2(v: Void?): Void? = v
