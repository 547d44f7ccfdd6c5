/*
 * Supplies the NIM SDK with user info, notification names, avatars and titles. User info comes
 * from the corekit local lookup. Team notifications parse the team's server extension JSON into a
 * TeamExtBean and pick the doctor fields when the running package id is com.fendaria.lovepettalk,
 * and the user fields otherwise. The name falls back to the team name, and the avatar falls back
 * to the launcher icon. Avatar images are loaded through Glide, and the calling thread blocks for
 * up to 200 ms per load.
 */
package com.fendaria.lovepettalk.nim.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 用户信息提供者
 */
public class NimUserInfoProvider implements UserInfoProvider {
    private static final String TAG = "NimUserInfoProvider";

    /**
     * Used for the package-name check, resources and Glide, so every notifier method depends on it
     * being set.
     */
    private Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        // Passes the local lookup result through unchanged; getAvatarForMessageNotifier also
        // relies on this for P2P avatars.
        UserInfo userInfoLocal = com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider.getUserInfoLocal(account);
        Log.e(TAG, "getUserInfo: " + userInfoLocal);
        return userInfoLocal;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        String name = null;
        // Only team sessions produce a name; for P2P and every other session type the name stays
        // null and the method returns null.
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamProvider.INSTANCE.getTeamById(sessionId);
            // A missing team leaves both jsonObject and teamExtBean null, so the extension branch
            // yields null and no team name is available either.
            JSONObject jsonObject = team == null ? null : JSON.parseObject(team.getExtServer());
            TeamExtBean teamExtBean = jsonObject == null ? null : JSON.toJavaObject(jsonObject, TeamExtBean.class);
            String packageName = context.getApplicationInfo().packageName;
            // Running as com.fendaria.lovepettalk shows the doctor fields from the team ext data;
            // any other package id shows the user fields.
            if (teamExtBean == null) {
                name = null;
            } else if (packageName.equals("com.fendaria.lovepettalk")) {
                name = teamExtBean.getDoctorName();
            } else {
                name = teamExtBean.getUserName();
            }
            // 扩展信息里没有名称时，使用群本身的名称
            if (TextUtils.isEmpty(name) && team != null) {
                name = team.getName();
            }
        }
        // Turns an empty string into null, so callers see either null or a non-empty name.
        if(TextUtils.isEmpty(name)){
            return null;
        }
        return name;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String sessionId) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] avatar = new String[1];

        if (SessionTypeEnum.P2P == sessionTypeEnum) {
            // P2P sessions use the session id as the account, so the avatar comes from the same
            // local lookup as getUserInfo.
            com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo = getUserInfo(sessionId);
            if (userInfo != null) {
                avatar[0] = userInfo.getAvatar();
            }
        } else if (SessionTypeEnum.Team == sessionTypeEnum) {
            Team team = TeamProvider.INSTANCE.getTeamById(sessionId);
            Log.e(TAG, "getAvatarForMessageNotifier: " + (team == null ? null : team.getExtServer()));
            JSONObject jsonObject = team == null ? null : JSON.parseObject(team.getExtServer());
            TeamExtBean teamExtBean = jsonObject == null ? null : JSON.toJavaObject(jsonObject, TeamExtBean.class);
            String packageName = context.getApplicationInfo().packageName;
            // Same package rule as the display name: doctorImg under com.fendaria.lovepettalk,
            // userImg for any other package id; no ext data leaves avatar[0] null.
            if (packageName.equals("com.fendaria.lovepettalk")) {
                if (teamExtBean != null) {
                    avatar[0] = teamExtBean.getDoctorImg();
                }
            } else {
                if (teamExtBean != null) {
                    avatar[0] = teamExtBean.getUserImg();
                }
            }
        }
        try {
            countDownLatch.await(200, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        // Glide is skipped for a null or empty URL.
        if (!TextUtils.isEmpty(avatar[0])) {
            bitmap = getNotificationBitmapFromCache(avatar[0]);
        }
        // Reached when there was no URL, or when loading failed or timed out. If the launcher
        // drawable is not a BitmapDrawable, the result stays null.
        if (bitmap == null) {
            if (SessionTypeEnum.Team == sessionTypeEnum || SessionTypeEnum.SUPER_TEAM == sessionTypeEnum) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }
        return bitmap;
    }

    public Bitmap getNotificationBitmapFromCache(String avatar) {
        if(TextUtils.isEmpty(avatar)){
            return  null;
        }
        // The avatar is decoded as a centre-cropped square the size of the 48 dp dimension,
        // converted to pixels.
        int size = (int) context.getResources().getDimension(R.dimen.dimen_48_dp);
        Bitmap bitmap = null;
        try {
            // submit().get() blocks for up to 200 ms. A timeout or any other exception is caught
            // and yields null, which sends the caller to the launcher-icon fallback.
            bitmap = Glide.with(context).asBitmap().load(avatar)
                    .apply(new RequestOptions().centerCrop().override(size, size)).submit().get(200, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public String getDisplayTitleForMessageNotifier(IMMessage message) {
        // Every message gets the same fixed title, whatever its session or content.
        return "你有一条新消息";
    }

}
