/*
 * Drops repeated signalling events. canFilterSameEvent returns true when an event matches a stored
 * one by type, channel ID and sender, and it stores every event that does not match. Null events,
 * and events without base info, count as filterable and are never stored. Both methods are
 * synchronized on the class, which guards the shared static list; only reset empties it.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.yunxin.kit.alog.ALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventFilterHelper {

  private static final String TAG = "EventFilterHelper";

  /**
   * Holds each accepted event, JOIN and CONTROL included, until reset is called.
   */
  private static final List<ChannelCommonEvent> handledIMEventList = new ArrayList<>();

  public static synchronized boolean canFilterSameEvent(ChannelCommonEvent event) {
    boolean ignore = false;
    if (event == null) {
      ALog.d(TAG, "canFilterSameEvent, event is null. - true");
      return true;
    }
    ChannelBaseInfo baseInfo = event.getChannelBaseInfo();
    if (baseInfo == null) {
      ALog.d(TAG, "canFilterSameEvent, baseInfo is null. - true");
      return true;
    }
    String fromAccountId = event.getFromAccountId();
    String channelId = baseInfo.getChannelId();
    SignallingEventType handlingEventType = event.getEventType();
    // With an empty list the loop does nothing, so the first event of any kind is accepted and
    // stored.
    for (ChannelCommonEvent commonEvent : handledIMEventList) {
      if (commonEvent == null) continue;
      ChannelBaseInfo cBaseInfo = commonEvent.getChannelBaseInfo();
      if (cBaseInfo == null) continue;
      // JOIN and CONTROL events are never treated as duplicates
      if (handlingEventType == SignallingEventType.JOIN
          || handlingEventType == SignallingEventType.CONTROL) {
        continue;
      }

      // Example: an INVITE from A on channel c1 is stored the first time it arrives; a second such
      // INVITE matches here, returns true, and is not added again.
      if (commonEvent.getEventType() == handlingEventType
          && TextUtils.equals(channelId, cBaseInfo.getChannelId())
          && TextUtils.equals(fromAccountId, commonEvent.getFromAccountId())) {
        ignore = true;
        break;
      }
    }

    // Accepted events are kept only so that later duplicates can match them.
    if (!ignore) {
      handledIMEventList.add(event);
    }

    ALog.d(TAG, "canFilterSameEvent,  handlingEventType is " + handlingEventType + ".- " + ignore);
    return ignore;
  }

  public static synchronized void reset() {
    handledIMEventList.clear();
  }
}
