/*
 * Holds route path strings that name screens. Each value is a slash path whose first segment
 * groups related screens, such as the login group or the pet group. Callers refer to the constants
 * instead of retyping the paths.
 */
package com.fendaria.lib.arouter;

/**
 * Each field is a compile-time String constant, so Java copies its value into every class that
 * uses it; after a path changes, those classes must be recompiled. A path has to match the one the
 * target screen is registered under, or navigation to it will not resolve.
 */
public class ARouterConstant {
    //主界面
    public static final String ACTIVITY_MAIN = "/app/main/MainActivity";
    //登录界面
    public static final String ACTIVITY_LOGIN = "/app/login/LoginActivity";
    //绑定手机号
    public static final String ACTIVITY_BIND_PHONE = "/app/login/BindPhoneActivity";
    //短信登录界面
    public static final String ACTIVITY_SMS_CODE = "/app/login/SendSmsActivity";

    //web网页详情
    public static final String ACTIVITY_LIBRARY_WEB_VIEW = "/commonlib/WebViewActivity";
    //活动列表
    public static final String ACTIVITY_LIST = "/main/HuoDongActivity";
    /**
     * 设置系统权限界面
     */
    public static final String ACTIVITY_PERMISSION = "/mime/SystemPermissionActivity";

    /**
     * 通知页
     */
    public static final String NOTICE_ACTIVITY = "/notice/NoticeHomeActivity";

    /**
     * 添加宠物页
     */
    public static final String ADD_PET_ACTIVITY = "/pet/AddPetActivity";
    /**
     * 获取宠物品种列表页
     */
    public static final String PET_BREED_LIST = "/pet/PetBreedActivity";

    /**
     * 宠物品种搜索页
     */
    public static final String PET_SEARCH_LIST = "/pet/PetBreedSearchActivity";

    /**
     * 编辑封面界面
     */
    public static final String CHOOSE_COVER_ACTIVITY = "/main/ChooseCoverActivity";

    /**
     * 关于我们页
     */
    public static final String ACTIVITY_OTHER_ABOUT_ME = "/other/AboutMeActivity";

    /**
     * 商城商品分类
     */
    public static final String ACTIVITY_CATEGORYLIST = "/mall/CategoryListActivity";

    /**
     * 医生列表
     */
    public static final String DOCTOR_LIST = "/doctor/DoctorListActivity";

    /**
     * 预问诊列表
     */
    public static final String DIAGNOSIS_ACTIVITY = "/chat/DiagnosisActivity";

    /**
     * ai极速问诊首页
     */
    public static final String SPEEDY_INDEX_ACTIVITY = "/speedy/SpeedyIndexActivity";

    /**
     * ai极速问诊
     */
    public static final String AI_SPEEDY_ACTIVITY = "/speedy/AiSpeedyActivity";
}
