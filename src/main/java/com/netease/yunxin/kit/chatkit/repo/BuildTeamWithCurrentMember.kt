/*
 * Wraps a non-null team with the current account's membership record and its pinned flag; a null
 * team returns null before any member query runs.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.model.TeamWithCurrentMember
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider

internal suspend fun buildTeamWithCurrentMember(
    team: Team?,
    teamId: String,
    accId: String, isStick: Boolean
): TeamWithCurrentMember? {
    if (team == null) {
        return null
    }
    val response = TeamProvider.queryTeamMember(teamId, accId)
    return TeamWithCurrentMember(team, response.value, isStick)
}
