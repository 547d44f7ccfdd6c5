/* Stand-in for NetEase CallKit UI (com.netease.yunxin.nertc.ui, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.ui.base;

import android.content.Context;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Supplied by the app: nicknames and avatars the call screen shows. Each method returns whether
 * it handled the request.
 */
public interface UserInfoHelper {
    boolean fetchNickname(String account, Function1<? super String, Unit> callback);

    boolean fetchNicknameByTeam(String teamId, String account, Function1<? super String, Unit> callback);

    boolean loadAvatar(Context context, String account, ImageView imageView);
}
