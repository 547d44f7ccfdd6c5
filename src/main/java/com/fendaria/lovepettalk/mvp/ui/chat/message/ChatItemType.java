package com.fendaria.lovepettalk.mvp.ui.chat.message;

/**
 * View type ids returned by each provider's getItemViewType. Each id must be unique among the
 * providers registered on one adapter.
 */
public class ChatItemType {
    public static final int UNKNOWN = -1;//未知

    public static final int TEXT_IN = 0;//文案 - 专家
    public static final int TEXT_OUT = 1;//文案 - 用户
    public static final int IMG_IN = 2;//图片 - 专家
    public static final int IMG_OUT = 3;//图片 - 用户
    public static final int ILLNESS = 4;//病情信息
    public static final int PET_INFO = 5;//宠物信息 - 用户

    public static final int DOCTOR_REFUSE = 6;//专家退诊 - 专家
    public static final int DOCTOR_ADVICE = 7;//专家的解决方案或建议 - 专家
    public static final int VIDEO_CHAT_IN = 8;//视频咨询 - 专家
    public static final int VIDEO_CHAT_OUT = 9;//视频咨询 - 用户
    public static final int GOODS_SINGLE_RECOMMEND = 10;//商品(即单个商品推荐) - 专家

    public static final int GOODS_MULTIPLE_RECOMMEND = 11;//多项商品推荐
    public static final int INQUIRY_TIPS = 12;//问诊提示
    public static final int QUESTION_CARD = 13; //问诊问题
    public static final int DIAGNOSIS = 14; //诊断结果

}
