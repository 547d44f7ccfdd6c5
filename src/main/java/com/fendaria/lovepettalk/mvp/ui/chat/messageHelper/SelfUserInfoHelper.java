/*
 * Supplies the call UI with a display name and an avatar for an IM account by implementing the
 * nertc UserInfoHelper callbacks. fetchNickname always queries the server and answers later
 * through the callback. It falls back first to the stored doctor's name from PetCommonUtil and
 * then to a connecting notice. loadAvatar answers right away from the SDK's user lookup, falling
 * back to the doctor's head image, and team nicknames are not looked up.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.yunxin.nertc.ui.base.UserInfoHelper;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class SelfUserInfoHelper implements UserInfoHelper {
    private static final String TAG = "SelfUserInfoHelper";
    private String nickname = "";

    /**
     * Returns false without ever invoking the callback.
     */
    @Override
    public boolean fetchNicknameByTeam(@NotNull String teamId, @NotNull String account, @NotNull Function1<? super String, Unit> callback) {
        return false;
    }

    /**
     * The true return comes back before the request completes; the name arrives later on the
     * callback.
     */
    @Override
    public boolean fetchNickname(@NotNull String account, @NotNull final Function1<? super String, Unit> callback) {
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        Log.e(TAG, "fetchNickname: " + userInfo);
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    // The result code and throwable are ignored, so a failed request with a null
                    // list reports the raw account id. With users present, a non-empty server name
                    // wins; otherwise the doctor's name is used, or the connecting notice if no
                    // doctor is stored.
                    @Override
                    public void onResult(int i, List<NimUserInfo> users, Throwable throwable) {
                        Log.e(TAG, "onResult: " + users);
                        if (users != null && !users.isEmpty()) {
                            if (!TextUtils.isEmpty(users.get(0).getName())) {
                                callback.invoke("" + users.get(0).getName());
                            } else {
                                if (PetCommonUtil.getDoctor() != null) {
                                    // Concatenating with an empty string turns a null doctor name
                                    // into the text null.
                                    callback.invoke("" + PetCommonUtil.getDoctor().getDoctorName());
                                } else {
                                    callback.invoke("正在接通中....");
                                }
                            }
                        }
                        else {
                            callback.invoke(account);
                        }

                    }
                });
        return true;
    }

    /**
     * With no cached user or an empty avatar URL, the doctor's head image is tried, and false is
     * returned only when no doctor is stored either.
     */
    @Override
    public boolean loadAvatar(@NotNull Context context, @NotNull String account, @NotNull ImageView imageView) {
        UserService uService = NIMClient.getService(UserService.class);
        UserInfo user = uService.getUserInfo(account);
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            if (PetCommonUtil.getDoctor() != null) {
                GlideUtils.loadCircleImageViewLoading(PetCommonUtil.getDoctor().getHeadImageUrl(), imageView, R.mipmap.icon_default_head, R.mipmap.icon_default_head);
                return true;
            } else {
                return false;
            }
        } else {
            // The avatar is drawn as a circle, with icon_default_head shown while it loads and if
            // loading fails.
            GlideUtils.loadCircleImageViewLoading(user.getAvatar(), imageView, R.mipmap.icon_default_head, R.mipmap.icon_default_head);
            return true;
        }
    }
}
