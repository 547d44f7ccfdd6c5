/*
 * Runs one-time app setup on the IntentService worker thread. start sends an Intent carrying the
 * private init action, and onHandleIntent runs initAll only for that action. initAll starts the X5
 * web engine and then sets the log switches. If the service cannot be started, start sets the log
 * switches on the calling thread and leaves X5 out.
 */
package com.fendaria.lib.base.app;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * @Description 初始化服务类
 */
@SuppressLint("Registered")
public class InitializeService extends IntentService {
    private static final String logTag = InitializeService.class.getSimpleName();

    /**
     * Marks setup requests; onHandleIntent ignores intents with any other action.
     */
    private static final String initAction = "initApplication";

    public InitializeService() {
        // The name is used for the worker thread.
        super("InitializeService");
    }

    // IntentService在子线程中依次执行初始化工作,不阻塞主线程
    private void initAll(){
        initX5();
        initUtilsLogs();
    }

    /**
     * QQ X5内核初始化
     *
     */
    private void initX5() {
        Log.d(logTag, "initQQX5: ");
        // The callback only logs the view-initialization result; the core-finished event is
        // ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                Log.d("app", " onViewInitFinished is " + finished);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化调试日志
     */
    public static void initUtilsLogs() {
        Log.d(logTag, "initUtilsLogs: ");
        LogUtils.Config config = LogUtils.getConfig();
        // All three switches follow the app's debuggable flag, so they are all on in a debuggable
        // build and all off otherwise.
        boolean appDebug = AppUtils.isAppDebug();
        config.setBorderSwitch(appDebug); // 边框开关
        config.setConsoleSwitch(appDebug); // 控制台日志开关
        config.setLogSwitch(appDebug); // 日志开关
    }

    /**
     * Static so BaseApplication can start setup from onCreate without holding a service instance.
     */
    public static void start(Context context) {
        Intent intentService = new Intent(context, InitializeService.class);
        intentService.setAction(initAction);
        try {
            context.startService(intentService);
        } catch (IllegalStateException e) {
            // Android 8+ refuses to start a service while the process is in the background. The
            // log switches are set here; X5 is left to PetCommonUtil.initQbSdk, which the splash
            // screen runs once the rules are agreed.
            initUtilsLogs();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null && initAction.equals(intent.getAction())) {
            initAll();
        }
    }
}
