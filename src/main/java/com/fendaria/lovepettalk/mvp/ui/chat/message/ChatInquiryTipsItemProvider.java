/*
 * Shows a system tip line for consultation state changes. convert reads the tip type number from a
 * TipsAttachment and writes the fixed text for that number, as numbered in the class comment, into
 * tv_tip. Nothing else in the row is bound.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TipsAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 1：请耐心等待专家接诊，若12小时内未回复，将全额退款
 * 2：咨询已结束，感谢你的信赖
 * 3：您可向专家发起视频咨询，2小时内有效
 * 4：咨询已结束，感谢你的信赖
 * 5：您已主动取消咨询
 * 6：专家已退诊
 * 7：专家未在规定时间内接诊，系统自动取消订单，并全额退款
 * 8：问诊已结束
 * 9：专家未在规定时间内处理，系统自动取消订单
 */
public class ChatInquiryTipsItemProvider extends BaseItemProvider<IMMessage> {

    @Override
    public int getItemViewType() {
        // The multi-type adapter sends INQUIRY_TIPS messages to this provider.
        return ChatItemType.INQUIRY_TIPS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_inquiry_tips;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
        // Null messages and non-TipsAttachment attachments return silently, with no logging,
        // leaving tv_tip as it was.
        if (null == data) {
            return;
        }
        if (!(data.getAttachment() instanceof TipsAttachment)) {
            return;
        }

        // Types 2 and 4 set identical text. Any type outside 1 to 9 falls to default and changes
        // nothing, so a recycled row keeps its previous tip.
        switch (((TipsAttachment) data.getAttachment()).getTipType()) {
            case 1:
                helper.setText(R.id.tv_tip, "\u8bf7\u8010\u5fc3\u7b49\u5f85\u4e13\u5bb6\u63a5\u8bca\uff0c\u82e512\u5c0f\u65f6\u5185\u672a\u56de\u590d\uff0c\u5c06\u5168\u989d\u9000\u6b3e");
                break;
            case 2:
                helper.setText(R.id.tv_tip, "\u54a8\u8be2\u5df2\u7ed3\u675f\uff0c\u611f\u8c22\u4f60\u7684\u4fe1\u8d56");
                break;
            case 3:
                helper.setText(R.id.tv_tip, "\u60a8\u53ef\u5411\u4e13\u5bb6\u53d1\u8d77\u89c6\u9891\u54a8\u8be2\uff0c2\u5c0f\u65f6\u5185\u6709\u6548");
                break;
            case 4:
                helper.setText(R.id.tv_tip, "\u54a8\u8be2\u5df2\u7ed3\u675f\uff0c\u611f\u8c22\u4f60\u7684\u4fe1\u8d56");
                break;
            case 5:
                helper.setText(R.id.tv_tip, "\u60a8\u5df2\u4e3b\u52a8\u53d6\u6d88\u54a8\u8be2");
                break;
            case 6:
                helper.setText(R.id.tv_tip, "\u4e13\u5bb6\u5df2\u9000\u8bca");
                break;
            case 7:
                helper.setText(R.id.tv_tip, "\u4e13\u5bb6\u672a\u5728\u89c4\u5b9a\u65f6\u95f4\u5185\u63a5\u8bca\uff0c\u7cfb\u7edf\u81ea\u52a8\u53d6\u6d88\u8ba2\u5355\uff0c\u5e76\u5168\u989d\u9000\u6b3e");
                break;
            case 8:
                helper.setText(R.id.tv_tip, "\u95ee\u8bca\u5df2\u7ed3\u675f");
                break;
            case 9:
                helper.setText(R.id.tv_tip, "\u4e13\u5bb6\u672a\u5728\u89c4\u5b9a\u65f6\u95f4\u5185\u5904\u7406\uff0c\u7cfb\u7edf\u81ea\u52a8\u53d6\u6d88\u8ba2\u5355");
                break;
            default:
                break;
        }
    }

}
