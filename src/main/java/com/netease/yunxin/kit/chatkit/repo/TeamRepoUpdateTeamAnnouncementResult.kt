/*
 * Suspending identity function: invoke returns the given Void? value as is.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateTeamAnnouncementResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
