/*
 * Enum singleton holding app-wide setup and the cached login flag. initConfig must run once with a
 * non-null config before the other features are used. It initialises the utility library with the
 * config's Application, styles toasts, registers the activity lifecycle callback, turns on
 * Fastjson safe mode, starts ARouter, configures the image picker, reads the cached flags from the
 * "fendaria" preferences and starts LitePal. isLogin returns the cached flag, while setLogin
 * updates both the preference and the cache so they stay in step.
 */
package com.fendaria.lib.base.config;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.parser.ParserConfig;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.fendaria.lib.base.callback.BaseLifecycleCallback;
import com.fendaria.lib.imagepicker.ImagePicker;
import com.fendaria.lib.imagepicker.view.CropImageView;
import com.fendaria.lib.loader.GlideImagePickerLoader;

import org.litepal.LitePal;

public enum AppConfig {
    INSTANCE;

    private BaseConfig config;
    //是否夜晚模式
    private boolean nightMode;
    //是否登录
    private boolean loggedIn;
    private int retryCount;
    private String userAccount;
    private boolean showListImages;
    /**
     * 默认图片选择数量
     */
    private int selectLimit = 5;


    /**
     * Reads Utils.getApp, so it depends on Utils.init having already run inside initConfig.
     */
    private void initRouter() {
        ARouter.init(Utils.getApp());
    }


    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);  //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存

        // Passes selectLimit, which is 5 by default.
        imagePicker.setSelectLimit(selectLimit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    public void initConfig(BaseConfig config) {
        Log.d("AppConfig", "initConfig: --config--" + config);
        // It logs first, then throws before any field or library is touched.
        if (config == null) {
            throw new IllegalStateException("Configure is not init");
        }
        this.config = config;
        // Must come before the toast setup and initRouter, which rely on the utility library
        // knowing the Application.
        Utils.init(this.config.getApplication());
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);//居中显示
        ToastUtils.getDefaultMaker().setBgColor(Color.parseColor("#CC000000"));//黑色背景
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);//白色文字
        BaseLifecycleCallback.getInstance().init(config.getApplication());
        //Fastjson的safeMode开关设为 true
        ParserConfig.getGlobalInstance().setSafeMode(true);
        initRouter();
        //Fastjson的safeMode开关设为 true
        ParserConfig.getGlobalInstance().setSafeMode(true);
        initImagePicker();
        // Flags come from the "fendaria" preferences. Missing keys give false, true and false.
        loggedIn = SPUtils.getInstance("fendaria").getBoolean("lover_pet_user_is_login", false);
        showListImages = SPUtils.getInstance("fendaria").getBoolean("is_show_list_img", true);
        nightMode = SPUtils.getInstance("fendaria").getBoolean("night_state");
        LitePal.initialize(config.getApplication());

    }

    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * Writes the preference before the cached field, so a later initConfig restores the same
     * value.
     */
    public void setLogin(boolean b) {
        SPUtils.getInstance("fendaria").put("lover_pet_user_is_login", b);
        this.loggedIn = b;
    }
}
