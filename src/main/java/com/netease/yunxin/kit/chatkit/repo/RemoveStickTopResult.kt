/*
 * Returns the given Void? value unchanged, so null input yields null.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun removeStickTopResult(v: Void?): Void? {
    return v
}
