package com.fendaria.lib.arouter;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter 路由封装：按路径打开界面，参数放在 Bundle 里
 */
public final class ARouterUtils {

    private ARouterUtils() {
    }

    /**
     * 按路径打开界面
     */
    public static void navigation(String path) {
        navigation(path, null);
    }

    /**
     * 按路径打开界面并带上参数
     */
    public static void navigation(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 按路径打开界面等待结果，结果回到 activity 的 onActivityResult(requestCode, …)
     */
    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * 注入 @Autowired 字段
     */
    public static void injectActivity(Object target) {
        ARouter.getInstance().inject(target);
    }

    public static void destroy() {
        ARouter.getInstance().destroy();
    }
}
