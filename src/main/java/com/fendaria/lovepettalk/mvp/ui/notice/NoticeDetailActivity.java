/*
 * Shows one announcement as a web page and lets the user share it. The notice id comes either
 * inside a serialized NoticeListBean or as a plain string extra, and the two startActivity helpers
 * set these. requestData passes that id to the presenter, which answers through setDetailView.
 * setDetailView builds the page URL from the returned id, fills the share fields, sets a cookie
 * for that URL and loads it into an X5WebView created in code. The share dialog reads the share
 * fields each time it opens, so it shows whatever they hold at that moment.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PathHelper;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.NoticeDetailBean;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.present.PlatformNoticeDetailPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.ShareDialog;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.tencent.smtt.sdk.WebView;

/**
 * 公告详情页
 *
 */
@CreatePresenter(presenter = PlatformNoticeDetailPresent.class)
public class NoticeDetailActivity extends BaseTActivity implements NoticeContract.IPlatformNoticeDetailView,IWebViewActivity {
    @BindView(R.id.stl_title)
    public ToolbarView stl_title;
    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;
    @BindView(R.id.fl_web_container)
    public FrameLayout webContainer;
    @PresenterVariable
    public PlatformNoticeDetailPresent noticeDetailPresenter;
    /**
     * Starts as an empty string, but getBundleExtras overwrites it with whatever getString
     * returns, which is null when the "noticeId" extra is absent.
     */
    private String noticeId="";
    /**
     * Set only in setDetailView, so it stays null until a detail has arrived.
     */
    private String shareUrl;
    private String imagePath="";
    private String shareTitle="";
    private String shareContent="";
    /**
     * Built in initViewsAndEvents rather than bound from the layout, so getWebView returns null to
     * IWebViewActivity callers before that point.
     */
    private X5WebView webView;
    private ShareDialog shareDialog;

    @Override
    public void getBundleExtras(Bundle extras) {
        // The list-bean extra takes priority; only when it is missing is the plain "noticeId"
        // string read, matching the two startActivity overloads.
        if (extras.getSerializable("notice_list_bean") != null) {
            NoticeListBean noticeBean = (NoticeListBean) extras.getSerializable("notice_list_bean");
            if (noticeBean!=null){
                this.noticeId=noticeBean.noticeId;
            }
        } else {
            noticeId=extras.getString("noticeId");
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getWebActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Stores the bound status view in the inherited mBaseStatusView field.
        mBaseStatusView=multStatusView;

        webView = new X5WebView(this);
        // The web view fills the container; onDestroy later destroys it and removes it from the
        // same container.
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        stl_title.toolbarRight.setOnClickListener(v -> onShareClick(v));
    }

    /**
     * 分享
     */
    private void onShareClick(View v) {
        showShareDialog();
    }

    private void showShareDialog() {
        // The dialog is created once and reused; each call pushes the current share fields into it
        // again before showing it.
        if (shareDialog==null){
            shareDialog=new ShareDialog(getContext());
        }
        shareDialog.setTitle(shareTitle)
                .setContent(shareContent)
                .setShareUrl(shareUrl)
                .setImgUrl(PathHelper.getImagePath(imagePath))
                .setPageName("announcement_detail")
                .setItemId(noticeId);
        shareDialog.show();
    }

    @Override
    public void requestData() {
        // The id may be empty or null here, depending on which extra started the page.
        noticeDetailPresenter.noticeDetail(noticeId);
    }

    @Override
    public void setDetailView(NoticeDetailBean noticeBean) {
        // A null detail leaves the status view and all share fields unchanged.
        if (noticeBean!=null){
            showContent();
            // For example, with noticeId "42" the URL is Constant.URL_H5_NOTICEDETAIL + "/42", and
            // this same URL is both loaded and shared.
            shareUrl= Constant.URL_H5_NOTICEDETAIL+"/"+noticeBean.noticeId;
            // A null or empty share text or title falls back to a fixed default string.
            shareContent=TextUtils.isEmpty(noticeBean.shareContent)?"AI小看发布了一条新的消息，快来看看吧！":noticeBean.shareContent;
            shareTitle=TextUtils.isEmpty(noticeBean.noticeTitle)?"AI小看":noticeBean.noticeTitle;
            imagePath=PathHelper.getImagePath(noticeBean.noticeImage);
            // The cookie is set before loadUrl so that the first request for the page carries it.
            PetCommonUtil.setWebViewCookie(this,shareUrl);
            webView.loadUrl(shareUrl);
        }
    }

    /**
     * @param noticeBean 公告消息实体
     */
    public static void startActivity(Context context, NoticeListBean noticeBean) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("notice_list_bean", noticeBean);
        context.startActivity(intent);
    }

    /**
     * @param noticeId 公告id
     */
    public static void startActivity(Context context, String noticeId) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("noticeId", noticeId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's web history first, and only leaves the activity when there is no
        // history left.
        if (webView!=null && webView.canGoBack()){
            webView.goBack();
        }
        else  super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and detached before super.onDestroy runs.
        if (webView!=null){
            webView.onDestroy();
        }
        if (webContainer!=null){
            webContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
