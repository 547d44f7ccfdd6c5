/*
 * A suspending step that hands its Void? argument back unchanged, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun removeStickTopStep(v: Void?): Void? = v
