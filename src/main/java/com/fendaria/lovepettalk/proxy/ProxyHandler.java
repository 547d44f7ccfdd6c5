/*
 * Serves as the InvocationHandler for a dynamic proxy over an API object whose methods return
 * RxJava Observables. Each proxied call becomes an Observable that invokes the target reflectively
 * at subscription time. retryWhen resubscribes after token errors, so the target method runs
 * again. TokenInvalidException triggers a token refresh that is serialised on the class lock and
 * throttled through a static timestamp; TokenNotExistException retries, possibly after a
 * one-second wait; any other error ends the call. A rejected or failed refresh logs the user out
 * and returns the UI to MainActivity.
 */
package com.fendaria.lovepettalk.proxy;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.net.http.TokenInvalidException;
import com.fendaria.lib.net.http.TokenNotExistException;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.RefreshTokenBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyHandler implements InvocationHandler {
    private static final String TAG = "ProxyHandler";
    /**
     * The interval is in milliseconds (3000) and is compared against differences of
     * System.currentTimeMillis().
     */
    private static final int REFRESH_INTERVAL = 3 * 1000;
    /**
     * Static, so the throttle is shared by every handler instance; it is written only when a
     * refresh succeeds in doNext.
     */
    private static long lastRefreshTime;

    /**
     * The real API implementation; every proxied method is forwarded to it with the same
     * arguments.
     */
    private final Object target;

    /**
     * Per handler instance; set by the refresh observer's onError and read after the refresh
     * request is subscribed.
     */
    private Throwable refreshError = null;

    public ProxyHandler(Object proxyAble) {
        target = proxyAble;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        // just(0) plus flatMap defers the reflective call until subscription, so each retry
        // resubscribes and invokes the target again. The emitted 0 is passed to invokeTarget and
        // not used there. The proxied method's declared return type has to accept this Observable.
        return Observable.just(0)
                .flatMap(new Function<Object, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Object o) throws Exception {
                        return ProxyHandler.this.invokeTarget(method, args, o);
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        // retryWhen supplies one stream of all errors for this call; each error is
                        // mapped to either a retry signal or a terminating error.
                        return ProxyHandler.this.retryWhenFailed(method, args, throwableObservable);
                    }
                });
    }


    /**
     * If reflection fails, the error is printed and thrown on, so flatMap emits the target's own
     * error for the call.
     */
    private Observable invokeTarget(Method method, Object[] args, Object o) throws Exception {
        Observable invoke = null;
        try {
            // The target method's result is cast to Observable, so a proxied method that returns
            // anything else throws ClassCastException here.
            invoke = (Observable) method.invoke(target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Throwing the cause lets retryOnError see TokenInvalidException and the other target
            // errors directly. A cause that is not an Exception, such as an Error, keeps the
            // wrapper.
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }

        return invoke;
    }

    private Observable retryWhenFailed(Method method, Object[] args, Observable<Throwable> throwableObservable) throws Exception {
        return ((Observable) throwableObservable).flatMap(new Function<Throwable, Observable>() {
            @Override
            public Observable apply(Throwable throwable) throws Exception {
                return ProxyHandler.this.retryOnError(method, args, throwable);
            }
        });
    }

    private Observable retryOnError(Method method, Object[] args, Throwable throwable) throws Exception {
        // Only these two exception types lead to a retry; every other error, including one thrown
        // during the wait, reaches Observable.error below and ends the call.
        if (throwable instanceof TokenInvalidException) {
            return refreshTokenWhenTokenInvalid(); // when get token invalid, refresh token
        } else if (throwable instanceof TokenNotExistException) {
            LogUtils.e("invoke=========");
            try {
                // isFreshToken is set at the start of a refresh. A request that sees it waits one
                // second, clears the flag and then retries.
                if (PetUserApp.isFreshToken) {
                    Thread.sleep(1000);
                    PetUserApp.isFreshToken = false;
                }
                // A single item acts as the retry signal, so the original call is
                // resubscribed once.
                return Observable.just(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Observable.error(throwable);
    }


    private Observable<?> refreshTokenWhenTokenInvalid() {
        LogUtils.e("===========refreshTokenWhenTokenInvalid");
        // Locking on the class object serialises refreshes across all handler instances, matching
        // the static lastRefreshTime.
        synchronized (ProxyHandler.class) { // only one thread can refresh at a time

            // Example: a last successful refresh at 10 000 ms and a check at 12 500 ms gives 2 500
            // < 3 000, so the call retries at once without another refresh.
            if (System.currentTimeMillis() - lastRefreshTime < REFRESH_INTERVAL) { // a refresh within REFRESH_INTERVAL is treated as already done
                LogUtils.e("refreshTokenWhenTokenInvalid====" + PetUserApp.isFreshToken);
                return Observable.just(true);
            }
            // This flag is later read by the TokenNotExistException path in retryOnError.
            PetUserApp.isFreshToken = true;
            String refresh_token = SPUtils.getInstance("lover_pet_user").getString("refresh_token");
            // With no stored refresh token, the call is retried with the current token and no
            // refresh request is made.
            if (TextUtils.isEmpty(refresh_token)) {
                return Observable.just(true);
            } else {
                final UserBean userBean = PetUserApp.getUserBean();
                // On success the new token pair is written into the current UserBean, saved
                // through updateUserBean, and lastRefreshTime is stamped.
                PetRepository.getInstance().refreshToken(refresh_token).subscribe(new BaseObserver<RefreshTokenBean>(RefreshTokenBean.class) {
                    @Override
                    public void doNext(RefreshTokenBean bean) {
                        lastRefreshTime = System.currentTimeMillis();
                        LogUtils.d("doResult: --refreshTokenBean--" + bean);
                        userBean.refreshToken = bean.refreshToken;
                        userBean.token = bean.token;
                        PetUserApp.updateUserBean(userBean);
                    }

                    @Override
                    public void doResult(ResultBean bean) {
                        super.doResult(bean);
                        // A non-zero ret is treated as a rejected refresh and leads to logout.
                        if (bean.getRet() != 0) {
                            ProxyHandler.this.logout();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshError = e;
                        ProxyHandler.this.logout();
                    }
                });
            }
            if (refreshError != null) { //已经确定刷新token失败,向下传递异常
                return Observable.error(refreshError);
            } else {
                return Observable.just(true); //再次执行请求
            }
        }
    }

    /**
     * Clears the session and the stored refresh token, and closes every activity except
     * MainActivity. A live MainActivity then switches to tab 0, or refreshes if it is already
     * there. The refresh fails on the request's background thread, so the toast and the screen
     * changes are posted to the main thread.
     */
    private void logout() {
        // The session and the stored refresh token are cleared first; only the UI work is posted
        // to the main thread.
        PetUserApp.logout();
        SPUtils.getInstance("lover_pet_user").put("refresh_token", "");
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            ToastUtils.showShort("您账号的登录状态已失效，请重新登录");
            AppManager.getAppManager().finishActivityExcep(MainActivity.class);
            if (MainActivity.aliveMainAct != null) {
                if (MainActivity.aliveMainAct.getmCurIndex() != 0) {
                    MainActivity.aliveMainAct.setCurIndex(0);
                } else {
                    MainActivity.aliveMainAct.resetIndexPageInfo();
                }
            }
        });
    }
}
