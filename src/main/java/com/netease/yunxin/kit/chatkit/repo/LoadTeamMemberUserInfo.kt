/*
 * Turns team members into user-info records, fills their user info by looking up slices of the
 * account list and their friend info from the given map, then returns them in member order.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import kotlin.math.min

/**
 * Loads user info and friend info for the team members, querying user info in batches
 * of at most [maximumPageSize] accounts.
 */
internal suspend fun loadTeamMemberUserInfo(
    members: List<TeamMember>?,
    maximumPageSize: Int,
    friendInfoMap: Map<String, FriendInfo>
): List<UserInfoWithTeam>? {
    val users = members?.asSequence()?.map(TeamMemberToUserInfo)?.toList() ?: return null
    val accountList = users.map { it.teamInfo.account }
    val size = accountList.size
    var start = 0
    // With 5 accounts and page size 2 the slices are [0,2), [2,4), [4,5); a page size of zero
    // leaves end equal to start, so no lookup runs.
    var end = min(size, start + maximumPageSize)
    while (start < end) {
        val userInfoMap = TeamRepo.getUserInfoMap(accountList.subList(start, end))
        users.subList(start, end).forEach { user ->
            user.userInfo = userInfoMap[user.teamInfo.account]
            user.friendInfo = friendInfoMap[user.teamInfo.account]
        }
        start = end
        end = min(end + maximumPageSize, size)
    }
    return users
}
