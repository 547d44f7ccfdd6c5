/*
 * Watches the NIM connection state and the other clients logged in to the same account, and signs
 * the user out when the SDK will not log in again on its own. registerObservers attaches or
 * detaches both observers. On such a status, kickOut blanks the stored token, posts a logout event
 * and calls logout. logout signs out, clears DemoCache's account and unregisters the observers.
 * The context is held weakly, so the handlers that need strings skip their work once it has been
 * collected.
 */
package com.fendaria.lovepettalk.nim;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> Description: 管理云信在线状态监听和多端登录监听
 */
public class NimHelper {

    /**
     * Weak so that the static singleton does not pin the first caller's Context; each get() may
     * return null.
     */
    private WeakReference<Context> contextRef;
    private volatile static NimHelper instance;

    public static final String KEY_USER_ACCOUNT = "nimAccount";//云信account
    public static final String KEY_USER_TOKEN = "nimToken";//云信token
    private NimHelper(Context context) {
        contextRef = new WeakReference<>(context);
    }
    public String TAG = getClass().getSimpleName();

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument.
     */
    public static NimHelper getInstance(Context context) {
        synchronized (NimHelper.class){
            if(instance == null){
                instance = new NimHelper(context);
            }
            return instance;
        }
    }

    /**
     * Shares the same single instance as the other overload. The UserBean is only logged, and only
     * when this overload creates the instance.
     */
    public static NimHelper getInstance(Context context,UserBean mLocalUserBean) {
        synchronized (NimHelper.class){
            if(instance == null){
                instance = new NimHelper(context,mLocalUserBean);
            }

            return instance;
        }
    }


    private NimHelper(Context contetxt, UserBean mLocalUserBean) {
        contextRef = new WeakReference<>(contetxt);
        LogUtils.d(TAG, "NimHelper() called with: contetxt = [" + contetxt + "], mLocalUserBean = [" + mLocalUserBean + "]");
    }

    /**
     * 云信登出
     */
    public void logout() {
        // Signs out first, then clears the cached account, then detaches both observers so no
        // further status events reach this helper.
        NIMClient.getService(AuthService.class).logout();
        DemoCache.clear();
        registerObservers(false);
    }

    /**
     * 注册监听
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver,
                register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver,
                register);
    }

    /**
     * 用户状态变化
     */
    public Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            LogUtils.d(TAG, "userStatusObserver---StatusCode--" + code.getValue());
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else if (contextRef.get() != null) {
                // Any code not matched below, such as a successful login, keeps this net_broken
                // text.
                String msg = contextRef.get().getString(R.string.net_broken);
                if (code == StatusCode.NET_BROKEN) {
                    msg = contextRef.get().getString(R.string.net_broken);

                } else if (code == StatusCode.UNLOGIN) {
                    msg = contextRef.get().getString(R.string.nim_status_unlogin);

                } else if (code == StatusCode.CONNECTING) {
                    msg = contextRef.get().getString(R.string.nim_status_connecting);

                } else if (code == StatusCode.LOGINING) {
                    msg = contextRef.get().getString(R.string.nim_status_logining);
                }
                String notifyText = msg;
                LogUtils.d(TAG, "notifyBarText---" + notifyText);

            }
        }
    };

    private void kickOut(StatusCode code) {
        LogUtils.d(TAG, "kickOut() called with: code = [" + code + "]");

        // Blanks the stored token in the "lover_pet_user" preferences before the logout event goes
        // out.
        SPUtils.getInstance("lover_pet_user").put(KEY_USER_TOKEN, "");

        // Posted before logout(), which then unregisters this observer.
        EventBus.getDefault().post(new EventCenter(EventCenter.CODE_NIM_LOGIN_OUT));
        logout();
    }

    /**
     * Only the first client in the list chooses the text; the rest are only logged. Client types
     * not listed in the switch leave clientStr empty.
     */
    public Observer<List<OnlineClient>> otherClientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            LogUtils.d(TAG, "onEvent---" + onlineClients);

            if (onlineClients != null && onlineClients.size() != 0 && contextRef.get() != null) {
                String clientStr = "";
                OnlineClient client = onlineClients.get(0);
                for (OnlineClient onlineClient : onlineClients) {
                    LogUtils.d(TAG, "type : " + onlineClient.getClientType() + " , customTag : " + onlineClient.getLoginTime());
                }
                switch (client.getClientType()) {
                    case ClientType.Windows:
                    case ClientType.MAC:
                        clientStr = contextRef.get().getString(R.string.multiport_logging) + contextRef.get().getString(R.string.computer_version);
                        break;
                    case ClientType.Web:
                        clientStr = contextRef.get().getString(R.string.multiport_logging) + contextRef.get().getString(R.string.web_version);
                        break;
                    case ClientType.Android:
                    case ClientType.iOS:
                        clientStr = contextRef.get().getString(R.string.multiport_logging) + contextRef.get().getString(R.string.mobile_version);
                        break;
                }
                LogUtils.d(TAG, "multiportBarText---" + clientStr);

            }

        }
    };

}
