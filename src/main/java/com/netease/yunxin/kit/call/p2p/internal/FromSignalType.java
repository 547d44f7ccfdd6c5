/*
 * Source-only @IntDef constants NONE, CANCEL, REJECT and CLOSE, valued 0 to 3, which limit
 * annotated ints to these four values.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FromSignalType.NONE, FromSignalType.CANCEL, FromSignalType.REJECT, FromSignalType.CLOSE})
@Retention(RetentionPolicy.SOURCE)
public @interface FromSignalType {
  int NONE = 0x00;
  int CANCEL = 0x01;
  int REJECT = 0x02;
  int CLOSE = 0x03;
}
