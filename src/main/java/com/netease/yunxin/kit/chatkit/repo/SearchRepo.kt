/*
 * Matches a query string against the user's friends, advanced teams and normal teams, and returns
 * the hits through a FetchCallback. Each search method starts an IO coroutine and fetches
 * candidates from the providers. It asks the shared SearchEngine whether the query matches a
 * field, wraps each hit with its match info and a HitType, and then posts the whole list back on
 * the main thread. Friend candidates come from getSearchContactList, which joins friend account
 * ids, friend records and user info before any matching happens.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo
import com.netease.yunxin.kit.chatkit.utils.SearchEngine
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SearchRepo {

  private const val TAG = "SearchRepo"
  private const val LIB_TAG = "SearchKit"

  /**
   * One engine instance is shared by every search call, and a null result from searchText means no
   * match.
   */
  private val searchEngine = SearchEngine()

  /**
   * Checks the alias, then the user name, then the account, and keeps only the first field that
   * matches, so each friend appears at most once. For example, a friend whose alias and account
   * both match is returned once, tagged HitType.Alias.
   */
  @JvmStatic
  fun searchFriend(text: String, callback: FetchCallback<List<FriendSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchFriend:$text")
    CoroutineScope(Dispatchers.IO).launch {
      val list = getSearchContactList()
      val resultList = mutableListOf<FriendSearchInfo>()
      list.forEach { info ->
        info.alias?.let { alias ->
          val searchResult = searchEngine.searchText(alias, text)
          if (searchResult != null) {
            FriendSearchInfo(info).apply {
              this.hitInfo = searchResult
              hitType = HitType.Alias
              resultList.add(this)
            }
            // Works as a continue, skipping the remaining field checks for this friend.
            return@forEach
          }
        }
        if (info.userInfo?.name != null) {
          val searchResult = searchEngine.searchText(info.userInfo?.name!!, text)
          if (searchResult != null) {
            FriendSearchInfo(info).apply {
              this.hitInfo = searchResult
              hitType = HitType.UserName
              resultList.add(this)
            }
            return@forEach
          }
        }
        // The account is reached only when the alias and the user name were missing or did not
        // match.
        val searchResult = searchEngine.searchText(info.account, text)
        if (searchResult != null) {
          FriendSearchInfo(info).apply {
            this.hitInfo = searchResult
            hitType = HitType.Account
            resultList.add(this)
          }
          return@forEach
        }
      }
      ALog.d(LIB_TAG, TAG, "searchFriend,result:${resultList.size}")
      // The callback runs on the main dispatcher, and this code calls only onSuccess, passing an
      // empty list when nothing matched.
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(resultList) }
    }
  }

  /**
   * Matches only the names of advanced-type teams the user belongs to, and every hit is tagged
   * HitType.TeamName.
   */
  @JvmStatic
  fun searchTeam(text: String, callback: FetchCallback<List<TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchTeam:$text")
    CoroutineScope(Dispatchers.IO).launch {
      val teams = TeamProvider.getMyTeamListByType(TeamTypeEnum.Advanced)
      val resultList = mutableListOf<TeamSearchInfo>()
      teams.forEach { team ->
        val searchResult = searchEngine.searchText(team.name, text)
        if (searchResult != null) {
          TeamSearchInfo(team).apply {
            this.hitInfo = searchResult
            hitType = HitType.TeamName
            resultList.add(this)
          }
        }
      }
      ALog.d(LIB_TAG, TAG, "searchTeam,result:${resultList.size}")
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(resultList) }
    }
  }

  /**
   * Same matching as searchTeam, but over normal-type teams, so callers choose the method by team
   * type.
   */
  @JvmStatic
  fun searchGroup(text: String, callback: FetchCallback<List<TeamSearchInfo>>) {
    ALog.d(LIB_TAG, TAG, "searchGroup:$text")
    CoroutineScope(Dispatchers.IO).launch {
      val teams = TeamProvider.getMyTeamListByType(TeamTypeEnum.Normal)
      val resultList = mutableListOf<TeamSearchInfo>()
      teams.forEach { team ->
        val searchResult = searchEngine.searchText(team.name, text)
        if (searchResult != null) {
          TeamSearchInfo(team).apply {
            this.hitInfo = searchResult
            hitType = HitType.TeamName
            resultList.add(this)
          }
        }
      }
      ALog.d(LIB_TAG, TAG, "searchGroup,result:${resultList.size}")
      CoroutineScope(Dispatchers.Main).launch { callback.onSuccess(resultList) }
    }
  }

  /**
   * Runs synchronously on the caller's thread, and searchFriend calls it inside its IO coroutine.
   */
  fun getSearchContactList(): List<FriendInfo> {
    ALog.d(LIB_TAG, TAG, "getContactList")
    val list = mutableListOf<FriendInfo>()
    val contactList = FriendProvider.getMyFriendAccounts()
    // With no friend accounts, the friend list and user info lookups are skipped and an empty list
    // is returned.
    if (contactList.isEmpty()) {
      return list
    }
    // Keyed by account so each user info record can find its friend record, and a duplicated
    // account keeps the last friend entry.
    val friendMap = mutableMapOf<String?, FriendInfo>()
    FriendProvider.getFriendList().forEach { friendInfo ->
      friendMap[friendInfo.account] = friendInfo
    }
    // Result order follows the user info list, and accounts without a friend record are dropped.
    // Each kept FriendInfo is changed in place by setting its userInfo.
    UserInfoProvider.getUserInfo(contactList).forEach { info ->
      val friendInfo = friendMap[info.account]
      if (friendInfo != null) {
        friendInfo.userInfo = info
        list.add(friendInfo)
      }
    }
    ALog.d(LIB_TAG, TAG, "getContactList,result:${list.size}")
    return list
  }
}
