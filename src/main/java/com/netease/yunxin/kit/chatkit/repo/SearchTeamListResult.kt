/*
 * Returns the given team search result unchanged; a null result stays null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamInfoResult

internal fun searchTeamListResult(result: TeamInfoResult?): TeamInfoResult? {
    return result
}
