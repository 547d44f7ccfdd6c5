/*
 * Converts custom-message JSON to and from typed attachment objects for the NetEase IM SDK. parse
 * reads an envelope of the form {"type": n, "data": {...}}, picks an attachment class from the
 * CustomAttachmentType code and lets that object fill itself from the data object. packData builds
 * the same envelope, so its output is what parse expects to read.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.CustomAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DiagnosisAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DoctorAdviceAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DoctorRefuseAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.ImgsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.PetIllnessAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.PetInfoAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.QuestionCardAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TextAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TipsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.VideoChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // The result stays null for unknown codes and for exceptions thrown before an object is
        // created, such as malformed JSON.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger yields an Integer, so a missing type key fails on unboxing, and the catch
            // then returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Codes with no case, for example 10 through 15, fall to default and yield null.
            switch (type) {
                case CustomAttachmentType.PET_ILLNESS:
                    attachment = new PetIllnessAttachment();
                    break;
                case CustomAttachmentType.PET_INFO:
                    attachment = new PetInfoAttachment();
                    break;
                case CustomAttachmentType.TEXT:
                    attachment = new TextAttachment();
                    break;
                case CustomAttachmentType.IMGS:
                    attachment = new ImgsAttachment();
                    break;
                case CustomAttachmentType.DOCTOR_REFUSE:
                    attachment=new DoctorRefuseAttachment();
                    break;
                case CustomAttachmentType.DOCTOR_ADVICE:
                    attachment=new DoctorAdviceAttachment();
                    break;
                case CustomAttachmentType.VIDEO_CHAT:
                    attachment=new VideoChatAttachment();
                    break;
                case CustomAttachmentType.GOODS:
                    attachment=new GoodsAttachment();
                    break;
                case CustomAttachmentType.TIPS:
                    attachment=new TipsAttachment();
                    break;
                case CustomAttachmentType.QUESTIONCARD:
                    attachment=new QuestionCardAttachment();
                    break;
                case CustomAttachmentType.DIAGNOSIS:
                    attachment=new DiagnosisAttachment();
                    break;
                default:
                    break;
            }

            // A missing data key passes null to fromJson; if fromJson throws, the empty catch
            // still returns the partly filled attachment, because it was assigned before the call.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {}

        return attachment;
    }

    /**
     * A null data argument omits the key entirely: packData(9, null) gives {"type":9}, which parse
     * turns into a TipsAttachment whose fromJson receives null.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

}
