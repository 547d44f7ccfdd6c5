/*
 * Turns a custom message attachment into the short text shown for it, with one mapping for the
 * doctor side and one for the user side. Each method casts the attachment to the base custom type
 * and switches on its numeric type. For a few types it casts further to the concrete attachment to
 * read its text, goods list or tip subtype. A type the switch does not list, or any exception
 * thrown by a cast or getter, leaves the default placeholder as the result.
 */
package com.netease.nim.uikit.helper;

import com.netease.nim.uikit.extension.CustomAttachment;
import com.netease.nim.uikit.extension.msg.GoodsAttachment;
import com.netease.nim.uikit.extension.msg.RecommendGoodsBean;
import com.netease.nim.uikit.extension.msg.TextAttachment;
import com.netease.nim.uikit.extension.msg.TipsAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class MessageUtil {
    /**
     * 将自定义消息转换为文字描述-----医生端
     */
    public static String parseContentDoctor(MsgAttachment attachment) {
        // Default label, returned when the type is not listed or when anything in the try block
        // throws, for example a null attachment or one that is not a CustomAttachment.
        String content = "[新消息]";
        try {
            CustomAttachment customAttachment = (CustomAttachment)attachment;
            switch (customAttachment.getType()) {
                // Types 1 and 2 fall through to the same label.
                case 1:
                case 2:
                    content = "[宠物信息]";
                    break;
                case 3:
                    // Type 3 shows the message's own text instead of a fixed label; if the
                    // attachment is not a TextAttachment the cast throws and the default stays.
                    content = ((TextAttachment)attachment).getContent();
                    break;
                case 4:
                    content = "[图片]";
                    break;
                case 5:
                    content = "医生已退诊";
                    break;
                case 6:
                    content = "[医嘱]";
                    break;
                case 7:
                    content = "[视频通话]";
                    break;
                case 8:
                    List<RecommendGoodsBean> bodyBeans = ((GoodsAttachment)attachment).getGoodsList();
                    // A null or empty goods list gets the generic goods label; otherwise the link
                    // prefix is joined directly to the first item's name, so a list whose first
                    // name is "Bone" gives the prefix followed by "Bone".
                    if(bodyBeans == null || bodyBeans.size() == 0){
                        content = "[推荐商品]";
                    }else {
                        content = "[链接]"+bodyBeans.get(0).getGoodsName();
                    }
                    break;
                case 9:
                    TipsAttachment tipsAttachment = (TipsAttachment)attachment;
                    // Tip subtypes 1 and 3 share one text, 2 and 4 share another, and 5 and 6 each
                    // have their own; any other subtype leaves the default placeholder.
                    if (tipsAttachment.getTipType() == 1
                            || tipsAttachment.getTipType() == 3) {
                        content = "您有新的咨询，请及时接诊...";
                    } else if (tipsAttachment.getTipType() == 2
                            || tipsAttachment.getTipType() == 4) {
                        content = "咨询已结束";
                    } else if (tipsAttachment.getTipType() == 5) {
                        content = "用户取消咨询";
                    } else if (tipsAttachment.getTipType() == 6) {
                        content = "您已退诊";
                    }
                    break;

            }
        }catch (Exception e){

        }
        return content;
    }

    /**
     * 将自定义消息转换为文字描述-----用户端
     */
    public static String parseContentUser(MsgAttachment attachment) {
        String content = "[新消息]";
        try {
            CustomAttachment customAttachment = (CustomAttachment)attachment;
            // Same mapping as the doctor version for types 1 to 8, plus type 17; tips are worded
            // as system reminders for the user.
            switch (customAttachment.getType()) {
                case 1:
                case 2:
                    content = "[宠物信息]";
                    break;
                case 3:
                    content = ((TextAttachment)attachment).getContent();
                    break;
                case 4:
                    content = "[图片]";
                    break;
                case 5:
                    content = "医生已退诊";
                    break;
                case 6:
                    content = "[医嘱]";
                    break;
                case 17:
                    content = "[电子诊断单]";
                    break;
                case 7:
                    content = "[视频通话]";
                    break;
                case 8:
                    List<RecommendGoodsBean> bodyBeans = ((GoodsAttachment)attachment).getGoodsList();
                    if(bodyBeans == null || bodyBeans.size() == 0){
                        content = "[推荐商品]";
                    }else {
                        content = "[链接]"+bodyBeans.get(0).getGoodsName();
                    }
                    break;
                case 9:
                    TipsAttachment tipsAttachment = (TipsAttachment)attachment;
                    // Tip subtypes 1 to 9 each map to a reminder, with 2 and 4 sharing one; the
                    // checks are ordered by value except 2/4 and 9, which does not change the
                    // result because each subtype matches only one branch.
                    if (tipsAttachment.getTipType() == 1) {
                        //12小时无回复
                        content = "[系统提醒] 请耐心等待医生接诊，若12小时内未回复，将全额退款";
                    } else if (tipsAttachment.getTipType() == 3) {
                        content = "[系统提醒] 您可向医生发起视频咨询，2小时内有效";
                    } else if (tipsAttachment.getTipType() == 5) {
                        content = "[系统提醒] 您已主动取消咨询";
                    } else if (tipsAttachment.getTipType() == 6) {
                        content = "[系统提醒] 医生已退诊";
                    } else if (tipsAttachment.getTipType() == 7) {
                        content = "[系统提醒] 医生未在规定时间内接诊，系统自动取消订单，并全额退款";
                    } else if (tipsAttachment.getTipType() == 8) {
                        content = "[系统提醒] 问诊已结束";
                    } else if (tipsAttachment.getTipType() == 2
                            || tipsAttachment.getTipType() == 4) {
                        content = "[系统提醒] 咨询已结束，感谢你的信赖";
                    } else if (tipsAttachment.getTipType() == 9) {
                        content = "[系统提醒] 医生未在规定时间内处理，系统自动取消订单";
                    }
                    break;

            }
        }catch (Exception e){

        }
        return content;
    }
}
