/*
 * Application subclass that sets the app up at process start and keeps the signed-in user's state
 * in static fields mirrored in the "lover_pet_user" preferences. onCreate sets the online mode,
 * runs base initialization, installs the default HTTPS socket factory, gives WebView a per-process
 * data directory, reloads the cached user and login flag, then initializes the image viewer and
 * the Umeng SDK. The static update and logout methods write both the fields and the preferences.
 * isLogin() and isPushNotice() reread the preferences and overwrite their fields, so a value
 * assigned to a field directly is lost on the next call.
 */
package com.fendaria.lovepettalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;

import com.fendaria.lib.base.app.BaseApplication;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.loader.GImageLoader;
import com.fendaria.lib.utils.LogUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.bean.PermissionBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.nim.NimHelper;
import com.fendaria.lovepettalk.utils.UmengUtils;
import com.fendaria.lovepettalk.widget.CustomHeader;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.greenrobot.eventbus.EventBus;

public class PetUserApp extends BaseApplication {

    public static List<PermissionBean> resultList = new ArrayList<>();
    public static boolean isBindPhone = false;

    public static boolean isFreshToken = false;

    static {
        // Every SmartRefreshLayout without its own header or footer gets a CustomHeader and a
        // ClassicsFooter from these creators, registered once when the class initializes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new CustomHeader(context));
        // Each call rewrites the shared static ClassicsFooter texts, setting the pulling hint and
        // a blank no-more-data text, so the values affect all classic footers and not just this
        // one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter.REFRESH_FOOTER_PULLING = "继续上划查看更多";
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "   ";
            return new ClassicsFooter(context);
        });
    }

    //微信支付回调
    public static String wxPayFrom;
    public static String orderId;
    //视频通话时长 15分钟
    public static long videoCallTime = 900000;

    public static UserBean currentUser;
    public static boolean loginState;
    public static boolean pushNoticeEnabled;

    // 使用系统默认的证书库校验HTTPS证书
    private void initSsl() {
        // Passing a null KeyStore to factory.init loads the platform's default trusted CAs. The
        // resulting TLS context becomes the default only for HttpsURLConnection; clients that set
        // their own socket factory are unaffected.
        try {
            // Validate certificate chains against the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final TrustManager[] trustManagers = factory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            // On failure the exception is only printed, so HttpsURLConnection keeps whatever
            // default factory it already had.
            e.printStackTrace();
        }
    }

    public static void addOrDelPushAlias(Context context, boolean isLoginState, UserBean userBean) {
        if (context == null) return;
        PetUserApp mApplication = (PetUserApp) context.getApplicationContext();
        if (BaseApplication.getInstance() == null) return;
    }

    /**
     * Returns the token saved by updateUserBean; after updateIsLogin(false) or logout it is an
     * empty string.
     */
    public static String getToken() {
        return SPUtils.getInstance("lover_pet_user").getString("userToken");
    }

    /**
     * Never returns null: if nothing was cached at startup, an empty UserBean is created and kept
     * until updateUserBean replaces it.
     */
    public static UserBean getUserBean() {
        if (currentUser == null)
            currentUser = new UserBean();
        return currentUser;
    }

    /**
     * Reads the flag from preferences on every call, defaulting to false, and refreshes loginState
     * to match.
     */
    public static boolean isLogin() {
        loginState = SPUtils.getInstance("lover_pet_user").getBoolean("lover_pet_user_is_login", false);
        return loginState;
    }

    /**
     * Same pattern as isLogin, but defaults to true when no value has been stored yet.
     */
    public static boolean isPushNotice() {
        pushNoticeEnabled = SPUtils.getInstance("lover_pet_user").getBoolean("is_push_notice", true);
        return pushNoticeEnabled;
    }

    /**
     * Order matters here. updateUserBean first stores the empty bean's token fields, then
     * updateIsLogin(false) overwrites userToken and refresh_token with empty strings, so both end
     * up blank whatever the empty bean holds. Only then is the NIM session closed, CODE_LOGIN_OFF
     * posted and the cached WeChat codes cleared.
     */
    public static void logout() {
        updateUserBean(new UserBean());
        updateIsLogin(false);
        SPUtils.getInstance("lover_pet_user").put("lover_pet_user_is_login", false);

        //退出云信登录
        NimHelper.getInstance(BaseApplication.getInstance()).logout();

        EventBus.getDefault().post(new EventCenter(EventCenter.CODE_LOGIN_OFF));
        WXEntryActivity.wxCodeMap.clear();
    }

    public static void setIsPushNotice(boolean b) {
        SPUtils.getInstance("lover_pet_user").put("is_push_notice", b);
        pushNoticeEnabled = b;
    }

    /**
     * Writing false also blanks both stored tokens. Writing true leaves them untouched, so the
     * tokens have to come from updateUserBean.
     */
    public static void updateIsLogin(boolean loginState) {
        PetUserApp.loginState = loginState;
        SPUtils.getInstance("lover_pet_user").put("lover_pet_user_is_login", loginState);
        if (!loginState) {
            SPUtils.getInstance("lover_pet_user").put("userToken", "");
            SPUtils.getInstance("lover_pet_user").put("refresh_token", "");
        }
    }

    /**
     * Keeps the cached join value when the new bean carries 0. With a cached join of 3 and a new
     * bean with join 0, the saved bean gets join 3; a new value of 5 is kept as is. getJoin() is
     * called on userBean whenever a cached bean exists, so callers pass a non-null bean.
     */
    public static void updateUserBean(UserBean userBean) {
        UserBean cacheUserBean = (UserBean) SPUtils.getInstance("lover_pet_user").getObject("user_userbean");
        if (cacheUserBean != null) {
            if (userBean.getJoin() == 0 && cacheUserBean.getJoin() > 0) {
                userBean.setJoin(cacheUserBean.getJoin());
            }
        }
        PetUserApp.currentUser = userBean;
        SPUtils.getInstance("lover_pet_user").saveObject("user_userbean", userBean);
        SPUtils.getInstance("lover_pet_user").put("userToken", (userBean == null) ? "" : userBean.token);
        SPUtils.getInstance("lover_pet_user").put("refresh_token", (userBean != null) ? userBean.refreshToken : "");
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the online mode is already set when base-class
        // initialization starts.
        Constant.setIsOnLine(Constant.LINE_MODE_ONLINE);
        super.onCreate();

        //设置默认的HTTPS证书校验
        initSsl();
        // On API 28 and above each process that uses WebView needs its own data directory. Because
        // processName is empty, the suffix is just the process id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = "";
            WebView.setDataDirectorySuffix(processName + android.os.Process.myPid());
        }
        // This is null when no user has been saved; getUserBean() handles that case.
        currentUser = (UserBean) SPUtils.getInstance("lover_pet_user").getObject("user_userbean");
        loginState = SPUtils.getInstance("lover_pet_user").getBoolean("lover_pet_user_is_login");
        //初始化图片浏览器
        ZoomMediaLoader.getInstance().init(new GImageLoader());
        //友盟预初始化，同意协议后注册推送
        UmengUtils.initUmengSDK(this);
    }

    /**
     * Inner ContextWrapper that logs each broadcast receiver registration, along with its
     * IntentFilter actions, and each unregistration before passing the call to the wrapped
     * context. Because it is non-static, creating it needs a PetUserApp instance.
     */
    public class MyContextWrapper extends ContextWrapper {
        private static final String logTag = "MyContextWrapper";

        public MyContextWrapper(Context base) {
            super(base);
        }

        /**
         * Logs one action per call and then recurses with the next index. The walk ends when
         * getAction throws for an index past the end, and that exception is swallowed. For
         * example, a filter with two actions logs indices 0 and 1 and stops at 2.
         */
        private void logReceiverActions(IntentFilter filter, int index) {
            try {
                LogUtil.e(logTag, "-------注册的广播行为: " + filter.getAction(index));
                logReceiverActions(filter, ++index);
            } catch (Exception e) {
            }
        }

        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            LogUtil.e(logTag, "-------注册平台包名:" + receiver + "开始-------");
            logReceiverActions(filter, 0);
            LogUtil.e(logTag, "-------注册平台包名: " + receiver + "结束-------");
            return super.registerReceiver(receiver, filter);
        }

        @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            LogUtil.e(logTag, "Unregistering receiver: " + receiver);
            super.unregisterReceiver(receiver);
        }
    }
}
