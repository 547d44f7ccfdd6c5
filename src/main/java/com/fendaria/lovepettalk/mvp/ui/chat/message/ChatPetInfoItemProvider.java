/*
 * Renders the pet information card from a PetInfoAttachment into two text views.
 * tv_illness_content gets the basic-info line. tv_info_supply gets two lines, sterilization status
 * then the other field. Empty fields get a fixed not-filled text instead of their value.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.PetInfoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatPetInfoItemProvider extends BaseItemProvider<IMMessage> {
    public String TAG = "ChatPetInfoItemProvider";

    @Override
    public int getItemViewType() {
        return ChatItemType.PET_INFO;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_pet_info;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
        // Null messages and non-PetInfoAttachment attachments are logged and the card keeps its
        // previous text.
        if (null == data) {
            LogUtils.d(TAG, "imMessage \u4e3a\u7a7a");
            return;
        }

        if (!(data.getAttachment() instanceof PetInfoAttachment)) {
            LogUtils.e(TAG, " ChatPetInfoItemProvider \u6570\u636e\u89e3\u6790\u5f02\u5e38");
            return;
        }

        PetInfoAttachment petInfoAttachment = (PetInfoAttachment) data.getAttachment();
        TextView tvBasicInfo = helper.getView(R.id.tv_illness_content);
        TextView tvSterilizationStatus = helper.getView(R.id.tv_info_supply);

        // With basic info empty, the sterilization line also gets the not-filled text whatever
        // getSterilizationStatus returns; only the other field is checked on its own.
        if (EmptyUtils.isEmpty(petInfoAttachment.getBasicInfo())) {//基本信息没填写
            tvBasicInfo.setText("\u57fa\u672c\u4fe1\u606f\uff1a\u672a\u586b\u5199");
            if (EmptyUtils.isEmpty(petInfoAttachment.getOther())) {
                tvSterilizationStatus.setText("\u7edd\u80b2\uff1a\u672a\u586b\u5199\n\u5176\u4ed6\uff1a\u672a\u586b\u5199");
            } else {
                tvSterilizationStatus.setText("\u7edd\u80b2\uff1a\u672a\u586b\u5199\n\u5176\u4ed6\uff1a" + petInfoAttachment.getOther());
            }
        } else {
            tvBasicInfo.setText("\u57fa\u672c\u4fe1\u606f\uff1a" + petInfoAttachment.getBasicInfo());
            if (EmptyUtils.isEmpty(petInfoAttachment.getOther())) {
                // With basic info present, the sterilization status is appended unchecked; a null
                // value prints as the word null by string concatenation.
                tvSterilizationStatus.setText("\u7edd\u80b2\uff1a" + petInfoAttachment.getSterilizationStatus() + "\n\u5176\u4ed6\uff1a\u672a\u586b\u5199");
            } else {
                tvSterilizationStatus.setText("\u7edd\u80b2\uff1a" + petInfoAttachment.getSterilizationStatus() + "\n\u5176\u4ed6\uff1a" + petInfoAttachment.getOther());
            }
        }

    }

}
