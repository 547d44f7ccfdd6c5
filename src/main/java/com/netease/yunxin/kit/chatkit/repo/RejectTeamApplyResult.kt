/*
 * Hands back the given Void? value as is, null passing through.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun rejectTeamApplyResult(v: Void?): Void? {
    return v
}
