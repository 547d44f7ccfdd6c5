/*
 * A suspending pass-through that returns the given Void? value as is, without suspending.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setNotifyStep1(v: Void?): Void? = v
