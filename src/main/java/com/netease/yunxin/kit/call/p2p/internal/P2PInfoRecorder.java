/*
 * Holds the state of one one-to-one call: the four call-state objects and which one is current,
 * the mapping between IM account ids and RTC uids, both users, and the RTC, IM and configuration
 * records. The constructor builds each state object around this recorder and starts in the idle
 * state. The states and callers then switch states through setCurrentState or the lock and unlock
 * pair. reset clears per-call data between calls but keeps the current user and configuration, and
 * destroy clears those too. cloneNew builds a recorder carrying the same values.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.AccId2RtcUidMap;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.CallOutState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.CallState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.DialogState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.IdleState;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.state.InvitedState;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.ArrayList;
import java.util.List;

public final class P2PInfoRecorder {

  private static final String TAG = "P2PInfoRecorder";

  /**
   * Equals 30000; ConfigInfo.timeout starts at this value and returns to it on reset.
   */
  private static final long DEFAULT_TIME_OUT = 30 * 1000;

  // 各状态实例
  private final IdleState idleState;
  /**
   * Each state object is made once per recorder and reused across calls; reset only calls release
   * on the current one.
   */
  private final CallOutState calloutState;
  private final InvitedState invitedState;
  private final DialogState dialogState;

  // call 版本
  public final String version = "2.1.2";

  /**
   * Written only by lockCurrentState and unlockCurrentState, read by reset. While it is true,
   * reset leaves the current state unreleased.
   */
  private volatile boolean lockedState;

  //Mapping between IM account ids and rtc uids of the call members
  public final AccId2RtcUidMap memberInfoMap = new AccId2RtcUidMap();

  //The other party's user information
  public final UserInfo otherUser = new UserInfo();

  //The current IM account id, and the p2p-related rtc uid
  public final UserInfo currentUser = new UserInfo();

  //Configuration information
  public final ConfigInfo configInfo = new ConfigInfo();

  // RTC configuration information for this call
  //Includes channel name and token, etc.
  public final RtcInfo rtcInfo = new RtcInfo();

  //The IM channel information for this call
  public final IMInfo imInfo = new IMInfo();

  /**
   * Neither reset nor destroy clears appKey, so it carries over from one call to the next.
   */
  public String appKey;

  public String callId;

  /**
   * Cleared to false by reset, together with callId.
   */
  public boolean isCaller;

  /**
   * Written by setCurrentState without a lock, and by the lock and unlock methods under the
   * object's monitor.
   */
  public CallState currentState;

  public P2PInfoRecorder() {
    // Every state gets this recorder before the constructor finishes, so state constructors see
    // the fields in their initial values.
    idleState = new IdleState(this);
    calloutState = new CallOutState(this);
    invitedState = new InvitedState(this);
    dialogState = new DialogState(this);
    // The state objects must exist before this line, because getIdleState returns the field set
    // just above.
    currentState = getIdleState();
  }

  // Records the rtc uids of the given members and updates the current and other user accordingly
  public void batchUpdateRtcUid(List<MemberInfo> memberInfoList) {
    if (memberInfoList == null) {
      return;
    }
    // Iterates over a copy, so the loop walks the members as they were at the time of the call.
    List<MemberInfo> tempList = new ArrayList<>(memberInfoList);
    try {
      for (MemberInfo info : tempList) {
        // Null entries are skipped; the remaining members are still recorded.
        if (info == null) {
          continue;
        }
        String accId = info.getAccountId();
        memberInfoMap.record(accId, info.getUid());
        // TextUtils.equals counts two nulls as equal. A member with a null account id therefore
        // matches a current user whose accId is still null. Because of the else-if, a member
        // matching both users only updates currentUser. Example: members A and B, where
        // currentUser is A and otherUser is B, set both rtcUids. A third member C is only recorded
        // in memberInfoMap.
        if (TextUtils.equals(accId, currentUser.accId)) {
          currentUser.rtcUid = info.getUid();
        } else if (TextUtils.equals(accId, otherUser.accId)) {
          otherUser.rtcUid = info.getUid();
        }
      }
    }catch (Exception e){
      // Any exception is logged and swallowed, so members handled before the failure stay
      // recorded.
      ALog.e(TAG,"batchUpdateRtcUid",e);
    }
  }

  public int canOperate(int operation) {
    // The current state decides the code, so the same operation can give different results
    // depending on which state is current.
    return getCurrentState().errorCode(operation);
  }

  public ChannelType channelType(){
    return imInfo.channelType;
  }

  public P2PInfoRecorder cloneNew() {
    P2PInfoRecorder newRecorder = new P2PInfoRecorder();
    newRecorder.appKey = this.appKey;
    newRecorder.callId = this.callId;
    newRecorder.isCaller = this.isCaller;
    // Copies the reference to this recorder's state object, not one of the new recorder's own
    // states.
    newRecorder.currentState = this.currentState;
    // Each updateForNew copies field by field. Object fields such as IMInfo.fullInfo end up shared
    // between the two recorders.
    newRecorder.rtcInfo.updateForNew(this.rtcInfo);
    newRecorder.imInfo.updateForNew(this.imInfo);
    newRecorder.configInfo.updateForNew(this.configInfo);
    newRecorder.otherUser.updateForNew(this.otherUser);
    newRecorder.currentUser.updateForNew(this.currentUser);
    // The lock flag is carried over, so a locked original yields a locked copy.
    newRecorder.lockedState = this.lockedState;
    newRecorder.memberInfoMap.updateForNew(this.memberInfoMap);
    return newRecorder;
  }

  // Get the current user's IM account id
  public String currentUserAccId() {
    return currentUser.accId;
  }

  // Get the current user's rtc uid
  public long currentUserRtcUid() {
    return currentUser.rtcUid;
  }

  // Release resources
  public void destroy() {
    // reset runs first to clear per-call data and release the state. The fields reset leaves alone
    // are cleared afterwards.
    reset();
    currentUser.reset();
    configInfo.reset();
  }

  // Obtain the im account id associated with the rtc room uid
  public String getAccId(long uid, boolean includeInvalid) {
    // Delegates to AccId2RtcUidMap; includeInvalid is passed through unchanged.
    return memberInfoMap.getAccId(uid, includeInvalid);
  }

  public String getCallId() {
    return callId;
  }

  public CallOutState getCallOutState() {
    return calloutState;
  }

  public CallState getCurrentState() {
    return currentState;
  }

  public DialogState getDialogState() {
    return dialogState;
  }

  public IdleState getIdleState() {
    return idleState;
  }

  public InvitedState getInvitedState() {
    return invitedState;
  }

  public String getRtcToken() {
    return rtcInfo.token;
  }

  // Obtain the rtc room uid corresponding to the im AccId
  public long getRtcUid(String accId, boolean includeInvalid) {
    return memberInfoMap.getRtcUid(accId, includeInvalid);
  }

  public String imChannelId(){
    return imInfo.channelId;
  }

  public int initRtcMode() {
    return configInfo.initRtcMode;
  }

  public boolean isEnableAutoJoinWhenCalled() {
    return configInfo.enableAutoJoinWhenCalled;
  }

  public boolean isEnableJoinRtcWhenCall() {
    return configInfo.enableJoinRtcWhenCall;
  }

  // Lock the current state; a locked state is not released on reset
  public synchronized void lockCurrentState(CallState state) {
    // Synchronized together with unlockCurrentState, so the flag and the state are written as a
    // pair.
    ALog.dApi(TAG, new ParameterMap("lockCurrentState").append("state", state.getStatus()));
    lockedState = true;
    currentState = state;
  }

  // Reset, this call ends
  public void reset() {
    ALog.d(TAG, "reset");
    // reset leaves appKey, currentUser, configInfo and lockedState untouched, so a lock survives a
    // reset.
    memberInfoMap.clear();
    callId = null;
    isCaller = false;
    rtcInfo.reset();
    imInfo.reset();
    otherUser.reset();
    if (!lockedState) {
      // release is called on whichever state is current at this point; currentState itself is not
      // changed here.
      currentState.release();
    }
  }

  // Set the current state
  public void setCurrentState(CallState state) {
    // Replaces the state even while it is locked; lockedState is not checked here.
    ALog.dApi(TAG, new ParameterMap("setCurrentState").append("currentState", state.getStatus()));
    currentState = state;
  }

  @Override
  public String toString() {
    // appKey is run through InfoFilterUtils.subInfo instead of being printed as stored.
    return "P2PInfoRecorder{"
        + ", idleState="
        + idleState
        + ", calloutState="
        + calloutState
        + ", invitedState="
        + invitedState
        + ", dialogState="
        + dialogState
        + ", version='"
        + version
        + '\''
        + ", lockedState="
        + lockedState
        + ", memberInfoMap="
        + memberInfoMap
        + ", otherUser="
        + otherUser
        + ", currentUser="
        + currentUser
        + ", configInfo="
        + configInfo
        + ", rtcInfo="
        + rtcInfo
        + ", imInfo="
        + imInfo
        + ", appKey='"
        + InfoFilterUtils.subInfo(appKey)
        + '\''
        + ", callId='"
        + callId
        + '\''
        + ", isCaller="
        + isCaller
        + ", currentState="
        + currentState
        + '}';
  }

  // Unlock the current state and set the given one
  public synchronized void unlockCurrentState(CallState state) {
    ALog.dApi(TAG, new ParameterMap("unlockCurrentState").append("state", state.getStatus()));
    // Clears the lock and sets the state in one synchronized step, so the next reset releases the
    // new state.
    lockedState = false;
    currentState = state;
  }

  // Configuration information
  public static class ConfigInfo {
    /**
     * These defaults are repeated in reset. Changing one without the other makes a fresh object
     * differ from a reset one.
     */
    public boolean audio2Video = false;
    public boolean video2Audio = false;
    public boolean enableAutoJoinWhenCalled = false;
    public boolean enableJoinRtcWhenCall = false;
    public boolean enableSignalOffline = true;
    public long timeout = DEFAULT_TIME_OUT;
    public int initRtcMode = 1;

    /**
     * Private, but still reachable from P2PInfoRecorder.destroy because nested members are visible
     * inside the enclosing class.
     */
    private void reset() {
      audio2Video = false;
      video2Audio = false;
      enableAutoJoinWhenCalled = false;
      enableJoinRtcWhenCall = false;
      enableSignalOffline = true;
      timeout = DEFAULT_TIME_OUT;
      initRtcMode = 1;
    }

    @Override
    public String toString() {
      return "ConfigInfo{"
          + "audio2Video="
          + audio2Video
          + ", video2Audio="
          + video2Audio
          + ", enableAutoJoinWhenCalled="
          + enableAutoJoinWhenCalled
          + ", enableJoinRtcWhenCall="
          + enableJoinRtcWhenCall
          + ", enableSignalOffline="
          + enableSignalOffline
          + ", timeout="
          + timeout
          + ", initRtcMode="
          + initRtcMode
          + '}';
    }

    /**
     * Copies all seven fields, including timeout and initRtcMode.
     */
    public void updateForNew(ConfigInfo other){
      this.audio2Video = other.audio2Video;
      this.video2Audio = other.video2Audio;
      this.enableAutoJoinWhenCalled = other.enableAutoJoinWhenCalled;
      this.enableJoinRtcWhenCall = other.enableJoinRtcWhenCall;
      this.enableSignalOffline = other.enableSignalOffline;
      this.timeout = other.timeout;
      this.initRtcMode=other.initRtcMode;
    }
  }

  // User information
  public static class UserInfo {
    public String accId;
    /**
     * Stays 0 until batchUpdateRtcUid finds a member with this accId, and goes back to 0 on reset.
     */
    public long rtcUid = 0;

    /**
     * Only called through reset for otherUser and destroy for currentUser, so the current user's
     * identity survives between calls.
     */
    private void reset() {
      accId = null;
      rtcUid = 0;
    }

    @Override
    public String toString() {
      return "UserInfo{" +
              "accId='" + accId + '\'' +
              ", rtcUid=" + rtcUid +
              '}';
    }

    /**
     * Copies both fields; the String is shared, not duplicated.
     */
    public void updateForNew(UserInfo other){
      this.rtcUid = other.rtcUid;
      this.accId = other.accId;
    }
  }

  // RTC information
  public static class RtcInfo {
    //rtc channel name
    public String channelName;
    //rtc channel id
    public long channelId;
    //rtc channel token
    public String token;
    //rtc channel token TTL time
    public long tokenTTL;

    /**
     * Both are logged through InfoFilterUtils.subInfo with an extra 0.1 argument rather than
     * printed raw.
     */
    public String requestForChannelInfo;
    public String responseForChannelInfo;

    /**
     * Every field goes back to null or 0, so after reset getRtcToken returns null.
     */
    private void reset() {
      channelId = 0;
      channelName = null;
      token = null;
      tokenTTL = 0;
      requestForChannelInfo = null;
      responseForChannelInfo = null;
    }

    @Override
    public String toString() {
      return "RtcInfo{"
          + "channelName='"
          + channelName
          + '\''
          + ", channelId='"
          + channelId
          + '\''
          + ", token='"
          + InfoFilterUtils.subInfo(token)
          + '\''
          + ", tokenTTL="
          + tokenTTL
          + ", requestForChannelInfo='"
          + InfoFilterUtils.subInfo(requestForChannelInfo, 0.1)
          + '\''
          + ", responseForChannelInfo='"
          + InfoFilterUtils.subInfo(responseForChannelInfo, 0.1)
          + '\''
          + '}';
    }

    /**
     * Copies all six fields; nothing is validated.
     */
    public void updateForNew(RtcInfo other){
      this.channelName = other.channelName;
      this.channelId = other.channelId;
      this.token = other.token;
      this.tokenTTL = other.tokenTTL;
      this.requestForChannelInfo = other.requestForChannelInfo;
      this.responseForChannelInfo = other.responseForChannelInfo;
    }
  }

  // IM Channel information
  public static class IMInfo {
    //IM channel id
    public String channelId;
    //IM channel name
    public String channelName;
    //IM additional information
    public String extraInfo;
    //Request id
    public String requestId;
    //Saved copy of the IM channel extension information
    public String globalExtraCopy = null;
    //IM channel type
    public ChannelType channelType;
    // Im channel related information
    public ChannelFullInfo fullInfo;

    /**
     * Every field, fullInfo included, goes back to null; a later call must fill them in again.
     */
    private void reset() {
      channelId = null;
      channelName = null;
      extraInfo = null;
      requestId = null;
      globalExtraCopy = null;
      channelType = null;
      fullInfo = null;
    }

    @Override
    public String toString() {
      return "IMInfo{"
          + "channelId='"
          + channelId
          + '\''
          + ", channelName='"
          + channelName
          + '\''
          + ", extraInfo='"
          + extraInfo
          + '\''
          + ", requestId='"
          + requestId
          + '\''
          + ", globalExtraCopy='"
          + globalExtraCopy
          + '\''
          + ", channelType="
          + channelType
          + ", fullInfo="
          + fullInfo
          + '}';
    }

    /**
     * fullInfo is copied by reference, so changes through either recorder's IMInfo.fullInfo are
     * seen by both.
     */
    public void updateForNew(IMInfo other){
      this.channelId = other.channelId;
      this.channelName = other.channelName;
      this.extraInfo = other.extraInfo;
      this.requestId = other.requestId;
      this.globalExtraCopy = other.globalExtraCopy;
      this.channelType = other.channelType;
      this.fullInfo = other.fullInfo;
    }
  }
}
