/*
 * Suspending identity function: invoke passes its Void? argument straight back.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateInviteModeResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
