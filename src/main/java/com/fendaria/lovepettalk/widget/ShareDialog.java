/*
 * Wraps a bottom-anchored, full-width Dialog that offers WeChat friend and circle sharing, copying
 * the share link and, optionally, a report entry. Callers set it up with chained setters before
 * show(), and onClick reads those fields when a button is tapped. For the two WeChat buttons a
 * DialogClickListener may supply replacement text, and outside the AI-check page type each share
 * is also recorded through HttpUtil. Sharing needs an Activity context, since ShareUtils is
 * created only then.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.ShareUtils;

import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享弹框
 */
public class ShareDialog implements View.OnClickListener {

    /**
     * On this page type, WeChat shares use the listener's text as content and a fixed image
     * resource instead of imgUrl, and they are not recorded.
     */
    public static final String PAGE_AICHECK = "1";

    private RelativeLayout containerLayout;
    private LinearLayout shareLayout;
    private TextView cancelView;
    private TextView reportLinkView;
    private TextView wechatFriendView;
    private TextView wechatCircleView;
    private TextView copyLinkView;

    private String pageType;
    private String title = "";
    private String content = "";
    private String reportContent;
    private String imgUrl = "";
    private String shareUrl = "";
    private String itemId = "";
    private String pageName = "";
    private boolean voteDetail = false;

    private Dialog dialog;
    private Context context;
    private Activity activity;
    private DialogClickListener clickListener;
    private ShareUtils shareUtils;

