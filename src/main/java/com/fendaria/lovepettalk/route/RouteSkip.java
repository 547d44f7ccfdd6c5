package com.fendaria.lovepettalk.route;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.PathHelper;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: APP 跳转入口
 * <p>
 * <p>
 * model://xxxxxx?key1=value1&key2=value2
 */
public class RouteSkip {

    private static String TAG = "RouteSkip";

    //是否跳回主页面
    private static boolean backToMain = false;

    /**
     * Hands the URI to whichever activity handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no activity does.
     */
    private static void openUri(Context context, String uriPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(uriPath);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * createMainIntent never returns null, so false comes only from a package context that could
     * not be created.
     */
    private static boolean startMainInPackage(Context context, String packageName, String path) {
        Context packContext = getContextForPackage(context, packageName);
        Intent launchIntent = createMainIntent(context, packageName, path);
        if ((packContext != null) && (launchIntent != null)) {
            packContext.startActivity(launchIntent);
            return true;
        }
        return false;
    }

    private static void launchMainInPackage(Context context, String packageName, String path) {
        startMainInPackage(context, packageName, path);
    }

    /**
     * Targets the MainActivity class name inside the given package and carries the route in the
     * "path" extra. NEW_TASK lets it start from a non-activity context.
     */
    private static Intent createMainIntent(Context context, String packageName, String path) {
        PackageManager packageManager = context.getPackageManager();
        Intent resultIntent = new Intent(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("path", path);
        resultIntent.setComponent(new ComponentName(packageName, MainActivity.class.getName()));
        return resultIntent;
    }

    private static Context getContextForPackage(Context context, String packageName) {
        // package 为当前的环境，不需要重新创建context
        if (context.getPackageName().equals(packageName)) {
            return context;
        } else {
            Context packContext = null;
            try {
                packContext = context.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packContext;
        }
    }

    private static void startTargetActivity(Context context, Intent intent, String model) {
        try {
            LogUtils.e(TAG, "goActivity---model---" + model + "---intent--" + intent);
            // The model name is looked up in PathHelper's config. If the name does not load as a
            // class, Class.forName throws and the catch below drops the navigation silently.
            String className = PathHelper.GetValue(model, PathHelper.getConfig(context));

            intent.setClass(context, Class.forName(className));
            LogUtils.e(TAG, "goActivity--跳转地址：" + className);
            if (intent != null)
                LogUtils.e(TAG, "goActivity--跳转地址：" + intent.toString());


            Intent mainIntent = new Intent(context, MainActivity.class);

            switch (model) {
                case "sendMemberInfo":
                    break;
            }
            // MainActivity is placed first in the array so that it sits beneath the target
            // activity in the back stack.
            if (backToMain) {
                Intent[] intents = new Intent[2];
                intents[1] = intent;
                intents[0] = mainIntent;

                context.startActivities(intents);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转本地APP页面使用
     *
     * @param context
     * @param params   key=value
     * @param isLogin: 是否从Activity中启动，否则添加NEW_TASK标志
     */
    private static void skipLocalApp(Context context, String params, Boolean isLogin) {
        if (params == null) {
            LogUtils.e(TAG, "params合法性校验失败 没有对应的跳转参数");
            return;
        }

        Intent intent = new Intent();
        // Callers pass false when not starting from an Activity; NEW_TASK is then required to
        // launch.
        if (!isLogin) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String url;
        Map<String, String> paramMap = new HashMap<>();
        LogUtils.e(TAG, "localAPPSkip() called with: context = [" + context + "], params = [" + params + "], isActivity = [" + isLogin + "]");

        // The text is split at the first "?". Example: "detail?id=5&isNeedLogin=1" gives url
        // "detail" and params "id=5&isNeedLogin=1".
        if (params.contains("?")) {
            url = params.substring(0, params.indexOf("?"));
            params = params.substring(params.indexOf("?") + 1);
        } else {
            url = params;
            params = null;
        }

        // An empty or absent query leaves the intent without extras. For webView, everything after
        // the first "url=" becomes the url extra, so an embedded address keeps its own ? and &
        // parts.
        if (params == null || params.equals("")) {
        } else {
            //WebView界面额外处理
            if (url != null && url.equals("webView") && params.contains("url=")) {
                //获取url=后面的部分
                intent.putExtra("url", params.substring(params.indexOf("url=") + 4, params.length()));
                LogUtils.e(TAG, "url : " + params.substring(params.indexOf("url=") + 4, params.length()));
            } else {

                // Each pair is split at its first "=": "id=5" gives key id and value 5, and
                // "a=b=c" gives key a and value b=c. A pair with no "=" makes indexOf return -1,
                // and substring throws.
                String[] paramsArray = params.split("&");

                for (String value : paramsArray) {
                    // Matches any pair whose text contains isNeedLogin, as key or value. When the
                    // user is logged out, LoginActivity opens (with request code 2004 from an
                    // Activity) and the target is never started. When logged in, the pair becomes
                    // an extra like the others.
                    if (value.contains("isNeedLogin")) {
                        LogUtils.e(TAG, "isNeedLogin:" + PetUserApp.isLogin());
                        if (!PetUserApp.isLogin()) {//需要登陆,但是没有登陆,跳转到登陆界面
                            intent.setClass(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            if(context instanceof Activity){
                                ((Activity)context).startActivityForResult(intent,2004);
                            }else{
                                context.startActivity(intent);
                            }
                            return;
                        }
                    }
                    intent.putExtra(value.substring(0, value.indexOf("=")), value.substring(value.indexOf("=") + 1));

                    paramMap.put(value.substring(0, value.indexOf("=")), value.substring(value.indexOf("=") + 1));
                    LogUtils.e(TAG, "key :" + value.substring(0, value.indexOf("=")) + " >>>>>>>>>> value : " + value.substring(value.indexOf("=") + 1));
                }
            }
        }

        // Logging only; the bundle is read but not changed.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            for (String key : bundle.keySet()) {
                Object value = bundle.getString(key);
                LogUtils.e(TAG + "---Bundle Content", "Key=" + key + ", content=" + value);
            }
        }
        LogUtils.e(TAG, "model :" + url);
        startTargetActivity(context, intent, url);
    }


    /**
     * get the model type
     *
     * @param context
     * @param path    model://xxxxxx?key1=value1&key2=value2
     * @return result: xxxxxx
     */
    public static String getModelType(Context context, String path) {
        if ((path == null) || !path.contains("://")) {
            LogUtils.e(TAG, "path合法性校验失败");
            return null;
        }
        String urlStr = path.split("://", -1)[1];
        if (urlStr.contains("?")) {
            urlStr = urlStr.split("\\?")[0];
        }
        return urlStr;
    }


    /**
     * compose the path
     *
     * @param context
     * @param model   xxxxx
     * @param param   key1=value1&key2=value2
     * @param isLogin: 是否立即跳转
     * @return result:petTarger://xxxxx?key1=value1&key2=value2
     */
    public static String pathCompose(Context context, String model, Map<String, String> param, Boolean isLogin) {
        //1.遍历params参数获取value和key 2.将params参数插入url中返回
        final StringBuilder path = new StringBuilder("petTarger" + "://" + model);
        if (param != null) {
            path.append("?");
            for (String key : param.keySet()) {
                path.append(key).append("=").append(param.get(key)).append("&");
            }
            path.deleteCharAt(path.length() - 1);
        }
        // Here true means navigate now, through the two-argument skipActivity, so no NEW_TASK flag
        // is added.
        if (isLogin)
            skipActivity(context, path.toString());
        return path.toString();
    }

    /**
     * set back to main activity
     *
     * @param b boolean
     */
    public static void setBackMain(boolean b) {
        // Static, so the setting applies to every later navigation until it is changed again.
        backToMain = b;
    }

    /**
     * start activity from path
     */
    public static void skipActivity(Context context, String path) {
        // Passes true, so skipLocalApp does not add FLAG_ACTIVITY_NEW_TASK.
        skipActivity(context, path, true);
    }


    /**
     * @param context 基础内容
     * @param path    model://xxxxxx?key1=value1&key2=value2
     * @param isLogin: 是否从Activity中启动，否则添加NEW_TASK标志
     */
    public static void skipActivity(Context context, String path, Boolean isLogin) {
        if ((path == null) || !path.contains("://")) {
            LogUtils.d(TAG, "path合法性校验失败");
            return;
        }


        //分割出一级目录
        String model = path.substring(0, path.indexOf("://") + 2);
        //分割出一级目录后面内容
        String params = path.substring(path.indexOf("://") + 3, path.length());

        if (model != null) {
            // http(s) 地址交给 WebView 打开
            if (path.toLowerCase().startsWith("http") || (path.toLowerCase().startsWith("https"))) {
                params = "webView?url=" + path;
            }
            skipLocalApp(context, params, isLogin);
        }
    }
}
