/*
 * Suspending identity function: invoke returns its Void? argument untouched.
 */
package com.netease.yunxin.kit.chatkit.repo

class TeamRepoUpdateMemberNickResult constructor() : suspend (Void?) -> Void? {
    override suspend operator fun invoke(param: Void?): Void? = param
}
