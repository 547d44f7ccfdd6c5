/*
 * Suspending identity function: invoke hands back its Void? argument unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoSetTeamNotifyResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
