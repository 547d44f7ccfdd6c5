/*
 * Suspending identity function: invoke returns whatever Void? value it receives.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateTeamNameResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
