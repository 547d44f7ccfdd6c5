/*
 * A suspend step that just echoes its input, so null in gives null out.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setTeamNotifyStep(v: Void?): Void? = v
