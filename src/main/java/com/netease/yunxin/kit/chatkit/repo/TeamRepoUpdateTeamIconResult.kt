/*
 * Suspending identity function that returns its Void? argument with no processing.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateTeamIconResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
