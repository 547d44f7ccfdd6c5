/*
 * Suspending identity function: invoke yields exactly the Void? argument passed in.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateTeamInfoPrivilegeResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
