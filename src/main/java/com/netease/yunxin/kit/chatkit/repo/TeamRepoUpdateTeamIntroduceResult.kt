/*
 * Suspending identity function: invoke hands its Void? argument back unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateTeamIntroduceResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
