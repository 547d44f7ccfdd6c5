/*
 * Converts custom message attachments between a JSON envelope and typed attachment objects.
 * packData builds the envelope: an integer under "type" plus an optional object under "data".
 * parse reads the same two keys, picks an attachment class by the type code from
 * CustomAttachmentType, and lets that class fill itself from the data object. parse returns null
 * instead of throwing when it cannot build an attachment.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.msg.DiagnosisAttachment;
import com.netease.nim.uikit.extension.msg.DoctorAdviceAttachment;
import com.netease.nim.uikit.extension.msg.DoctorRefuseAttachment;
import com.netease.nim.uikit.extension.msg.GoodsAttachment;
import com.netease.nim.uikit.extension.msg.ImgsAttachment;
import com.netease.nim.uikit.extension.msg.PetIllnessAttachment;
import com.netease.nim.uikit.extension.msg.PetInfoAttachment;
import com.netease.nim.uikit.extension.msg.QuestionCardAttachment;
import com.netease.nim.uikit.extension.msg.TextAttachment;
import com.netease.nim.uikit.extension.msg.TipsAttachment;
import com.netease.nim.uikit.extension.msg.VideoChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * The type is always written and data only when it is non-null, so packData(3, null) yields
     * {"type":3}, and parse later hands a null data object to fromJson.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Malformed JSON makes parseObject throw; the catch below swallows the exception
            // without logging, and null is returned.
            JSONObject object = JSON.parseObject(json);
            // If "type" is missing, getInteger returns null and unboxing it into int throws, which
            // the catch turns into a null result.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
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
                    attachment = new DoctorRefuseAttachment();
                    break;
                case CustomAttachmentType.DOCTOR_ADVICE:
                    attachment = new DoctorAdviceAttachment();
                    break;
                case CustomAttachmentType.VIDEO_CHAT:
                    attachment = new VideoChatAttachment();
                    break;
                case CustomAttachmentType.GOODS:
                    attachment = new GoodsAttachment();
                    break;
                case CustomAttachmentType.TIPS:
                    attachment = new TipsAttachment();
                    break;
                case CustomAttachmentType.QUESTIONCARD:
                    attachment =new QuestionCardAttachment();
                    break;
                case CustomAttachmentType.DIAGNOSIS:
                    attachment=new DiagnosisAttachment();
                    break;
                // Unknown codes, such as 10 to 15, which no constant defines, leave attachment
                // null, so parse returns null.
                default:
                    break;
            }

            // fromJson runs after the object is assigned, so if it throws, the catch keeps that
            // partly filled attachment and returns it rather than null.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        return attachment;
    }
}