    public ShareDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.ChooseDialog);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            // With a non-Activity context, shareUtils stays null and both WeChat buttons then only
            // close the dialog.
            shareUtils = new ShareUtils(activity);
        }
        initViews();
    }
    
    private void initViews() {
        dialog.setContentView(R.layout.dialog_share);
        wechatCircleView = dialog.findViewById(R.id.tv_wechat_circle);
        wechatFriendView = dialog.findViewById(R.id.tv_wechat_friend);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        containerLayout = dialog.findViewById(R.id.containerRl);
        copyLinkView = dialog.findViewById(R.id.tv_copy_link);
        shareLayout = dialog.findViewById(R.id.lly_share);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the dialog a full-width sheet at the bottom
        // of the screen, and a touch outside or the back key cancels it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        wechatCircleView.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        wechatFriendView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
        // The report entry is not in this list; it gets its listener only in setFromDoctor.
        shareLayout.setOnClickListener(this);
    }


    private void share(String platformStr) {
        // This path uses an image resource, so imgUrl is ignored. "wx" selects a friend share, and
        // any other string selects a circle share.
        shareUtils.setShareContent(title, content, shareUrl, R.mipmap.ai_hicon);
        if ("wx".equals(platformStr)) {
            shareUtils.shareWx();
        } else {
            shareUtils.shareWxCircle();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (context == null) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_circle: {
                dismiss();
                // The dialog is dismissed before the null check, so it closes even when sharing is
                // not possible.
                if (shareUtils == null) return;
                String tempContext = "";
                if (clickListener != null) {
                    tempContext = clickListener.OnWechatCircleClick();
                }
                // On the AI-check page the listener's text overwrites content, even when it is
                // empty or no listener is set, and it stays in content for later shares.
                if(PAGE_AICHECK.equals(pageType)){
                    content = tempContext;
                    share("wxCircle");
                }else {
                    // With empty listener text, a title "A" and content "B" give "AB". That value
                    // is used only when voteDetail is set.
                    if(TextUtils.isEmpty(tempContext)) {
                        tempContext = title+content;
                    }
                    // The circle share's title is the listener text in vote-detail mode and the
                    // plain title otherwise, and its description is the title.
                    shareUtils.setShareContent(voteDetail?tempContext:title, title, shareUrl, imgUrl);
                    shareUtils.shareWxCircle();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("title", voteDetail?tempContext:title);
                        jsonObject.put("content", title);
                        // The recorded JSON mirrors what was shared, and the platform label is
                        // "WeChat" for both buttons.
                        HttpUtil.shareUploadData(pageName, itemId, jsonObject, "WeChat");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.tv_wechat_friend: {
                dismiss();
                if (shareUtils == null) return;
                String tempContext = "";
                if (clickListener != null) {
                    tempContext = clickListener.OnWechatFridenClick();
                }
                if(PAGE_AICHECK.equals(pageType)){
                    content = tempContext;
                    share("wx");
                }else {
                    // A friend share keeps the title and uses the listener text as its
                    // description, falling back to content when that text is empty.
                    shareUtils.setShareContent(title, TextUtils.isEmpty(tempContext) ? content : tempContext, shareUrl, imgUrl);
                    shareUtils.shareWx();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("title", title);
                        jsonObject.put("content", TextUtils.isEmpty(tempContext) ? content : tempContext);
                        HttpUtil.shareUploadData(pageName, itemId, jsonObject, "WeChat");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.lly_share:
                // This branch only logs, but having a click listener makes the share panel consume
                // its taps instead of passing them to its parent.
                LogUtils.e("=======>点击了");
                break;
            // containerRl shares the cancel branch, so a tap on it closes the dialog.
            case R.id.containerRl:
            case R.id.tv_cancel: {
                dialog.dismiss();
                break;
            }
            case R.id.tv_copy_link: {
                dialog.dismiss();
                // Copies shareUrl in the form that setShareUrl rewrote it to.
                CommonUtil.copyContentToClipboard(shareUrl,context);
                ToastUtils.showShort("复制成功");
                break;
            }
            case R.id.tv_report_link: {
                // This branch is reached only after setFromDoctor has wired up the report view,
                // and a logged-in user goes to ReportActivity with reportContent.
                if (PetUserApp.isLogin()) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("content",reportContent);
                    intent.putExtra("from","doctor");
                    context.startActivity(intent);
                    dialog.dismiss();
                }else {
                    // A logged-out user is sent to LoginActivity with the result key only when
                    // context is a BaseActivity; otherwise the tap does nothing. In both cases the
                    // dialog stays open.
                    if (context instanceof BaseActivity) {
                        AppManager.getAppManager();
                        Stack<Activity> activityStacks = AppManager.getActivityStack();
                        LogUtils.d("goLoginActForResult: --activityStacks.size()-"+activityStacks.size());
                        LogUtils.d("goLoginActForResult: --activityStacks-"+activityStacks);
                        BaseActivity act = (BaseActivity) context;
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        loginIntent.putExtra(Constant.KEY_FOR_RESULT_LOGIN, 2004);
                        act.startActivity(loginIntent);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public void onRelease() {
        if (context == null) {
        }
    }

    public ShareDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public void setDialogClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFromDoctor(String reportContent) {
        this.reportContent = reportContent;
        // Call this after the constructor, since the dialog's views are looked up in initViews.
        // The casts assume that both views sit inside a LinearLayout.
        reportLinkView = dialog.findViewById(R.id.tv_report_link);
        reportLinkView.setVisibility(View.VISIBLE);
        reportLinkView.setOnClickListener(this);

        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) wechatCircleView.getLayoutParams();
        // Once the report entry is shown, both views get a 32dp left margin.
        layoutParams.leftMargin = SizeUtils.dp2px(32);
        wechatCircleView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams  layoutParams2 = (LinearLayout.LayoutParams) copyLinkView.getLayoutParams();
        layoutParams2.leftMargin = SizeUtils.dp2px(32);
        copyLinkView.setLayoutParams(layoutParams2);
    }

    public ShareDialog setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ShareDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public ShareDialog setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public ShareDialog setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public ShareDialog setShareUrl(String url) {
        // Every "/app/" is replaced by "/", so "a/app/b" becomes "a/b", and a null url throws.
        shareUrl = url.replace("/app/", "/");
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setVoteDetail(boolean voteDetail) {
        this.voteDetail = voteDetail;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Each method returns the text to share for its button. A null or empty result keeps the
     * defaults that onClick falls back to, except on the AI-check page.
     */
    public interface DialogClickListener {
        String OnWechatCircleClick();

        String OnWechatFridenClick();
    }
}
