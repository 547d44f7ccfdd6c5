/*
 * Passes the given Void? value straight through, returning null for null.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun removeMembersResult(v: Void?): Void? {
    return v
}
