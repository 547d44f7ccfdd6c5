/*
 * Integer codes written under the "type" key of custom attachment JSON; CustomAttachParser
 * switches on them to pick the attachment class.
 */
package com.netease.nim.uikit.extension;

/**
 * 病例信息,宠物信息,文字消息,图片消息,不接诊消息,用药建议消息,视频会诊
 */
public interface CustomAttachmentType {

    int PET_ILLNESS = 1;
    int PET_INFO = 2;
    int TEXT = 3;
    int IMGS = 4;
    int DOCTOR_REFUSE = 5;
    int DOCTOR_ADVICE = 6;
    int VIDEO_CHAT = 7;
    int GOODS = 8;
    int TIPS = 9;

    int QUESTIONCARD=16;//问卷

    int DIAGNOSIS=17;//信息反馈卡片

}
