/*
 * Shows a full-screen side dialog with two share buttons and a dismiss area; the share data is set
 * beforehand through the chained setters. Tapping a share button closes the dialog, calls
 * FullVideoShareListener.onWeChatSkip, passes the stored title, content, shareUrl and imgUrl to
 * ShareUtils, and then calls shareWx or shareWxCircle. ShareUtils is created only when the context
 * is an Activity; otherwise the share buttons only close the dialog.
 */
package com.fendaria.lovepettalk.mvp.ui.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.ShareUtils;

public class VideoShareDialog extends Dialog implements View.OnClickListener {

    /**
     * These values stay null until a setter is called and are passed to ShareUtils as they are.
     */
    private String title;
    private String content;
    private String shareUrl;
    private String imgUrl;
    private String itemId;

    private ShareUtils shareUtils;
    private FullVideoShareListener shareListener;

    public VideoShareDialog(@NonNull Context context) {
        super(context, R.style.videoChooseDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_share, null);
        setContentView(view);
        // ShareUtils takes an Activity, so any other context leaves shareUtils null and no share
        // is started.
        if (context instanceof Activity){
            shareUtils = new ShareUtils((Activity) context);
        }

        ImageView tv_wechat_friend = view.findViewById(R.id.tv_wechat_friend);
        ImageView tv_wechat_circle = view.findViewById(R.id.tv_wechat_circle);
        FrameLayout layout_left = view.findViewById(R.id.fl_left);
        // Each view is checked for null, so a layout without one of these ids still works and
        // simply lacks that action.
        if(tv_wechat_friend!=null){
            tv_wechat_friend.setOnClickListener(this);
        }
        if(tv_wechat_circle!=null){
            tv_wechat_circle.setOnClickListener(this);
        }
        if(layout_left!=null){
            layout_left.setOnClickListener(this);
        }
    }

    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_wechat_friend:
                // The dialog is dismissed first, so it closes even when shareUtils is null.
                dismiss();
                if (shareUtils!=null){
                    // The listener is told before the share starts, so it can react before control
                    // passes to ShareUtils.
                    if (shareListener!=null){
                        shareListener.onWeChatSkip();
                    }
                    // The content is set again on every tap, so values changed through the setters
                    // after construction are the ones shared.
                    shareUtils.setShareContent(title, content, shareUrl, imgUrl);
                    shareUtils.shareWx();
                }
                break;
            case R.id.tv_wechat_circle:
                dismiss();
                if (shareUtils!=null){
                    if (shareListener!=null){
                        shareListener.onWeChatSkip();
                    }
                    shareUtils.setShareContent(title, content, shareUrl, imgUrl);
                    // Same sequence as the friend button, except the circle target is used.
                    shareUtils.shareWxCircle();
                }
                break;
            case R.id.fl_left:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the immersive flags are set, then
        // the flag is cleared, so the system bars stay hidden when the dialog appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        View decor = getWindow().getDecorView();
        fullScreenImmersive(decor);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置窗口宽度
        Window dialogWindow = getWindow();
        // Attributes are set after super.show() so they apply to the created window; MATCH_PARENT
        // width and height make it cover the screen.
        dialogWindow.setGravity(GravityCompat.END);
        WindowManager.LayoutParams Param = dialogWindow.getAttributes();
        Param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(Param);
    }


    /**
     * Each setter returns this for chaining, for example new
     * VideoShareDialog(activity).setTitle(t).setShareUrl(u) followed by show().
     */
    public VideoShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoShareDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public VideoShareDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public VideoShareDialog setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public VideoShareDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public interface FullVideoShareListener{
        void onWeChatSkip();
    }
    /**
     * A null listener is allowed; share taps then go ahead without any callback.
     */
    public void setFullVideoShareListener(FullVideoShareListener listener){
        shareListener=listener;
    }
}
