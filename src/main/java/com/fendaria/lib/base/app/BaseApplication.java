/*
 * Application base class that sets up shared state at startup in a fixed order. It stores static
 * references to itself and its context, registers Glide's tag id, and builds the configuration
 * through initConfigure. It then hands that configuration to AppConfig, reads the debug flag, and
 * starts InitializeService for background setup. Last, it calls init for subclass work. The static
 * getters return null until onCreate has run. Low-memory and trim callbacks release Glide's memory
 * cache.
 */
package com.fendaria.lib.base.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.fendaria.lib.R;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.config.AppConfig;
import com.fendaria.lib.base.config.BaseConfig;

/**
 * @Description Application基类：
 */
public class BaseApplication<A extends BaseConfig> extends Application {
    private static BaseApplication instance;

    /**
     * Public and static, and reassigned each time initConfigure runs; subclasses replace it by
     * overriding that method.
     */
    public static BaseConfig config;
    private static Context appContext;
    private boolean appDebug;

    public static BaseConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return appContext;
    }

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    /**
     * MultiDex.install(this)
     * 为了不让方法数超过最大值，在MultiDex.install中我们去Load我们额外的Dex文件
     * @param base
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(this);
    }

    /**
     * 配置在子应用的application中进行
     */
    public void init(){
    }

    /**
     * 子应用application可重写initConfigure方法提供自己的配置
     */
    public void initConfigure() {
        // Default configuration: an anonymous BaseConfig that reports this application and the
        // library's primary colour.
        config = new BaseConfig(this) {
            @Override
            public Application getApplication() {
                return BaseApplication.this;
            }
            @Override
            public int getStatusColor() {
                return R.color.colorPrimary;
            }
        };
    }

    public boolean isAppDebug() {
        return appDebug;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("Application", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Only the first instance is kept.
        if (instance == null) {
            instance = this;
        }
        //Glide在ImageView上设置Tag时使用的id
        ViewTarget.setTagId(R.id.glide_tag);
        // Config初始化
        initConfigure();
        // Stops startup if an override of initConfigure left config unset, instead of passing null
        // on to AppConfig.
        if (config == null) {
            throw new IllegalStateException("Configure is not init");
        }
        //初始化AppConfig(解耦)
        AppConfig.INSTANCE.initConfig(config);
        // Cached here so isAppDebug can answer without calling AppUtils again.
        appDebug = AppUtils.isAppDebug();
        //线程内依次：初始化QQX5 -> 初始化调试日志
        InitializeService.start(this);
        //子应用在init()方法中做些统计/策划/第三方sdk等操作/解耦
        init();
    }

    /**
     * 在系统内存不足(低内存)时调用，清理Glide内存缓存
     */
    @Override
    public void onLowMemory() {
        Log.d("Application", "onLowMemory");
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        Log.d("Application", "onTerminate");
        super.onTerminate();
        ARouterUtils.destroy();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Application", "onTrimMemory");
        super.onTrimMemory(level);
        // Once the UI is hidden, the whole memory cache is dropped; every level, this one
        // included, is then also passed to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {//TRIM_MEMORY_UI_HIDDEN = 20
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
