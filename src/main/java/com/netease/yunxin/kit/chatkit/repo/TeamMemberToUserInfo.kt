/*
 * Maps a team member to a record holding only that member, usable directly in map;
 * loadTeamMemberUserInfo later fills user and friend info.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam

internal object TeamMemberToUserInfo : (TeamMember) -> UserInfoWithTeam {
    override fun invoke(teamMember: TeamMember): UserInfoWithTeam {
        return UserInfoWithTeam(teamInfo = teamMember)
    }
}
