/*
 * Turns a custom IM attachment into a short preview string by switching on its
 * CustomAttachmentType code. Most types map to a fixed bracketed label, while text, goods and tip
 * messages build the string from their own fields.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

import com.fendaria.lovepettalk.mvp.ui.chat.msg.CustomAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TextAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TipsAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class MessageUtil {
    public static String parseContentUser(MsgAttachment attachment) {
        // The default label is returned for unknown codes and for tip types with no branch. It is
        // also returned when a call throws: a null attachment fails on getType, and a non-custom
        // one fails the cast.
        String content = "[新消息]";
        try {
            CustomAttachment customAttachment = (CustomAttachment) attachment;
            switch (customAttachment.getType()) {
                // Illness and pet-info messages share the same pet label.
                case CustomAttachmentType.PET_ILLNESS://电子问诊单
                    content = "[宠物信息]";
                    break;
                case CustomAttachmentType.PET_INFO:
                    content = "[宠物信息]";
                    break;
                case CustomAttachmentType.TEXT://文字
                    // The text content is returned as is, with no fallback, so a null content
                    // yields a null preview.
                    content = ((TextAttachment) customAttachment).getContent();
                    break;
                case CustomAttachmentType.IMGS://图片
                    content = "[图片]";
                    break;
                case CustomAttachmentType.DOCTOR_REFUSE:
                    content = "专家已退诊";
                    break;
                case CustomAttachmentType.DOCTOR_ADVICE:
                    content = "[医嘱]";
                    break;
                case CustomAttachmentType.VIDEO_CHAT:
                    content = "[视频通话]";
                    break;
                case CustomAttachmentType.GOODS:
                    List<RecommendGoodsBean> list = ((GoodsAttachment) customAttachment).getGoodsList();
                    // Only the first recommended goods item names the preview; a null or empty
                    // list falls back to the generic goods label.
                    if (list != null && list.size() != 0) {
                        content = "[链接]" + list.get(0).getGoodsName();
                    } else {
                        content = "[推荐商品]";
                    }

                    break;
                case CustomAttachmentType.TIPS:
                    TipsAttachment tipsAttachment = ((TipsAttachment) customAttachment);
                    // Tip codes 2 and 4 share one text; a code such as 0 or 10 matches no branch
                    // and keeps the default label.
                    if (tipsAttachment.getTipType() == 1) {
                        content = "[系统提醒] 请耐心等待专家接诊，若12小时内未回复，将全额退款";
                    } else if (tipsAttachment.getTipType() == 2 || tipsAttachment.getTipType() == 4) {
                        content = "[系统提醒] 咨询已结束，感谢你的信赖";
                    } else if (tipsAttachment.getTipType() == 3) {
                        content = "[系统提醒] 您可向专家发起视频咨询，2小时内有效";
                    } else if (tipsAttachment.getTipType() == 5) {
                        content = "[系统提醒] 您已主动取消咨询";
                    } else if (tipsAttachment.getTipType() == 6) {
                        content = "[系统提醒] 专家已退诊";
                    } else if (tipsAttachment.getTipType() == 7) {
                        content = "[系统提醒] 专家未在规定时间内接诊，系统自动取消订单，并全额退款";
                    } else if (tipsAttachment.getTipType() == 8) {
                        content = "[系统提醒] 问诊已结束";
                    } else if (tipsAttachment.getTipType() == 9) {
                        content = "[系统提醒] 专家未在规定时间内处理，系统自动取消订单";
                    }
                    break;
                case CustomAttachmentType.DIAGNOSIS://电子诊断单
                    content = "[电子诊断单]";
                    break;

            }
        } catch (Exception e) {

        }
        return content;
    }
}
