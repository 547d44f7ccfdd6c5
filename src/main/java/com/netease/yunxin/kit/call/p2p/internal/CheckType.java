/*
 * Two int flags, 0x01 and 0x02, that @IntDef lets lint enforce on annotated ints; they are kept in
 * source only.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CheckType.CALL_ID, CheckType.CHANNEL_ID})
@Retention(RetentionPolicy.SOURCE)
public @interface CheckType {
  int CALL_ID = 0x01;
  int CHANNEL_ID = 0x02;
}
