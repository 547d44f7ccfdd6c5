/*
 * Holds share content for one Activity and hands it to MyShareUtils for sharing to WeChat. Callers
 * set content with a setShareContent overload and then call a share method. Each share method
 * first checks that WeChat is installed, and if it isn't, shows a toast and returns. Fields
 * persist between calls, so any field an overload doesn't assign keeps its earlier value.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lovepettalk.R;

public class ShareUtils {
    private static final String TAG = "ShareUtils";

    private Activity activity;
    private String title = "";
    private String description = "";

    private String imageUrl;//图片路径（分享图片和链接都需要）

    public static final int SHARE_SUCCESS = 0;//表示分享成功
    private String linkUrl = "";
    private int iconRes = R.mipmap.ic_launcher;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String title, String description, String linkUrl, String imageUrl) {
        this.title = title;
        this.description = description;

        // An empty or null imageUrl keeps whatever image was set before instead of clearing it.
        if (!TextUtils.isEmpty(imageUrl))
            this.imageUrl = imageUrl;

        this.linkUrl = linkUrl;
    }

    /**
     * The bitmap is not stored. This only blanks the text fields, leaving imageUrl and iconRes as
     * they were.
     */
    public void setShareContent(Bitmap bitmap) {
        this.title = "";
        this.description = "";
        this.linkUrl = "";
    }

    public void setShareContent(String title, String description, String linkUrl, int iconRes) {
        this.title = title;
        this.description = description;
        this.linkUrl = linkUrl;
        // A zero or negative resource id keeps the current icon, which starts as the launcher
        // icon.
        if (iconRes > 0)
            this.iconRes = iconRes;
    }

    /**
     * Image-only content with blank text. Since the four-argument overload ignores an empty
     * imgUrl, passing "" keeps the previous image.
     */
    public void setShareContent(String imgUrl) {
        setShareContent("", "", "", imgUrl);
    }

    public void shareWx() {
        if (!AppUtil.checkWeChatInstalled(activity)) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        //0：分享给微信好友
        MyShareUtils.shareToWx(activity, 0, linkUrl, title, description, imageUrl, iconRes);
    }

    public void shareWxCircle() {
        if (!AppUtil.checkWeChatInstalled(activity)) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        //1：分享到朋友圈
        MyShareUtils.shareToWx(activity, 1, linkUrl, title, description, imageUrl, iconRes);
    }

    /**
     * 图片分享
     */
    public void shareWxImage(int scene) {
        if (!AppUtil.checkWeChatInstalled(activity)) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        // scene is passed straight through. The link and text fields are not used for an image
        // share.
        MyShareUtils.imageShare(activity, imageUrl, scene);
    }


}
