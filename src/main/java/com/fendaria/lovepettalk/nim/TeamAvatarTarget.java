/*
 * Glide target that turns the loaded team avatar into a Bitmap for the notification's large icon,
 * then resumes the notification chain. On success the drawable is drawn onto a new bitmap of its
 * intrinsic size. On failure the default head image is used if it is a BitmapDrawable. Either way
 * it calls onTeamAvatarReady with the bean and message carried by the TeamInfoCallback.
 */
package com.fendaria.lovepettalk.nim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;

public class TeamAvatarTarget extends SimpleTarget<Drawable> {
    public final TeamInfoCallback infoCallback;
    public final TeamExtBean bean;

    public TeamAvatarTarget(TeamInfoCallback infoCallback,TeamExtBean bean){
        this.infoCallback = infoCallback;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the bitmap, or draw() renders at the drawable's earlier bounds.
        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        resource.draw(canvas);
        infoCallback.notification.largeIcon = bitmap;
        MsgNotification.onTeamAvatarReady(infoCallback.notification, bean, infoCallback.message);

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // 下载头像失败，使用默认头像
        Drawable drawable = MsgNotification.getContext(infoCallback.notification).getResources().getDrawable(R.mipmap.icon_default_head);
        // If the default is not a BitmapDrawable, largeIcon stays null after refreshUnreadCount's
        // reset, and showNotification returns without posting.
        if (drawable instanceof BitmapDrawable) {
            infoCallback.notification.largeIcon = ((BitmapDrawable) drawable).getBitmap();
        }
        MsgNotification.onTeamAvatarReady(infoCallback.notification, bean, infoCallback.message);
    }
}
