package com.fendaria.lovepettalk.mvp.ui.act;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.fendaria.lib.tbsweb.X5WebChromeClient;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.NetUtil;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lib.web.AndroidObj;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PathHelper;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AppraisalVoteActivityBean;
import com.fendaria.lovepettalk.bean.BinaryVoteActivityBean;
import com.fendaria.lovepettalk.bean.ContestantVoteActivityBean;
import com.fendaria.lovepettalk.bean.PrizeListBean;
import com.fendaria.lovepettalk.bean.ShareBean;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ShareUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ShareDialog;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ActWebActivity extends BaseTActivity implements IWebViewActivity {

    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;
    @BindView(R.id.title)
    public ToolbarView titleBar;
    @BindView(R.id.fl_web_container)
    public FrameLayout webContainer;

    /**
     * Built in code in initViewsAndEvents, not by view binding, so it is null before that point;
     * the lifecycle methods below check for this.
     */
    public X5WebView webView;
    /**
     * Also tracks the full-screen custom view state used by back handling and receives forwarded
     * activity results.
     */
    public X5WebChromeClient webChromeClient;

    @BindView(R.id.pb_progress)
    public ProgressBar mProgressBar;

    //总活动的id
    private String activityId;
    private String activityType;
    private String contentId = "";
    /**
     * Built once in getBundleExtras. It is the URL that checkNetwork loads, that onNewIntent
     * reloads and whose cookies are set.
     */
    private String webUrl;

    /**
     * Filled by the async share loaders and read later by doShare and the dialog; doShare may
     * overwrite shareContent with the channel text it used.
     */
    private String shareContent, shareImage;
    private ShareUtils shareUtils;
    private String shareUrl;
    /**
     * Set by shouldHandleUrl before a direct share. A generic share leaves it unchanged, and its
     * initial 0 matches neither constant.
     */
    private int shareType;//15：微信好友，16：朋友圈
    private static final int SHARE_TYPE_WECHAT = 15;
    private static final int SHARE_TYPE_CIRCLE = 16;
    private String shareTitle;
    private ShareDialog shareDialog;
    /**
     * Differs from the voteDetail parameter passed through the share chain. The field is true only
     * after loadVoteDetail and shapes the moments title and content and the dialog. The parameter
     * chooses between the dialog and a direct share.
     */
    private boolean voteDetail = false;
    /**
     * Overwritten from the extras, possibly with null; only the exact value "1" turns on the
     * upload in onPause.
     */
    private String uploadDataFlag = "0";

    /**
     * Reset on every onResume, so each upload covers only the latest foreground stretch.
     */
    private long startTime;

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        activityId = extras.getString("activityId");
        activityType = extras.getString("activityType");
        contentId = extras.getString("constentId");
        contentId = extras.getString("constentId");
        uploadDataFlag = extras.getString("isUploadData");
        LogUtils.d(TAG, "getBundleExtras: extras--" + extras);
        // The web view only loads this URL after checkNetwork runs.
        webUrl = PetCommonUtil.joinAcWebUrl(activityId, activityType, contentId);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }


    /**
     * Leaves full-screen video or custom view mode; does nothing if the chrome client was never
     * created.
     */
    public void hideCustomView() {
        if (null != webChromeClient) {
            webChromeClient.onHideCustomView();
        }
    }

    @Override
    public void hideProgressBar() {
        this.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public Activity getWebActivity() {
        return this;
    }

    @Override
    public void initStatusBar() {
        // Content is drawn under a transparent status bar with dark icons, and the keyboard
        // setting keeps input fields above the keyboard.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).autoDarkModeEnable(true).statusBarDarkFont(true, 0.0f).keyboardEnable(true).init();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        LogUtils.d(TAG, "initViewsAndEvents: --mWebUrl--" + webUrl);
        // finish() only schedules the close, so the setup below still runs with an empty URL.
        if (EmptyUtils.isEmpty(webUrl)) {
            finish();
        }
        // Hands the status view to the base class field used by showContent and showErrorViews.
        mBaseStatusView = multStatusView;
        webView = new X5WebView(this, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, params);
        // Cookies are set before any load so the first request from the page already carries them.
        PetCommonUtil.setWebViewCookie(this, webUrl);
        webChromeClient = new X5WebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // Page scripts reach the native bridge as window.injectedObject.
        webView.addJavascriptInterface(new AndroidObj(this), "injectedObject");
        // The client is a field initializer, so it already exists when this runs during setup.
        webView.setWebViewClient(webViewClient);
    }


    /**
     * Blocks network images while a page loads and unblocks them when it finishes. It hands every
     * navigation to shouldHandleUrl, replaces 404 pages with a text message and cancels any load
     * that hits an SSL error.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            // Offline, progress may never reach 100, so the bar is hidden here instead.
            if (!NetUtil.isNetworkConnected(ActWebActivity.this)) {
                hideProgressBar();
            }
            // Images are held back during loading so text renders first, then fetched once the
            // page is done.
            webView.getSettings().setBlockNetworkImage(false);
            //注册图片的点击事件
            PetCommonUtil.addImageClickListener(webView);
            //在添加了图片的点击监听后执行该事件的
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            webView.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == 404) {
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (webResourceError.getErrorCode() == 404) {
                webView.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String url;
            // The else branch covers pre-Lollipop devices, where the request's own toString stands
            // in for the URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = webResourceRequest.getUrl().toString();
            } else {
                url = webResourceRequest.toString();
            }
            shouldHandleUrl(webView, url);
            // Returning true means the web view never navigates by itself. Plain URLs are loaded
            // explicitly in shouldHandleUrl, and unrecognised protocol URLs go nowhere.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onScaleChanged(WebView webView, float oldSize, float newSize) {
            super.onScaleChanged(webView, oldSize, newSize);
            // Only jumps of more than 7 are reset. For example, a change from 1.0 to 10.0 sets the
            // initial scale to (1/10)*100 = 10 percent.
            if (newSize - oldSize > 7) {
                int newScale = (int) ((oldSize / newSize) * 100);
                webView.setInitialScale(newScale);// 异常比例缩放
            }
        }
    };


    private boolean shouldHandleUrl(WebView webView, String url) {
        if (!url.startsWith("protocol://")) {
            webView.loadUrl(url);
            // The callback's own web view does the loading, but the current URL is stored on the
            // X5WebView field, which case 2004 in onActivityResult reads.
            this.webView.setCurrentUrl(url);
            return true;
        }
        if (url.contains("protocol://login")) {
            // Stores the filtered URL as the current one so a later cookie refresh in
            // onActivityResult targets it.
            this.webView.setCurrentUrl(PetCommonUtil.filterWebUrl(url));
            PetCommonUtil.isLogin(mContext);
            return true;
        }
        if (url.contains("protocol://shareWeChat")) {
            shareType = SHARE_TYPE_WECHAT;
            dispatchShare(url, false);
            return true;
        }
        if (url.contains("protocol://shareCircle")) {
            shareType = SHARE_TYPE_CIRCLE;
            dispatchShare(url, false);
            return true;
        }
        // Passing true makes the share end in the dialog instead of a direct WeChat share.
        if (url.contains("protocol://share")) {
            dispatchShare(url, true);
            return true;
        }
        if (url.contains("protocol://backapp")) {
            finish();
            return true;
        }
        if (url.contains("protocol://app?operation=loginout")) {
            // Clears web cookies and the app session, then returns to the home tab.
            ViewUtils.cleanCookie(mContext);
            PetUserApp.logout();
            MainActivity.startMainActivity(MainActivity.INDEX_HOME);
            return true;
        }
        if (url.contains("protocol://app?operation=lunbo&imgurl=")) {
            PetCommonUtil.clickWebBannerUrl(mContext, url);
            return true;
        }

        if (url.contains("protocol://diagnose")) {
            navigateToDoctorDetail(url);
            return true;
        }
        //跳转到专辑视频详情页面
        if (url.contains("protocol://album/detail/")) {
            openLongVideoDetail(url);
            return true;
        }
        if (url.contains("protocol://member") || url.contains("protocol://app?operation=gotoMember")) {
            Intent intent = new Intent(mContext, VipCenterActivity.class);
            intent.putExtra("pageFrom", "lottery");
            // Request code 2009 makes a successful return call watchVideoComplete in the page.
            startActivityForResult(intent, 2009);
            return true;
        }
        //奖品详情
        if (url.contains("prizeKey") || url.contains("lotteryWinId") || url.contains("lotteryWinKey")) {
            String operation = PetCommonUtil.getValueFromUrlStrByParamName(URLDecoder.decode(url), "operation");
            PrizeListBean prizeListBean = GsonUtils.fromJson(operation, PrizeListBean.class);
            handlePrize(prizeListBean);
            return true;
        }
        //商品详情
        if (url.contains("protocol://goodsDetail")) {
            // The one-argument decode uses the platform default charset.
            String value = URLDecoder.decode(url);
            String id = PetCommonUtil.getValueFromUrlStrByParamName(value, "goodsId");
            Intent intent = new Intent(this, ShoppingMallGoodDetailActivity.class);
            intent.putExtra("goodsId", id);
            startActivity(intent);
            return true;
        }
        // Unrecognised protocol URLs end here with nothing loaded.
        return false;
    }

    //跳转到视频详情页面
    private void openLongVideoDetail(String url) {
        String videoId = PetCommonUtil.getValueFromUrlStrByParamName(url, "videoId");
        String storeTimeLong = PetCommonUtil.getValueFromUrlStrByParamName(url, "timeLong");
        int queryIndex = url.indexOf("?");
        String albumId = url.substring(url.lastIndexOf("/")+1, queryIndex < 0 ? url.length() : queryIndex);
        Intent intent = new Intent(mContext, LongVideoDetailActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("activityId", activityId);
        // timeLong is sent only when it is non-empty and positive; non-numeric text makes parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(storeTimeLong) && Integer.parseInt(storeTimeLong) > 0) {
            intent.putExtra("timeLong", Integer.parseInt(storeTimeLong));
        }
        startActivityForResult(intent, 2009);
    }

    private void navigateToDoctorDetail(String url) {
        Log.e(TAG, "changeToDoctorPage: " + url);
        if (url.contains("protocol://diagnose/detail/")) {
            String doctorId = url.substring(url.lastIndexOf("/") + 1);
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", doctorId);
            bundle.putString("pageFrom", "lottery");//抽奖
            Intent intent = new Intent(this, DoctorDetailActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2009);
        } else {
            ARouterUtils.navigation("/doctor/DoctorListActivity");
            finish();
        }

    }

    /**
     * Static entry point that lets code holding the activity run its private URL routing.
     */
    public static boolean handleUrlFor(ActWebActivity activity, WebView view, String url) {
        return activity.shouldHandleUrl(view, url);
    }

    /**
     * Picks the share data loader from the page path in the URL, and the appraisal vote is the
     * fallback. When offline it shows a toast and stops before any request.
     */
    private void dispatchShare(String url, boolean voteDetail) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            return;
        }
        if (url.contains("/activity/activityvoting/")) {
            loadBinaryVote(voteDetail);
        } else if (url.contains("/activity/votedetail/")) {
            loadVoteDetail(url, voteDetail);
        } else if (url.contains("/activity/activitylottery")) {
            loadLotteryShare(voteDetail);
        } else {
            loadAppraisalVote(voteDetail);
        }
    }

    private void loadAppraisalVote(boolean voteDetail) {
        // Results arrive through a callback whose thread is not fixed here, which is why the chain
        // ends in postShare.
        PetCommonUtil.voteActivityAppraisal(this.activityId, (data) -> {
            onAppraisalVoteLoaded(voteDetail, data);
        });
    }

    /**
     * Data of any other type is ignored and no share happens. Title, content and image each fall
     * back: an empty shareTitle uses title, empty content becomes a built sentence, and an empty
     * shareImg uses themeImgUrl.
     */
    private void onAppraisalVoteLoaded(boolean voteDetail, Object data) {
        if (data instanceof AppraisalVoteActivityBean) {
            AppraisalVoteActivityBean bean = (AppraisalVoteActivityBean) data;
            this.shareTitle = TextUtils.isEmpty(bean.shareTitle) ? bean.title : bean.shareTitle;
            this.voteDetail = false;
            this.shareContent = TextUtils.isEmpty(bean.shareContent) ? "我正在参加【" + bean.title + "】活动，快来一起参加吧！" : bean.shareContent;
            this.shareImage = PathHelper.getImagePath(TextUtils.isEmpty(bean.shareImg) ? bean.themeImgUrl : bean.shareImg);
            this.shareUrl = Constant.WEB_ROOT_URL + "activity/" + this.activityId;
            shareWithDefaults(voteDetail);
        }
    }

    private void loadBinaryVote(boolean voteDetail) {
        PetCommonUtil.voteActivityBinary(this.activityId, (data) -> {
            onBinaryVoteLoaded(voteDetail, data);
        });
    }

    private void onBinaryVoteLoaded(boolean voteDetail, Object data) {
        // The field is reset even when the result has the wrong type.
        this.voteDetail = false;
        if (data instanceof BinaryVoteActivityBean) {
            BinaryVoteActivityBean bean = (BinaryVoteActivityBean) data;
            this.shareTitle = bean.title;
            this.shareContent = "我正在参加【" + bean.title + "】投票活动，快来一起站队吧 ！";
            this.shareImage = PathHelper.getImagePath(bean.themeImgUrl);
            this.shareUrl = Constant.WEB_ROOT_URL + "activity/activityvoting/" + this.activityId;
            shareWithDefaults(voteDetail);
        }
    }

    /**
     * Inputs that are empty or shorter than 32 characters are ignored. The contestant id is the
     * last path segment of the "url" query parameter, and shareUrl is everything after the first
     * "=". For example, a url parameter ending in "/votedetail/88" gives contestant "88".
     */
    private void loadVoteDetail(String url, boolean voteDetail) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.length() < 32) {
            return;
        }
        String urlRegex = PetCommonUtil.getValueFromUrlStrByParamName(url, "url");
        Uri uri = Uri.parse(urlRegex);
        String contestantId = uri.getLastPathSegment();
        this.shareUrl = url.substring(url.indexOf("=") + 1);
        // Set before the request so the dialog and moments share use vote-detail wording.
        this.voteDetail = true;
        PetCommonUtil.voteActivityDetails(contestantId, (data) -> {
            onContestantVoteLoaded(voteDetail, data);
        });
    }

    private void onContestantVoteLoaded(boolean voteDetail, Object data) {
        if (data instanceof ContestantVoteActivityBean) {
            ContestantVoteActivityBean bean = (ContestantVoteActivityBean) data;
            // shareContent is not set here, so any fallback in doShare or the dialog uses the
            // value left by an earlier share.
            this.shareTitle = bean.getContestantNum() + bean.getName();
            this.shareImage = PathHelper.getImagePath(bean.getImgUrl());
            postShare(voteDetail, this.shareTitle + "正在参加【" + bean.getTitle() + "】，快来一起参加吧！", "我正在参加【" + bean.getTitle() + "】活动，快来一起参加吧！");
        }
    }

    private void loadLotteryShare(boolean voteDetail) {
        PetCommonUtil.getShareInfo(this.activityId, (data) -> {
            onLotteryShareLoaded(voteDetail, data);
        });
    }

    private void onLotteryShareLoaded(boolean voteDetail, ShareBean bean) {
        // A null result ends the share silently.
        if (bean == null) return;
        this.shareTitle = TextUtils.isEmpty(bean.getShareTitle()) ? bean.getTitle() : bean.getShareTitle();
        this.voteDetail = false;
        this.shareContent = bean.getShareContent();
        if (TextUtils.isEmpty(this.shareContent)) {
            this.shareContent = "我正在参加【" + bean.getTitle() + "】抽奖活动，快来和我一起赢取大礼！";
        }
        this.shareImage = PathHelper.getImagePath(TextUtils.isEmpty(bean.getShareImg()) ? bean.getActivityImg() : bean.getShareImg());
        this.shareUrl = Constant.WEB_ROOT_URL + "activity/activitylottery/" + this.activityId;
        shareWithDefaults(voteDetail);
    }

    private void shareWithDefaults(boolean voteDetail) {
        // Empty strings make doShare and the dialog fall back to shareContent.
        postShare(voteDetail, "", "");
    }

    private void postShare(boolean voteDetail, String circleContent, String wechatFridenContent) {
        // Moves the share onto the main thread, since the dialog and the share SDK calls work with
        // UI.
        new Handler(Looper.getMainLooper()).post(() -> doShare(voteDetail, circleContent, wechatFridenContent));
    }

    /**
     * The dialog listener calls this at click time, so it sees the shareContent current then, not
     * at dialog creation.
     */
    private static String getShareContent(ActWebActivity activity) {
        return activity.shareContent;
    }

    /**
     * The direct path shares by shareType. A friend share uses the friend text or shareContent. A
     * moments share uses the moments text, and it uses shareContent as the title and content only
     * for vote details, otherwise shareTitle with empty content. Any other shareType shares
     * nothing but still uploads a record with empty title and content.
     */
    private void doShare(boolean voteDetail, String circleContent, String wechatFridenContent) {
        if (voteDetail) {
            showShareDialog(circleContent, wechatFridenContent);
        } else {
            shareUtils = new ShareUtils(mContext);
            String content = "";
            String title = "";
            if (shareType == SHARE_TYPE_WECHAT) {
                content = TextUtils.isEmpty(wechatFridenContent) ? shareContent : wechatFridenContent;
                shareContent = content;
                title = shareTitle;
                shareUtils.setShareContent(shareTitle, content, shareUrl, shareImage);
                shareUtils.shareWx();
            } else if (shareType == SHARE_TYPE_CIRCLE) {
                shareContent = TextUtils.isEmpty(circleContent) ? shareContent : circleContent;
                title = this.voteDetail ? shareContent : shareTitle;
                content = this.voteDetail ? shareContent : "";
                shareUtils.setShareContent(title, content, shareUrl, shareImage);
                shareUtils.shareWxCircle();
            }
            // This local shadows the shareContent field for the rest of the block.
            JSONObject shareContent = new JSONObject();
            try {
                shareContent.put("title", title);
                shareContent.put("content", content);
                HttpUtil.shareUploadData("activity_detail", activityId, shareContent, "WeChat");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * One dialog is reused across shares and reconfigured from the current fields on each call.
     */
    private void showShareDialog(String circleContent, String wechatFridenContent) {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setVoteDetail(voteDetail)
                .setTitle(this.shareTitle)
                .setContent(this.shareContent)
                .setItemId(this.activityId)
                .setPageName("activity_detail")
                .setShareUrl(this.shareUrl)
                .setImgUrl(this.shareImage)
                .setDialogClickListener(new ShareDialog.DialogClickListener() {

                    @Override
                    public String OnWechatFridenClick() {
                        return TextUtils.isEmpty(wechatFridenContent) ? getShareContent(ActWebActivity.this) : wechatFridenContent;
                    }

                    @Override
                    public String OnWechatCircleClick() {
                        return TextUtils.isEmpty(circleContent) ? getShareContent(ActWebActivity.this) : circleContent;
                    }
                });
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chrome client gets every result, including cancelled ones, before the RESULT_OK
        // filter.
        if (null != webChromeClient) {
            webChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        //只处理返回结果为RESULT_OK的情况
        if (Activity.RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            // Refreshes cookies for the launch URL and for the recorded current URL, or the web
            // view's initial URL if none was recorded, then reloads the page.
            case 2004:
                String initialUrl = webView.getWebUrl();
                String currentUrl = webView.getCurrentUrl();
                String finalUrl = EmptyUtils.isNotEmpty(currentUrl) ? currentUrl : initialUrl;
                PetCommonUtil.setWebViewCookie(this, webUrl);
                PetCommonUtil.setWebViewCookie(this, finalUrl);
                webView.reload();
                break;
            case 2009:
                LogUtils.e("----刷新页面数据---");
                // The page's return value is ignored.
                webView.evaluateJavascript("javascript:watchVideoComplete()", value -> {

                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen mode, then steps back in web history, and only then
        // closes. It assumes the chrome client exists.
        if (webChromeClient.inCustomView()) {
            hideCustomView();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Leaves custom view mode before the web view is destroyed.
        hideCustomView();
        X5WebView.destroy(webView);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != webView) {
            // The new intent's extras are not read, so the original URL is loaded again.
            webView.loadUrl(webUrl);
            webView.reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData() {
        checkNetwork();
    }

    /**
     * Online, it shows the page and hides the toolbar; offline, it shows the toolbar over the
     * error view and loads nothing.
     */
    private void checkNetwork() {
        if (NetworkUtils.isConnected()) {
            showContent();
            titleBar.setVisibility(View.GONE);
            webView.loadUrl(webUrl);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            showErrorViews();
        }
    }


    /**
     * An empty prizeType falls back to winType. Type "3" opens the VIP center, and any other type
     * opens prize detail with lotteryWinId, or lotteryWinKey when that id is empty.
     */
    private void handlePrize(PrizeListBean bean) {
        String winType = bean.getPrizeType();
        String prizeType = TextUtils.isEmpty(winType) ? bean.getWinType() : winType;
        if (TextUtils.equals(prizeType, "3")) {
            readyGo(VipCenterActivity.class);
        } else {
            Intent intent = new Intent(this, PrizeDetailActivity.class);
            String prizeId = bean.getLotteryWinId();
            intent.putExtra("prizeId", TextUtils.isEmpty(prizeId) ? bean.getLotteryWinKey() : prizeId);
            startActivity(intent);
        }
    }


    /*****************************************网页加载进度************************************************/
    @Override
    public void startProgress(int newProgress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        // The bar is shown on every update and hidden once loading reaches 100.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        if (null != webView) {
            webView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // "1".equals also handles a null flag without throwing.
        if ("1".equals(uploadDataFlag)) {
            uploadData();
        }
        if (null != webView) {
            webView.onPause();
        }
    }


    public void uploadData() {
        // Sends the start time and the elapsed milliseconds as strings. For example, a resume at
        // 1000 and a pause at 61000 send "1000" and "60000".
        HttpUtil.pageViewUploadData("activity_detail", activityId, "activity", startTime + "", (System.currentTimeMillis() - startTime) + "");
    }


}
