/*
 * Numeric codes stored in the type key of custom-message JSON; codes 10 to 15 are not defined.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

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
    int QUESTIONCARD = 16;
    int DIAGNOSIS = 17;
}
