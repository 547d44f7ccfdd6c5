/*
 * Static helpers for the pet app's screens. They parse URLs and comma lists, build empty and
 * no-network views, and route ad targets and custom-scheme actions to activities. They also fire
 * report and vote requests through PetRepository and run the NetEase IM login and call flow.
 * Shared state lives in static fields: goNimRegAndLogin registers if needed and calls goNimLogin,
 * which on success calls initCall. The call delegate from initCall fills and clears currentOrderId
 * around each call and uses getExTime to set the call time limit.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.base.app.BaseApplication;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.bean.UserViewInfo;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lib.utils.immersion.StatusBarUtil;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lib.widget.dialog.dialogactivity.LoadingDialog;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.AdCategoryBean;
import com.fendaria.lovepettalk.bean.AdContentBean;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.AppraisalVoteActivityBean;
import com.fendaria.lovepettalk.bean.BinaryVoteActivityBean;
import com.fendaria.lovepettalk.bean.ContestantVoteActivityBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.ExpireTimeBean;
import com.fendaria.lovepettalk.bean.NimAccountBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.ShareBean;
import com.fendaria.lovepettalk.bean.TaskBean;
import com.fendaria.lovepettalk.bean.UpdateBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.listeners.CommonListener;
import com.fendaria.lovepettalk.listeners.ShareListener;
import com.fendaria.lovepettalk.mvp.ui.SplashActivity;
import com.fendaria.lovepettalk.mvp.ui.act.ActWebActivity;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorListActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.HuoDongActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeListActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeHomeActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.PetNoticeListActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallHotSaleActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.AiSpeedyActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.SpeedyIndexActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.nim.NimConfig;
import com.fendaria.lovepettalk.widget.CenterSpaceImageSpan;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.call.p2p.model.NECallEndInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallEngineDelegateAbs;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.kit.call.p2p.model.NEInviteInfo;
import com.netease.yunxin.nertc.ui.CallKitNotificationConfig;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.PushAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PetCommonUtil {
    private static final String logTag = "PetCommonUtil";
    /**
     * 记录已处理过的消息标识
     */
    public static HashMap<String, Boolean> msgMap = new HashMap<>();
    /**
     * Dialog reused by showLoadingDialog while calls keep coming from the same Activity; it holds
     * that Activity until a call from another one replaces it.
     */
    public static LoadingDialog loadingDialog;
    /**
     * The Activity the current loadingDialog was built for; showLoadingDialog compares it by
     * reference to decide whether the dialog can be reused.
     */
    private static Context loadingDialogContext;
    /**
     * Call-engine delegate registered by initCall; kept so the next initCall can remove it before
     * adding a new one, leaving one delegate registered at a time.
     */
    private static NECallEngineDelegateAbs callDelegate;
    /**
     * Order id of the call in progress: written in onReceiveInvited from the invite's extra JSON,
     * read in onCallConnected to fetch the time limit, and reset to "" in onCallEnd.
     */
    public static String currentOrderId;//当前问诊中的
    /**
     * Holds what setDoctorInfo built; getDoctor returns it, and it stays null until setDoctorInfo
     * runs.
     */
    public static DoctorListBean doctor;//当前问诊中的医生信息


    /**
     * Injects two JavaScript snippets into the loaded page. Both bind onclick on the elements
     * present when they run, so this must be called after the page has loaded; elements added
     * later get no handler. The page calls back through a JavaScript interface named
     * injectedObject, which must already be registered on the WebView.
     */
    public static void addImageClickListener(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
        "var objs = document.getElementsByTagName(\"img\");" +
        "for(var i=0;i<objs.length;i++){" +
         "objs[i].onclick=function(){" +
        "window.injectedObject.imageClick(this.getAttribute(\"src\"),\"0\");" +
        "}" +
        "}" +
        "})()");

      // Binds every li element so that a click passes its type and item_pk attributes to
      // injectedObject.textClick.
      webView.loadUrl("javascript:(function(){" +
      "var objs =document.getElementsByTagName(\"li\");" +
      "for(var i=0;i<objs.length;i++){" +
      "objs[i].onclick=function(){" +
      "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
      "}" +
      "}" +
      "})()");

   }



    /**
     * Returns the text before the first comma, the whole string when there is no comma, and "" for
     * null or empty input; "12,34" gives "12".
     */
    private static String  getFirstCommaPart(String str){
        if (TextUtils.isEmpty(str)) return "";
        if (str.contains(",")) {
            String[] split = str.split(",");
            return split[0];
        }
        return str;
    }
    /**
     * An empty or null orderId opens the AI quick-answer page by router path. Otherwise it opens
     * the chat screen for that order with isSpeedy set. The context must be a BaseActivity, since
     * it is cast to call readyGo.
     */
    public static void changeToSpeedyOrderPage(Context context,String orderId) {
        if (TextUtils.isEmpty(orderId)){
            ARouterUtils.navigation("/speedy/AiSpeedyActivity");
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", orderId);
            bundle.putBoolean("isSpeedy",true);
            ((BaseActivity) context).readyGo(MessageChatActivity.class,bundle);
        }
    }

    /**
     * Returns the text after the first comma, or "" when there is no comma or the input is empty;
     * "12,34" gives "34", and "12" gives "".
     */
    private static String  getSecondCommaPart(String str){
        if (TextUtils.isEmpty(str)) return "";
        if (str.contains(",")) {
            String[] split = str.split(",");
            return split[1];
        }
        return "";
    }

    /**
     * 检查用户协议是否同意，如果同意则初始化
     */
    public static void checkAgreeRule(Context context) {
        // Push start-up and X5 web-core init run only after the agree_rule flag is saved as true,
        // so nothing is initialized before the user has accepted the agreement.
        if (SPUtils.getInstance("lover_pet_user").getBoolean("agree_rule")) {
            PushAgent.getInstance(context).onAppStart();
            initQbSdk(context);
        }
    }

    /**
     * Asks the server whether to show the mall logo. The listener gets the goods cover URL when
     * one is returned, and "" when the body is null, the cover is empty, the result is empty or
     * the request fails, so callers can treat "" as hide.
     */
    public static void checkShowLogo(CommonListener showLogoEventListener) {
        PetRepository.getInstance().checkShowMallLogo()
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<TaskBean>(TaskBean.class) {
                    @Override
                    public void doNext(TaskBean taskBean) {
                        if(null != taskBean&&!TextUtils.isEmpty(taskBean.getGoodsCover())) {
                            showLogoEventListener.showLogo(taskBean.getGoodsCover());
                        }else{
                            showLogoEventListener.showLogo("");
                        }
                    }

                    @Override
                    public void onEmpty() {
                        showLogoEventListener.showLogo("");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        showLogoEventListener.showLogo("");
                    }
                });
    }

    /**
     * Passes the update info to the callback, or null when the request fails. The empty case is
     * not overridden here, so what happens then depends on BaseObserver.
     */
    public static void checkUpdate(String phone,String version,DataSyncCallback dataSyncCallback){
        PetRepository.getInstance().getUpdateInfo(phone,version)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<UpdateBean>(UpdateBean.class) {
                    @Override
                    public void doNext(UpdateBean updateBean) {
                        dataSyncCallback.setData(updateBean);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        dataSyncCallback.setData(null);
                    }
                });
    }


    /**
     * Expects an '&'-separated string. The second part's value is one image URL or a comma list of
     * URLs, and an optional third part's value is the start index. Malformed input throws index or
     * number errors, which are caught so that nothing is shown.
     */
    public static void clickWebBannerUrl(Context context, String bannerWebUrl) {
        if (context == null || EmptyUtils.isEmpty(bannerWebUrl)) return;
        LogUtils.d("clickWebBannerUrl() called with: context = [" + context + "], bannerWebUrl = [" + bannerWebUrl + "]");
        try {
            String[] split = bannerWebUrl.split("&");
            // Takes the text between the first and second '=' of the second part. For
            // "x&urls=/upload-api/a.jpg,/upload-api/b.jpg&index=1" this gives two relative paths,
            // each made absolute by processImgStr.
            String at_url = split[1].split("=")[1];
            List<String> imagesUrls = new ArrayList<>();
            if(at_url.contains(",")){
                String[] s = at_url.split(",");
                for (String imgUrl : s) {
                    String finUrl = processImgStr(imgUrl);
                    imagesUrls.add(finUrl);
                }
            }else{
                String finUrl = processImgStr(at_url);
                imagesUrls.add(finUrl);
            }
            // The start index defaults to 0 and changes only when a third part exists and its
            // value passes isNumber; "index=1" gives 1, and "index=x" keeps 0.
            int index=0;
            if (split.length>2) {
                String at_index = split[2].split("=")[1];
                if (CommonUtil.isNumber(at_index)) {
                    index = Integer.valueOf(at_index);
                }
            }
            ArrayList<UserViewInfo> list = new ArrayList<>();
            for (String imagesUrl : imagesUrls) {
                list.add(new UserViewInfo(""+imagesUrl));
            }
            // The preview needs an Activity; with any other context the URLs are parsed but
            // nothing opens.
            if (context instanceof Activity) {
                PhotoDialog.previewImagesActivity((Activity) context, list,index);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Parsing failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }

    }

    /**
     * 完成任务进度提交
     */
    public static void completeTask(String activityId, String taskType) {
        // Submits task progress and ignores the result. A failure is only logged with its two ids,
        // and an empty response is swallowed by the empty onEmpty.
        PetRepository.getInstance()
                .completeTask(activityId, taskType)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<TaskBean>(TaskBean.class) {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        super.doResult(resultBean);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LogUtils.e("--提交任务进度失败 activityId："+activityId+" ___taskType:"+taskType);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });

    }

    /**
     * 支付方式 1:微信支付  其他:支付宝支付
     */
    public static String convertPayTypeToName(String payType) {
        // Only the exact string "1" maps to the WeChat Pay label; anything else, including null or
        // "2", gets the Alipay label.
        return TextUtils.equals("1", payType) ? "微信支付" : "支付宝支付";
    }


    public static void downLoadImgFromNet(final Context context, final String url) {
        GlideUtils.downloadImg(context,url);
    }
    /**
     * Extracts the target from a login-protocol link. A null or empty input comes back as is, and
     * any other input without the marker gives "".
     */
    public static String filterWebUrl(String webUrl) {
        if (EmptyUtils.isEmpty(webUrl)) return webUrl;
        if (webUrl.contains("protocol://login?url=")) {
            String[] split = webUrl.split("=", 2);
            return split[1];
        }
        return "";
    }

    /**
     * 获取友盟渠道名称
     * 从AndroidManifest中的meta-data UMENG_CHANNEL 读取
     */
    public static String getChannelName(Context context) {
        // Reads the UMENG_CHANNEL meta-data entry from the app's manifest. It returns null for a
        // null context, a missing package or absent meta-data.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf turns a missing key into the four-letter string "null"
                        // rather than a null reference, and a numeric meta value into its decimal
                        // text.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Returns the doctor last stored by setDoctorInfo; null before the first call.
     */
    public static DoctorListBean getDoctor() {
        return doctor;
    }

    /**
     * Inflates the empty-state layout with a login button that shows only while the user is logged
     * out.
     */
    public static View getEmptyView(Context context, String content, int tipResID) {
        View emptyView = View.inflate(context, R.layout.emtpy_user, null);

        ImageView iv_tip = emptyView.findViewById(R.id.iv_tip);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        SuperTextView superTextView = emptyView.findViewById(R.id.stv_login);
        superTextView.setOnClickListener(view -> {
            if(context instanceof Activity){
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(Constant.KEY_FOR_RESULT_LOGIN,2004);

                // Request code 2004 is sent both as an extra and as the result code, so the
                // calling Activity's onActivityResult can tell a return from this login apart from
                // other results.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ((Activity)context).startActivityForResult(intent,2004);
            }else{
                LogUtils.d("getEmptyView---context--不是Activity");

            }
        });

        // Zero or a negative value keeps the layout's default image; an empty content keeps its
        // default text.
        if (tipResID > 0) {
            iv_tip.setImageResource(tipResID);
        }
        if (EmptyUtils.isNotEmpty(content)) {
            tv_tip.setText(content);
        }

        // Visibility is read once at inflate time; the view does not update itself if the login
        // state changes later.
        if(PetUserApp.isLogin()){
            superTextView.setVisibility(View.GONE);
        }else{
            superTextView.setVisibility(View.VISIBLE);
        }
        return emptyView;
    }
    

    /**
     * Fetches the remaining video-call time for the order and stores it in milliseconds in
     * PetUserApp.videoCallTime, which the count-down view started by NimConfig uses.
     */
    public static void getExTime(String orderId){
        //获取最大时长
        PetRepository.getInstance().getVideoChatRemainTime(orderId)
                .compose(RxUtil.applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpireTimeBean>(ExpireTimeBean.class) {
                    @Override
                    public void doNext(ExpireTimeBean response) {
                        // The server sends seconds as a string: "600" becomes 600000 ms before the
                        // countdown view is set up.
                        PetUserApp.videoCallTime = Integer.parseInt(response.getExpireTime())*1000;
                        NimConfig.INSTANCE.initCountDownView();

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // When the request fails the limit falls back to 15 minutes (900000 ms),
                        // but initCountDownView is not called on this path.
                        PetUserApp.videoCallTime = 15 * 60 * 1000;
                    }
                });
    }

    /**
     * Keeps the part before the first comma. Null or empty input is returned unchanged, and "a,b"
     * gives "a".
     */
    public static String getFirstStr(String s) {
        if (EmptyUtils.isNotEmpty(s)) {
            if (s.contains(",")) {
                String[] split = s.split(",");
                // String.split drops trailing empty parts, so "," yields an empty array and the
                // result becomes ""; ",b" yields "" as its first part.
                if (EmptyUtils.isNotEmpty(split)) {
                    s = split[0];
                }else{
                    s= "";
                }
            }
        }
        return s;
    }

    /**
     * Picks the first URL from a comma-separated banner list, or "" when the list is empty.
     */
    public static  String getGoodImageUrl(String goods_banner_urls){
        if (TextUtils.isEmpty(goods_banner_urls)) return "";
        if (goods_banner_urls.contains(",")) {
            String[] split = goods_banner_urls.split(",");
            return split[0];
        }
        return goods_banner_urls;
    }

    public static int getIndivualImg() {
        // Units digit of the day of month: day 23 gives 3 and ic_day_3; days 10, 20 and 30 give 0
        // and fall to ic_day_0. getTensImg supplies the tens digit.
        int i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 10;
        switch (i) {
            case 1:
                return R.mipmap.ic_day_1;
            case 2:
                return R.mipmap.ic_day_2;
            case 3:
                return R.mipmap.ic_day_3;
            case 4:
                return R.mipmap.ic_day_4;
            case 5:
                return R.mipmap.ic_day_5;
            case 6:
                return R.mipmap.ic_day_6;
            case 7:
                return R.mipmap.ic_day_7;
            case 8:
                return R.mipmap.ic_day_8;
            case 9:
                return R.mipmap.ic_day_9;
            default:
                return R.mipmap.ic_day_0;
        }
    }

    public static int getMonthImg() {
        // Calendar.MONTH is zero-based, so 1 is added. December gives 12, which reaches the
        // default branch.
        int i = Calendar.getInstance().get(Calendar.MONTH) + 1;

        switch (i) {
            case 1:
                return R.mipmap.ic_month_1;
            case 2:
                return R.mipmap.ic_month_2;
            case 3:
                return R.mipmap.ic_month_3;
            case 4:
                return R.mipmap.ic_month_4;
            case 5:
                return R.mipmap.ic_month_5;
            case 6:
                return R.mipmap.ic_month_6;
            case 7:
                return R.mipmap.ic_month_7;
            case 8:
                return R.mipmap.ic_month_8;
            case 9:
                return R.mipmap.ic_month_9;
            case 10:
                return R.mipmap.ic_month_10;
            case 11:
                return R.mipmap.ic_month_11;
            default:
                return R.mipmap.ic_month_12;
        }
    }

    /**
     * Caps the badge text: 100 gives "99+", while 99 gives "99".
     */
    public static String getMsgUnreadNum(int unreadNum) {
        return unreadNum > 99 ? "99+" : unreadNum + "";
    }

    /**
     * 获取隐藏登录按钮的空界面
     */
    public static View getNoLoginEmptyView(Context context, String content, int tipResID) {
        // Same layout as getEmptyView, but the login button is always hidden whatever the login
        // state.
        View emptyView = View.inflate(context, R.layout.emtpy_user, null);
        ImageView iv_tip = emptyView.findViewById(R.id.iv_tip);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        SuperTextView superTextView = emptyView.findViewById(R.id.stv_login);
        superTextView.setVisibility(View.GONE);

        if (tipResID > 0) {
            iv_tip.setImageResource(tipResID);
        }
        if (EmptyUtils.isNotEmpty(content)) {
            tv_tip.setText(content);
        }
        return emptyView;
    }


    public static void getShareInfo(String goodId, ShareListener shareListener) {
        // The stored device token goes with the goods id. The listener gets the share bean, or
        // null on an empty result or an error.
        String token = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        PetRepository.getInstance()
                .getShareInfo(goodId, token)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<ShareBean>(ShareBean.class) {
                    @Override
                    public void doNext(ShareBean response) {
                        shareListener.setShareInfo(response);
                    }

                    @Override
                    public void onEmpty() {
                        shareListener.setShareInfo(null);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        shareListener.setShareInfo(null);
                    }
                });

    }

    public static String getSign(String temp,String non){
        String str ="timestamp="+temp+"&nonce="+ non+"&secret=YOUR_SIGN_SECRET";
      // The plain text is lowercased before hashing, and the hex digest is lowercased again, so
      // the signature is always lowercase hex whatever case the library returns. The timestamp and
      // nonce must match the ones sent with the request.
      return  EncryptUtils.encryptSHA256ToString(str.toLowerCase())
              .toLowerCase();

    }

    /**
     * 获取当前日期的十位
     */
    public static int getTensImg() {
        // Tens digit of the day of month as an image: 1–9 give ic_day_0, 10–19 ic_day_1, 20–29
        // ic_day_2, and 30–31 ic_day_3.
        int i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (i < 10) {
            return  R.mipmap.ic_day_0;
        } else if (i >= 10 && i < 20) {
            return  R.mipmap.ic_day_1;
        } else if (i >= 20 && i < 30) {
            return  R.mipmap.ic_day_2;
        } else {
            return  R.mipmap.ic_day_3;
         }
    }


    /**
     * Returns the raw value of the first query parameter whose name matches exactly. It returns
     * null for null or empty input and when the name is missing. Without a '?', the whole string
     * is treated as the query.
     */
    public static String getValueFromUrlStrByParamName(String url ,String param){
        if (url == null || url.length() <= 0) {
            return null;
        }
        int queryStart = url.indexOf("?");
        if (queryStart >= 0) {
            url = url.substring(queryStart + 1);
        }
        String[] params = url.split("&");
        param += "=";
        for (String one : params) {
            if (one.indexOf(param) == 0) {
                return one.substring(param.length());
            }
        }
        return null;
    }

    /**
     * Only the listed day counts get month or year labels: 366 gives "1年", but 365 falls through
     * to "365天".
     */
    public static String getVipDate(int dateNum) {
        if (dateNum == 30) {
            return "1个月";
        } else if (dateNum == 60) {
            return "2个月";
        } else if (dateNum == 90) {
            return "3个月";
        } else if (dateNum == 180) {
            return "6个月";
        } else if (dateNum == 366) {
            return "1年";
        } else if (dateNum == 732) {
            return "2年";
        } else {
            return dateNum+"天";
        }
    }

    public static String  getWeekDay() {
        // Calendar.DAY_OF_WEEK starts at 1 for Sunday, so case 1 is Sunday and case 2 is Monday.
        int i = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String str = "星期一";
        switch (i) {
            case 1:
                str = "星期日";
                break;
            case 2:
                str = "星期一";
                break;
            case 3:
                str = "星期二";
                break;
            case 4:
                str = "星期三";
                break;
            case 5:
                str = "星期四";
                break;
            case 6:
                str = "星期五";
                break;
            case 7:
                str = "星期六";
                break;
            default:

                break;
        }
        return  str;
    }

    /**
     * Opens the login screen for result 2004 only when the context is a BaseActivity; other
     * contexts do nothing. SINGLE_TOP reuses a login screen that is already on top. The activity
     * stack is read only for logging.
     */
    public static synchronized void goLoginActForResult(Context context) {
        if (context instanceof BaseActivity) {
           Stack activityStacks = AppManager.getAppManager().getActivityStack();
            LogUtils.d("goLoginActForResult: --activityStacks.size()-"+activityStacks.size());
            LogUtils.d("goLoginActForResult: --activityStacks-"+activityStacks);
                BaseActivity baseActivity = (BaseActivity) context;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(Constant.KEY_FOR_RESULT_LOGIN, 2004);
                baseActivity.startActivityForResult(intent, 2004);
        }
    }

    /**
     * Logs into the IM service with the nimId and nimKey saved on the user. On success it
     * announces the login, syncs the profile, clears unread counts on the first login and sets up
     * calling.
     */
    public static void goNimLogin() {
        StatusCode nimStatusCode = NIMClient.getStatus();
        UserBean userBean = PetUserApp.getUserBean();
        LogUtils.d("goNimLogin--====> nimStatusCode = [" + nimStatusCode + "]--userBean--"+userBean );
        // It stops early when the app user is logged out, has no user bean, has no nimId, or the
        // IM client already reports LOGINED, so repeated calls do not start a second login.
        if (!PetUserApp.isLogin()||userBean==null ||!EmptyUtils.isNotEmpty(userBean.nimId) || nimStatusCode == StatusCode.LOGINED) {
            LogUtils.d( "goNimLogin---登录参数nimiId为空-/-已经登录云信");
            return;
        }
        NIMClient.getService(AuthService.class).
                login(new LoginInfo(userBean.nimId, userBean.nimKey))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.d( "云信login--sucess() ====>called with: result = [" + param + "]" );

                        // Sent before the profile update and call setup, so subscribers learn of
                        // the login at once.
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_NIM_LOGIN));

                        setUserInfoToIM();
                        // The flag lives in the default preferences file, so unread counts are
                        // cleared only on the first successful IM login until that flag is
                        // removed.
                        boolean isRemoveAllUnReadCount = SPUtils.getInstance().getBoolean("isNoFirstNimLogin");
                        if (!isRemoveAllUnReadCount) {
                            NIMClient.getService(MsgService.class).clearAllUnreadCount();
                            SPUtils.getInstance().put("isNoFirstNimLogin",true);
                        }
                        //初始化CallKit
                        initCall(userBean.nimId);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.d( "云信login--fail() called with: fail = [" + code + "]" );
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * 判断是否注册云信，然后进行登录
     */
    public static void goNimRegAndLogin() {
        // A logged-out app user is also logged out of IM. A user with a nimId logs in directly;
        // one without a nimId is first registered on the server, and a null user bean does
        // nothing.
        if(!PetUserApp.isLogin()){
            NIMClient.getService(AuthService.class).logout();

            return;
        }
        UserBean userBean = PetUserApp.getUserBean();
        if(userBean!=null&&EmptyUtils.isNotEmpty(userBean.nimId)){
            goNimLogin();

        }else{
            if(userBean!=null) {
                PetRepository.getInstance()
                        .registerWyxForUser()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new BaseObserver<NimAccountBean>(NimAccountBean.class) {
                            @Override
                            public void doNext(NimAccountBean response) {
                                LogUtils.e( "goNimRegAndLogin: 注册成功--nimAccountBean--"+response );
                                // The user bean is fetched again rather than captured, so the new
                                // credentials are written onto the current bean before it is
                                // saved.
                                UserBean userBean1 = PetUserApp.getUserBean();
                                if (response != null) {
                                    userBean1.nimId= response.accId;
                                    userBean1.nimKey= response.accToken;
                                }
                                PetUserApp.updateUserBean(userBean1);

                                // If the response was null, nimId is still empty, so goNimLogin
                                // returns at its guard and no login is attempted.
                                goNimLogin();
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                super.onError(errorCode, msg);
                                LogUtils.d( "goNimRegAndLogin: 注册失败--errorCode--" + errorCode + "    " + msg);
                            }
                        });
            }

        }
    }

    /**
     * 根据导航类型跳转到对应页面
     */
    public static void handlePageChange(Context context, String navType, String navBtnId, String vt_txt) {
        // navType must be all digits, otherwise nothing happens. The values go into an AdsListBean
        // and reuse the ad routing, with no MainActivity under the target.
        if(!isNumber(navType)){
            LogUtils.e("targetType 非法 :"+navType);
            return;
        }
            AdsListBean adsListBean = new AdsListBean();
            adsListBean.setTargetType(Integer.parseInt(navType));
            adsListBean.setTargetId(navBtnId);

            adsListBean.setTargetContent(vt_txt);
            PetCommonUtil.startAdsToIndicateActivity(context, false, adsListBean);
    }


    /**
     * 主要作用是初始化CallKit
     */
    public static void initCall(String accId){
        // Call UI options: invitations time out after 30000 ms, notifications use the launcher
        // icon, and pending background invitations are resumed.
        CallKitUIOptions options = new CallKitUIOptions.Builder()
                .rtcAppKey(Constant.NIM_KEY)
                .currentUserAccId(accId)
                .timeOutMillisecond(30000L)
                .notificationConfigFetcher(info -> new CallKitNotificationConfig(R.mipmap.ic_launcher))
                .resumeBGInvitation(true)
                .rtcSdkOption(new NERtcOption())
                .initRtcMode(2)
                .build();
        // Initialized with the application context rather than an Activity, so the call UI does
        // not hold a screen.
        CallKitUI.init(BaseApplication.getInstance(), options);


        // The delegate is replaced each time initCall runs, which is after every successful IM login.
        if (callDelegate != null) {
            NECallEngine.sharedInstance().removeCallDelegate(callDelegate);
        }
        callDelegate = new NECallEngineDelegateAbs() {
            @Override
            public void onCallConnected(NECallInfo callInfo) {
                super.onCallConnected(callInfo);
                // The order id from the incoming invite wins; PetUserApp.orderId is used only when
                // no invite id was stored. With both empty, no time limit is fetched.
                if(!TextUtils.isEmpty(PetCommonUtil.currentOrderId)){
                    getExTime(currentOrderId);
                }else if(!TextUtils.isEmpty(PetUserApp.orderId)){
                    getExTime(PetUserApp.orderId);
                }
            }

            @Override
            public void onCallEnd(NECallEndInfo info) {
                super.onCallEnd(info);
                //结束呼叫-停止计时
                NimConfig.INSTANCE.stopCount();
                // Clears both order ids so the next call does not pick up this call's order.
                currentOrderId="";
                PetUserApp.orderId="";
            }

            @Override
            public void onReceiveInvited(NEInviteInfo calledInfo) {
                if(calledInfo.extraInfo!=null){
                    // The invite's extra info is read as DoctorListBean JSON, and only its order
                    // id is kept; an invite without extra info leaves currentOrderId as it was.
                    currentOrderId = ((DoctorListBean) GsonUtil.fromJson(calledInfo.extraInfo, DoctorListBean.class)).getOrderId();

                }
            }
        };
        NECallEngine.sharedInstance().addCallDelegate(callDelegate);
    }

    /**
     * Starts the X5 web core asynchronously; only the view-init result is logged. The settings map
     * is applied right after the init call is made.
     */
    public static void initQbSdk(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.e("app", " onViewInitFinished is "
                        + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * 判断该消息是否已处理过，未处理过则记录下来
     *
     * @param data
     * @return true 已处理过
     */
    public static synchronized boolean isHaveShowedMsg(TeamExtBean data) {
        // Returns true when this info flag was seen before; otherwise it records the flag and
        // returns false, so each flag is handled once per process. Being synchronized keeps the
        // check and the put together across threads.
        if (msgMap == null) {
            msgMap = new HashMap<>();
        }
        String team_info_flag = data.getInfoFlag();
        // A missing entry counts as not shown. A null flag is a valid HashMap key, so it is
        // tracked like any other value.
        boolean isNoShowMsg = msgMap.get(team_info_flag) == null ? false : msgMap.get(team_info_flag);
        if (isNoShowMsg) {
            return true;
        } else {
            msgMap.put(team_info_flag, true);
            return false;
        }
    }

    /**
     * 是否全是字母
     */
    public static boolean isLetters(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The pattern must match the whole string: "abc" is true and "ab1" false. Empty input is
        // rejected earlier because "*" would match it.
        Pattern pattern = Pattern.compile("[a-zA-Z]*");
        return pattern.matcher(str).matches();
    }


    public static synchronized boolean isLogin(Context context) {
        // Besides answering, a logged-out check opens the login screen for result 2004 when the
        // context is a BaseActivity; for any other context it only returns false.
        if (!PetUserApp.isLogin()) {
            Log.e(logTag, "isLogin: 当前用户没有登录啊");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(Constant.KEY_FOR_RESULT_LOGIN, 2004);
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.startActivityForResult(intent, 2004);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * REG:正则 判断是否是数字
     */
    public static boolean isNumber(String str) {
        if (str == null || "".equals(str)) return false;
        // Whole-string match on ASCII digits only: "123" is true, while "-1", "1.5" and "12a" are
        // false. Null and "" are false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 投票的链接
     */
    public static String joinAcWebUrl(String shareActivityId, String activityType, String voteDetailId) {
        LogUtils.d("joinAcWebUrl() called with: activityId = [" + shareActivityId+"], activityType = [" + activityType + "]");
        // Builds an activity H5 URL. The device token is always appended, and the login token only
        // when one exists.
        String token = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        String ROOT_URL = Constant.WEB_ROOT_URL;
        String targetUrl;
        String url;

        // Example, logged out: "?client=Android&deviceNum=<device token>"; logged in, token= comes
        // before deviceNum.
        if (EmptyUtils.isEmpty(PetUserApp.getToken())) {
            url = "?client=Android&deviceNum="+token;
        } else {
            url = "?client=Android&token=" + PetUserApp.getToken()+"&deviceNum="+token;
        }

       // 从选手投票链接进入
        if (!TextUtils.isEmpty(voteDetailId)) {

            // A contestant id takes precedence over every other rule and returns the vote-detail
            // page at once, ignoring activityType.
            targetUrl = ROOT_URL + "activity/votedetail/" + voteDetailId + url + "&activityId=" + shareActivityId;
                return targetUrl;
        }

        if (EmptyUtils.isNotEmpty(activityType)) {
            // Type "2" or any longer type starting with "2" goes to the voting page: type "23"
            // with id 9 gives ROOT + "app/activity/activityvoting/9" + query. Empty and other
            // types use the plain activity page.
            if (activityType.equals("2")||(activityType.length()>1&&TextUtils.equals(activityType.substring(0,1),"2"))) {
                targetUrl = ROOT_URL + "app/activity/activityvoting/" + shareActivityId + url;
            } else {
                targetUrl = ROOT_URL + "app/activity/" + shareActivityId + url;
            }
        } else {
            targetUrl = ROOT_URL + "app/activity/" + shareActivityId + url;
        }

        //抽奖
        if(TextUtils.equals("4",activityType)){
            // Exactly "4" switches to the lottery page, overriding the choice above; "45" does not
            // match here.
            targetUrl = Constant.WEB_ROOT_URL + "activity/activitylottery/" + shareActivityId + url;
        }


        // 日志中不输出带登录凭证的参数
        LogUtils.d("joinAcWebUrl() called with: actTargetUrl = [" + targetUrl.replace(url, "") + "]");
        return targetUrl;
    }


    public static String processImgStr(String imgUrl) {
        if(EmptyUtils.isEmpty(imgUrl)){
            return "";
        }
        // Only relative paths containing "/upload-api" get the image root prefixed:
        // "/upload-api/a.jpg" becomes IAMGE_ROOT_URL + "upload-api/a.jpg". URLs with "://" and
        // other strings are returned as they are; null becomes "".
        if (!imgUrl.contains("://") && imgUrl.contains("/upload-api")) {
            imgUrl  = imgUrl.replaceAll("/upload-api", Constant.IAMGE_ROOT_URL + "upload-api");
        }
        LogUtils.d("processImgStr"+imgUrl);
        return imgUrl;
    }

    public static void reportInfoToServer(String type,String tid,String orderId,String doctorId,String msg) {
        // tid is not checked. The other four fields must all be non-empty, or nothing is
        // sent.
        if(EmptyUtils. isEmpty(type)
        ||EmptyUtils.isEmpty(orderId)
                ||EmptyUtils.isEmpty(doctorId)
                ||EmptyUtils. isEmpty(msg)){
            return;
        }
        // The result is only logged; callers get no success or failure signal.
        PetRepository.getInstance()
                .reportChatInfo(type,tid,orderId,doctorId,msg)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver() {

                    @Override
                    public void doResult(ResultBean resultBean) {
                        super.doResult(resultBean);
                        LogUtils.e("--提交举报信息内容--");
                    }
                });
    }

    public static void requestClickReport(String adsId, String adsSign, String adsType) {
        LogUtils.d("requestClickReport() called with: contentId = [" + adsId + "], contentDetail = [" + adsSign + "], type = [" + adsType + "]");
        if (EmptyUtils.isEmpty(adsId)) return;
        // A click is reported only with an ad id. A null sign or type is sent as "" so the request
        // always carries both fields.
        String sign = adsSign == null ? "" : adsSign;
        String type = adsType == null ? "" : adsType;
        PetRepository.getInstance()
                .clickReport(adsId, sign, type)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean response) {
                        super.doResult(response);
                        LogUtils.d("doResult: --response--" + response);
                    }
                });
    }

    /**
     * @param adsId   广告位ID标识
     * @param adsType 广告位类型
     */
    public static void requestClickReportNew(String adsId, String adsType) {
        // Same reporting without a sign: an empty id skips the request, and a null type is sent as
        // "".
        if (EmptyUtils.isEmpty(adsId)) return;

        String type = adsType == null ? "" : adsType;
        PetRepository.getInstance()
                .clickReportNew(adsId,type)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean response) {
                        super.doResult(response);
                        LogUtils.d("doResult: --response--" + response);
                    }
                });
    }


    public static void requestPageReport(String pageType) {
        LogUtils.d("requestPageReport() called with: pageType = [" + pageType + "]");
        // Page views are skipped for an empty page type and for MainActivity.
        if (EmptyUtils.isEmpty(pageType)) return;
        if(TextUtils.equals(pageType,"MainActivity")) return;
        PetRepository.getInstance()
                .reportPv(pageType)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean response) {
                        super.doResult(response);
                        LogUtils.d("doResult: --response--" + response);
                    }
                });
    }

    /**
     * 同步Cookie
     *
     * @param url
     */
    public static void setCookie(Context context, final String url, CookieManager cookieManager) {
        // Each setCookie call adds one name=value pair for the URL: the login token, client,
        // terminal, phone, device token and status-bar inset. A missing preference is sent as an
        // empty or default value. A null manager does nothing.
        if (cookieManager == null) return;
        LogUtils.d("setCookie() called with: 111context = [" + context + "], host = [" + url + "]");
        // token
        String userToken = SPUtils.getInstance("lover_pet_user").getString("userToken", "");

        cookieManager.setCookie(url, "token=" + userToken);

        // 设置客户端信息
        LogUtils.d("setCookie() called with:222");

        // 设置客户端标记 client
        cookieManager.setCookie(url, "client=Android");
        // 终端用户端标记
        cookieManager.setCookie(url, "terminal=1");
        // 手机号:mobile
        String mPhone = SPUtils.getInstance("lover_pet_user").getString("current_phone");
        cookieManager.setCookie(url, "mobile=" + mPhone);

        //获取设备token
        String token = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        cookieManager.setCookie(url, "deviceNum=" + token);

        // The status-bar height is turned into dp and multiplied by 1.2; the result is a double,
        // so the cookie value always has a decimal part.
        String safeAreaInsetTop = "safeAreaInsetTop=" + SizeUtils.px2dp(StatusBarUtil.getStatusBarHeight(context))*1.2;
        cookieManager.setCookie(url, safeAreaInsetTop);
        LogUtils.d("setCookie() called safeAreaInsetTop-- "+safeAreaInsetTop);



    }


    /**
     * Replaces the shared doctor with a new bean holding only name, photo and id; other fields
     * keep their bean defaults.
     */
    public static void setDoctorInfo(String doctorName, String photoUrl, String doctorId) {
        doctor = new DoctorListBean();
        doctor.setDoctorName(doctorName);
        doctor.setHeadImageUrl(photoUrl);
        doctor.setDoctorId(doctorId);
    }

    /**
     * 设置网络错误提示
     */
    public static void setNoNetView(Context activity, RelativeLayout rl_no_net) {
        //填入错误页面
        View noNetLayout = View.inflate(activity, R.layout.layout_no_network, null);
        // The layout is inflated before the null check. When the checks pass it is added to fill
        // the container; each call adds another copy.
        if (activity == null || rl_no_net == null || noNetLayout == null) return;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noNetLayout.setLayoutParams(layoutParams);
        rl_no_net.addView(noNetLayout);
    }

    /**
     * 设置带有图标的通知
     */
    public static void setNoticeContent(Context context, String string, TextView tvView) {
        //居中表情符合图
        CenterSpaceImageSpan imgSpan = new CenterSpaceImageSpan(context, R.mipmap.prescription, 0, 6);

        // The placeholder text is fully covered by the image span, so the icon shows in its place
        // and the given text follows it.
        SpannableString spannableString = new SpannableString("icon_circle_warn");
        spannableString.setSpan(imgSpan, 0, "icon_circle_warn".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvView.setText(spannableString);
        tvView.append(string);
    }

    public static void setTextBold(TextView... textViews) {
        if (textViews == null || textViews.length == 0) return;
        for (TextView textView : textViews) {
            // Fake bold changes the paint rather than the typeface, so it works with fonts that
            // have no bold style.
            textView.getPaint().setFakeBoldText(true);
        }
    }

    public static void setUserInfoToIM() {
        if (PetUserApp.getUserBean() == null || TextUtils.isEmpty(PetUserApp.getUserBean().getNimId()))
            return;
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, PetUserApp.getUserBean().getNickName());
        fields.put(UserInfoFieldEnum.AVATAR, PetUserApp.getUserBean().getHeadImageUrl());
        // The birthday is a fixed value, not taken from the user bean; only the nickname and
        // avatar come from the app profile.
        fields.put(UserInfoFieldEnum.BIRTHDAY, "1989-08-08");
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The profile is logged from the local cache after the update.
                        Log.e(logTag, "onSuccess: " + NIMClient.getService(UserService.class).getUserInfo(PetUserApp.getUserBean().getNimId()));
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    public static void setWebViewCookie(Context context, String webUrl) {
        try {
            LogUtils.d("setWebViewCookie--webUrl--webUrl--" + webUrl);
            // The legacy sync manager must exist before sync() is called at the end. The system
            // WebView cookies are written first, then the X5 WebView's own cookie store is set
            // through its helper.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            setCookie(context, webUrl, cookieManager);
            CookieSyncManager.getInstance().sync();
            // 日志中不输出cookie内容（含登录凭证）
            LogUtils.d("setWebViewCookie当前的=cookie已设置==" + (cookieManager.getCookie(webUrl) != null));
            X5WebView.setWebViewCookie(context, webUrl);
        } catch (Exception e) {
            LogUtils.e("setWebViewCookie--error==" + e.getMessage());
        }
    }

    public static void showLoadingDialog(Context context, String content) {
        // A finishing Activity or a non-Activity context does nothing. Any error while building or
        // showing the dialog is printed, not thrown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                // One static dialog is reused while calls come from the same Activity. A call
                // from another Activity creates a new dialog bound to that Activity.
                if (null == loadingDialog || loadingDialogContext != context) {
                    loadingDialog = new LoadingDialog(context);
                    loadingDialogContext = context;
                }
                // Null or empty content shows the default loading text.
                if (StringUtil.isEmpty(content)) {
                    content = "加载中...";
                }
                loadingDialog.setMessage(content);
                loadingDialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With the flag set, MainActivity and the target start together as a back stack, so Back from
     * the target lands on the main screen. Otherwise only the target starts.
     */
    public static void startAdsActivityies(Context context, boolean shouldGoToMainActivity, Intent intent) {
        Intent[] intents = {new Intent(context, MainActivity.class), intent};
        if (shouldGoToMainActivity) {
            context.startActivities(intents);

        } else {
            context.startActivity(intents[1]);
        }
    }

    /**
     * 首页  iindicate 根据接口提供的TYPE类型，跳转到对应页面
     * @param context
     * @param shouldGoToMainActivity
     * @param adsListBean
     * @return 跳转使用的Intent，类型未知时为null
     */
    public static Intent startAdsToIndicateActivity(Context context, boolean shouldGoToMainActivity, AdsListBean adsListBean) {
        // Routes an ad or banner by targetType, reports the click first, and returns the Intent
        // built; unknown types return null.
        if (context == null || adsListBean == null) {
            return null;
        }

        // The click is reported only when the ad has an id; the report runs before the navigation.
        if (!TextUtils.isEmpty(adsListBean.advId)) {
             requestClickReportNew(adsListBean.advId, adsListBean.getAdType());
        }

        Intent intent = new Intent();
        // Most cases fill targetId or targetContent into extras and start the screen; cases 14,
        // 20, 24 and 26 navigate in their own way.
        switch (adsListBean.targetType) {

            case 1://跳转达人详情
                intent.setClass(context, DoctorDetailActivity.class);
                intent.putExtra("doctorId", adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 3://跳转商品详情
                intent.setClass(context, ShoppingMallGoodDetailActivity.class);
                intent.putExtra("goodsId", adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 5: //跳转活动详情
                intent.setClass(context, ActWebActivity.class);
                intent.putExtra("activityId", adsListBean.targetId);
                if (!TextUtils.isEmpty(adsListBean.targetContent)) {
                    // Keeps only the first character as the activity type and writes it back into
                    // the caller's bean: "23" becomes "2".
                    adsListBean.targetContent = adsListBean.targetContent.substring(0, 1);//为了拿到活动类型表示！
                }

                intent.putExtra("activityType", adsListBean.targetContent);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 6: //会员专区详情
                intent.setClass(context, VipCenterActivity.class);
                intent.putExtra("memberGiftId", adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 7://跳转导购文章 与 8 公用点击
            case 8://跳转商品规则
                intent.setClass(context, CommonWebActivity.class);
                //可能是h5 或者是字符串
                String url = "";
                // Content that starts with http is loaded as a page; anything else is wrapped as
                // HTML and marked as rich text.
                if (adsListBean.targetContent.startsWith("https") || adsListBean.targetContent.startsWith("http")) {
                    url = adsListBean.targetContent;//h5 页面
                } else {
                    url = CommonUtil.getHtmlData(adsListBean.targetContent);//字符串
                    intent.putExtra("is_rich_web_text", true);
                }

                intent.putExtra("web_url", url);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 10://专栏列表，targetId是栏目id，targetContent中带分类
                intent.setClass(context, ColumnListActivity.class);
                intent.putExtra("columnId", adsListBean.targetId);
                if (!TextUtils.isEmpty(adsListBean.getTargetContent())) {
                    // targetContent is parsed as JSON for the classify id; without content the
                    // column opens with no classify extra.
                    intent.putExtra("classifyId", GsonUtils.fromJson(adsListBean.targetContent, AdContentBean.class).getClassifyId());
                }
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 11://跳转长视频
                intent.setClass(context, LongVideoDetailActivity.class);
                intent.putExtra("albumId", adsListBean.targetId);
                if (!TextUtils.isEmpty(adsListBean.targetContent)) {
                    intent.putExtra("videoId", GsonUtils.fromJson(adsListBean.targetContent, AdContentBean.class).getAlbumSingId());
                }
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 14://小程序跳转
                // Opens the WeChat mini program with the fixed id and targetContent as the path.
                // The Intent returned here was never started.
                LaunchWXMiniUtil.launchMiniProgram(context, "YOUR_MINI_PROGRAM_ID", adsListBean.getTargetContent());
                break;

            case 15://爆品专区
                intent.setClass(context, ShoppingMallHotSaleActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 16://分类综合页
                intent.setClass(context, ShoppingMallGoodListActivity.class);
                if (!TextUtils.isEmpty(adsListBean.targetContent)) {
                    AdCategoryBean adCategoryBean = GsonUtils.fromJson(adsListBean.targetContent, AdCategoryBean.class);
                    String categoryName = adCategoryBean.getCategoryName();
                    String categoryId = adCategoryBean.getCategoryId();
                    // categoryId "12,34" gives level one "12" and level two "34"; "12" alone gives
                    // "12" and "".
                    String firstCommaPart = getFirstCommaPart(categoryId);
                    String secondCommaPart = getSecondCommaPart(categoryId);
                    intent.putExtra("categoryLevelOne",firstCommaPart);
                    intent.putExtra("categoryLevelTwo",secondCommaPart);
                    intent.putExtra("keyword",categoryName);
                }

                intent.putExtra("from", 1);

                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 20://首页第二个标签
                // Switches to tab 1 in place on the main screen, starts MainActivity from the
                // splash screen, or uses MainActivity's helper from search; other contexts do
                // nothing, yet the Intent is still returned.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).setCurIndex(1);
                }else if(context instanceof SplashActivity){
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("home_index", 1);
                    startAdsActivityies(context, false, intent);
                }else if(context instanceof SearchActivity){
                    MainActivity.startMainActivity(1);
                }
                break;

            case 21://就诊指南

                intent.setClass(context, SymptomListActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;


            case 22://就诊指南详情
                intent.setClass(context, SymptomDetailActivity.class);
                intent.putExtra("symptomId", adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 23://快问快答

                intent.setClass(context, SpeedyIndexActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 24://AI智能聊天
                // The route waits for an allowance check, so this method returns the Intent before
                // its class is set. An order id reopens that chat, while no order opens the AI
                // page.
                PetRepository.getInstance().checkIsAiAllow()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new BaseObserver<OrderIdBean>(OrderIdBean.class) {
                            @Override
                            public void doNext(OrderIdBean response) {
                                if (null==response){
                                    intent.setClass(context,AiSpeedyActivity.class);
                                    startAdsActivityies(context, shouldGoToMainActivity, intent);
                                }else {
                                    intent.setClass(context, MessageChatActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_order_id", response.getOrderId());
                                    bundle.putBoolean("isSpeedy",true);
                                    intent.putExtras(bundle);
                                    startAdsActivityies(context, shouldGoToMainActivity, intent);
                                }

                            }

                            @Override
                            public void onError(int errorCode, String msg) {

                                ToastUtils.showShort(msg);
                            }

                            @Override
                            public void onEmpty() {
                                intent.setClass(context,AiSpeedyActivity.class);
                                startAdsActivityies(context, shouldGoToMainActivity, intent);

                            }

                            @Override
                            public void doResult(ResultBean resultBean) {
                                // A non-zero result code is shown to the user as a toast.
                                if (resultBean.getRet()!=0){
                                    ToastUtils.showShort(resultBean.getMsg());
                                }
                            }
                        });
                break;
            case 25://问诊
                intent.setClass(context, DoctorListActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            case 26://首页第四个标签
                if (context instanceof MainActivity) {
                    ((MainActivity) context).setCurIndex(3);
                }else if(context instanceof SplashActivity){
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("home_index", 3);
                    startAdsActivityies(context, false, intent);
                }else if(context instanceof SearchActivity){
                    MainActivity.startMainActivity(3);
                }
                break;

            case 27://通知列表
                intent.setClass(context, PetNoticeListActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 28://通知详情

                intent.setClass(context, NoticeDetailActivity.class);
                intent.putExtra("noticeId", adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 29://活动
                intent.setClass(context, HuoDongActivity.class);
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;

            case 30: //跳转到对应分类下的商品列表页面
                intent.setClass(context, ShoppingMallGoodListActivity.class);
                intent.putExtra("keyword",adsListBean.targetContent);
                intent.putExtra("from", 1);
                intent.putExtra("categoryLevelOne",adsListBean.targetId);
                startAdsActivityies(context, shouldGoToMainActivity, intent);

                break;

            case 31: //ai自查
                intent.setClass(context, CommonWebActivity.class);
                intent.putExtra("web_url",Constant.WEB_ROOT_URL+"aicheck");
                intent.putExtra("web_title","AI智能自查");
                startAdsActivityies(context, shouldGoToMainActivity, intent);
                break;
            default:
                // Unknown types start nothing and return null, so callers can tell an unsupported
                // target.
                return null;
        }

        return intent;
    }

    /**
     * 自定义协议跳转
     *
     * @param context
     * @param action
     * @param uri
     */
    public static void startOtherActivity(Context context,String action,Uri uri){
        //sendDiagnose -- 开方
        //sendLongVideoInfo?albumId=1&videoId=111 -- 视频
        //sendActivity?activityId=1111 -- 活动详情
        //sendActivityLottery?activityId= -- 活动详情(抽奖)
        //sendColumnList?columnId= --专栏列表
        //sendMypage -- 个人主页
        //sendActivitySquare -- 活动首页
        //sendGoodsInfo?goodsId= -- 商品
        //sendActivityVoteDetail?activityId=&contestantId= -- 选手详情
        //sendPrizeList -- 中奖页(奖品列表)
        //sendDocterInfo?doctorId= -- 导诊师(问诊)
        //sendSymptom -- 就诊指南
        //sendSymptomDetail?symptomDetailId= -- 就诊指南详情
        //sendNoticeDetail?noticeId= -- 通知详情
        //sendFind -- 发现
        //sendMessage -- 消息
        //sendMember -- 会员专区


        if(TextUtils.isEmpty(action)){
            // Handles actions from the app's custom-scheme links; the URI is read only for query
            // parameters and must be non-null for actions that use them.
            return;
        }
        // Most actions start MainActivity and the target together so Back returns to the main
        // screen; home, sendMypage and sendFind start MainActivity alone with a tab index.
        Intent[] intents={new Intent(context,MainActivity.class),null};

        // Unknown actions match no case and start nothing.
        switch (action){
            case "home"://首页
                Intent toHomeIntent=new Intent(context,MainActivity.class);
                context.startActivity(toHomeIntent);
                break;
            case "sendMypage"://个人主页
                Intent mIntent=new Intent(context,MainActivity.class);
                mIntent.putExtra("home_index", 4);
                context.startActivity(mIntent);
                break;
            case "sendDiagnose"://开方
                intents[1]=new Intent(context,DoctorListActivity.class);
                context.startActivities(intents);
                break;
            case "sendLongVideoInfo"://视频
                intents[1]=new Intent(context,LongVideoDetailActivity.class);
                intents[1].putExtra("albumId",uri.getQueryParameter("albumId"));
                intents[1].putExtra("videoId", uri.getQueryParameter("videoId"));
                context.startActivities(intents);
                break;
            case "sendActivity"://活动详情
                intents[1]=new Intent(context,ActWebActivity.class);
                intents[1].putExtra("activityId",uri.getQueryParameter("activityId"));
                intents[1].putExtra("activityType","1");
                context.startActivities(intents);
                break;
            case "sendActivityLottery"://活动详情(抽奖)
                intents[1]=new Intent(context,ActWebActivity.class);
                intents[1].putExtra("activityId",uri.getQueryParameter("activityId"));
                intents[1].putExtra("activityType","4");
                context.startActivities(intents);
                break;
            case "sendColumnList"://专栏列表
                intents[1]=new Intent(context,ColumnListActivity.class);
                intents[1].putExtra("columnId",uri.getQueryParameter("columnId"));
                context.startActivities(intents);
                break;
            case "sendActivitySquare"://活动首页
                intents[1]=new Intent(context,HuoDongActivity.class);
                context.startActivities(intents);
                break;
            case "sendGoodsInfo"://商品详情
                intents[1]=new Intent(context,ShoppingMallGoodDetailActivity.class);
                intents[1].putExtra("goodsId",uri.getQueryParameter("goodsId"));
                intents[1].putExtra("promoterKey",uri.getQueryParameter("promoterKey"));
                context.startActivities(intents);
                break;
            case "sendActivityVoteDetail"://选手详情
                intents[1]=new Intent(context,ActWebActivity.class);
                intents[1].putExtra("activityId",uri.getQueryParameter("activityId"));
                intents[1].putExtra("constentId", uri.getQueryParameter("contestantId"));
                context.startActivities(intents);
                break;
            case "sendPrizeList"://奖品列表
                // A logged-out user gets the login screen from isLogin, when the context is a
                // BaseActivity, and MainActivity is also started on tab 4.
                if(isLogin(context)){
                    intents[1]=new Intent(context, PrizeListActivity.class);
                    context.startActivities(intents);
                }else{

                    Intent pIntent=new Intent(context,MainActivity.class);
                    pIntent.putExtra("home_index", 4);
                    context.startActivity(pIntent);

                }
                break;
            case "sendDocterInfo"://导诊主页
                intents[1]=new Intent(context,DoctorDetailActivity.class);
                intents[1].putExtra("doctorId",uri.getQueryParameter("doctorId"));
                context.startActivities(intents);
                break;
            case "sendSymptom"://就诊指南列表
                intents[1]=new Intent(context,SymptomListActivity.class);
                context.startActivities(intents);
                break;
            case "sendSymptomDetail"://就诊指南详情
                intents[1]=new Intent(context,SymptomDetailActivity.class);
                intents[1].putExtra("symptomId",uri.getQueryParameter("symptomDetailId"));
                context.startActivities(intents);
                break;
            case "sendNoticeDetail":
                intents[1]=new Intent(context,NoticeDetailActivity.class);
                intents[1].putExtra("noticeId",uri.getQueryParameter("noticeId"));
                context.startActivities(intents);
                break;
            case "sendFind"://发现
                Intent dIntent=new Intent(context,MainActivity.class);
                dIntent.putExtra("home_index", 1);
                context.startActivity(dIntent);
                break;
            case "sendMessage"://消息
                intents[1]=new Intent(context,NoticeHomeActivity.class);
                context.startActivities(intents);
                break;
            case "sendMember"://会员专区
                intents[1]=new Intent(context,VipCenterActivity.class);
                context.startActivities(intents);
                break;
        }
    }


    public static void voteActivityAppraisal(String activityId, DataSyncCallback dataCallback) {
        String token = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        PetRepository.getInstance()
                .voteActivityAppraisal(activityId, token)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<AppraisalVoteActivityBean>(AppraisalVoteActivityBean.class) {
                    @Override
                    public void doNext(AppraisalVoteActivityBean response) {
                        super.doNext(response);
                        // The callback gets the vote data, or a new empty bean on an empty result,
                        // so it never receives null; a failure only shows a toast.
                        if(dataCallback!=null)dataCallback.setData(response);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if(dataCallback!=null)dataCallback.setData(new AppraisalVoteActivityBean());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // The toast is posted to the main looper, so it shows even if this
                        // callback runs on another thread.
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort(msg));
                    }
                });
    }

    /**
     * Same flow as voteActivityAppraisal with binary-vote data; errors are left to BaseObserver's
     * default handling.
     */
    public static void voteActivityBinary(String activityId, DataSyncCallback dataCallback) {
        String token = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        PetRepository.getInstance()
                .voteActivityBinary(activityId, token)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<BinaryVoteActivityBean>(BinaryVoteActivityBean.class) {
                    @Override
                    public void doNext(BinaryVoteActivityBean response) {
                        super.doNext(response);
                        if(dataCallback!=null)dataCallback.setData(response);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if(dataCallback!=null)dataCallback.setData(new BinaryVoteActivityBean());
                    }
                });
    }

    /**
     * Contestant data goes to the callback, an empty result gives an empty bean, and failures are
     * posted as a toast.
     */
    public static void voteActivityDetails(String contestantId, DataSyncCallback dataCallback) {
        PetRepository.getInstance()
                .voteActivityContestantInfo(contestantId)
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<ContestantVoteActivityBean>(ContestantVoteActivityBean.class) {

                    @Override
                    public void doNext(ContestantVoteActivityBean response) {
                        super.doNext(response);
                        if(dataCallback!=null)dataCallback.setData(response);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if(dataCallback!=null)dataCallback.setData(new ContestantVoteActivityBean());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort(msg));
                    }
                });
    }

    public static void wxJumpToActivity(Context context,String url){
        if(!TextUtils.isEmpty(url)){
            // The path becomes a custom-scheme URI whose host is the action:
            // "sendGoodsInfo?goodsId=5" gives action sendGoodsInfo and query goodsId=5.
            Uri uri=Uri.parse("lovepetuser://"+url);
            startOtherActivity(context,uri.getHost(),uri);
        }
    }

    /**
     * Sets or removes fake bold on each view, unlike the other setTextBold, which only turns it
     * on.
     */
    public static void setTextBold(boolean isBold, TextView... textViews) {
        if (textViews == null || textViews.length == 0) return;
        for (TextView textView : textViews) {
            textView.getPaint().setFakeBoldText(isBold);
        }
    }

    /**
     * Same as the six-argument version with the back arrow hidden.
     */
    public static View getEmptyView(Context context, String content, int tipResID,String button,EmptyClickCallback callback) {
        return getEmptyView(context, content, tipResID, button, callback, false);
    }

    public static View getEmptyView(Context context, String content, int tipResID,String button,EmptyClickCallback callback,boolean isShow) {
        View emptyView = View.inflate(context, R.layout.emtpy_user, null);

        ImageView iv_tip = emptyView.findViewById(R.id.iv_tip);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        SuperTextView superTextView = emptyView.findViewById(R.id.stv_login);
        ImageView backView = emptyView.findViewById(R.id.iv_video_delete_back);

        // With isShow set, the back arrow finishes the host Activity; non-Activity contexts ignore
        // the tap.
        if (isShow){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(v -> {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
        }

        // The button shows only with a label and calls the callback's goUi when tapped; a null
        // callback does nothing.
        if (EmptyUtils.isNotEmpty(button)){
            superTextView.setText(button);
            superTextView.setVisibility(View.VISIBLE);
        }else {
            superTextView.setVisibility(View.GONE);
        }

        superTextView.setOnClickListener(v -> {
            if (callback != null) callback.goUi();
        });

        if (tipResID > 0) {
            iv_tip.setImageResource(tipResID);
        }
        if (EmptyUtils.isNotEmpty(content)) {
            tv_tip.setText(content);
            tv_tip.setVisibility(View.VISIBLE);
        }else{
            tv_tip.setVisibility(View.GONE);
        }
        return emptyView;
    }
    public static View getEmptyView(Context context, String content, int tipResID, EmptyClickCallback callback) {
        View emptyView = View.inflate(context, R.layout.emtpy_user, null);

        ImageView iv_tip = emptyView.findViewById(R.id.iv_tip);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        SuperTextView superTextView = emptyView.findViewById(R.id.stv_login);
        superTextView.setVisibility(View.GONE);

        // The whole view is the tap target here, and the layout's button stays hidden.
        emptyView.setOnClickListener(v -> {
            if(callback!=null)callback.goUi();
        });

        if (tipResID > 0) {
            iv_tip.setImageResource(tipResID);
        }
        if (EmptyUtils.isNotEmpty(content)) {
            tv_tip.setText(content);
            tv_tip.setVisibility(View.VISIBLE);
        }else{
            tv_tip.setVisibility(View.GONE);
        }
        return emptyView;
    }

    /**
     * 判断被拒绝的code
     */
    public static boolean isTokenError(int i) {
        // True for the four login or account error codes, which callers can treat as the session
        // no longer being valid.
        return i ==ResultBean.ERROR_LOGIN_UNAUTHORIZED  || i ==ResultBean.ERROR_LOGIN_OUT  || i ==ResultBean.ERROR_LOGIN_EMPTY  || i ==ResultBean.ERROR_ACCOUNT_DISABLED;
    }
}
