/*
 * Suspending identity function: invoke returns the same TeamMember list reference, or null,
 * without copying.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

class TeamRepoTransferTeamResult : suspend (List<TeamMember>?) -> List<TeamMember>? {
    override suspend operator fun invoke(param: List<TeamMember>?): List<TeamMember>? = param
}
