/*
 * Suspending identity function whose invoke returns the Void? argument it receives.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateBeInviteModeResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
