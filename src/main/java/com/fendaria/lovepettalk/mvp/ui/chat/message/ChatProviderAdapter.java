/*
 * Routes each chat message in the list to one of the registered item providers by turning it into
 * a numeric item type. The constructor registers every provider once. getItemType reads the
 * message's custom attachment type, and for some types its direction or goods count, and returns
 * the number that a provider's getItemViewType must match. Anything it cannot place gets -1, which
 * the unknown-message provider draws as an empty row. setChatInfoBean pushes the team extension
 * data into the four providers kept as fields, so they only see it after that call.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.google.gson.Gson;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.CustomAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description : 聊天 内容适配器
 */
public class ChatProviderAdapter extends BaseProviderMultiAdapter<IMMessage> {

    public final String TAG = "ChatProviderAdapter";

    /**
     * Held as fields, unlike the other providers, so setChatInfoBean can hand the team extension
     * data to the incoming text, incoming image and both goods providers later.
     */
    private ChatTextInItemProvider textInProvider = new ChatTextInItemProvider();
    private ChatImgInItemProvider imgInProvider = new ChatImgInItemProvider();

    private ChatSingleGoodsRecommendItemProvider singleGoodsProvider = new ChatSingleGoodsRecommendItemProvider();

    private ChatMultipleGoodsRecommendItemProvider multipleGoodsProvider = new ChatMultipleGoodsRecommendItemProvider();

    private TeamExtBean teamExtBean;

    /**
     * 是否在极速问诊中
     */
    private boolean speedy;

    /**
     * The speedy flag reaches the outgoing text and image providers only here; a later setSpeedy
     * call changes just this adapter's field.
     */
    public ChatProviderAdapter(List<IMMessage> data, boolean speedy) {
        super(data);
        this.speedy = speedy;
        // Registration order does not pick the provider; each provider is matched by its
        // getItemViewType against the value from getItemType, so each one here needs a distinct
        // type number.
        addItemProvider(new ChatIllnessItemProvider());
        addItemProvider(new ChatPetInfoItemProvider());
        addItemProvider(new QuestionItemProvider());
        addItemProvider(textInProvider);
        addItemProvider(new ChatTextOutItemProvider(speedy));
        addItemProvider(new DiagnosisProvider());
        addItemProvider(imgInProvider);
        addItemProvider(new ChatImgOutItemProvider(speedy));
        addItemProvider(new ChatVideoStatusInItemProvider());
        addItemProvider(new ChatVideoStatusOutItemProvider());
        addItemProvider(new ChatDoctorRefuseItemProvider());
        addItemProvider(new ChatDoctorAdviceItemProvider());

        addItemProvider(singleGoodsProvider);
        addItemProvider(multipleGoodsProvider);

        // 问诊小贴士
        addItemProvider(new ChatInquiryTipsItemProvider());
        // 未知类型消息
        addItemProvider(new ChatUnknownItemProvider());
    }

    /**
     * 获取商品消息样式 类型
     */
    private int getGoodsItemType(CustomAttachment item) {
        // Non-goods attachments and empty goods lists give -1, so they fall through to the
        // unknown-message row. Otherwise one good gives 10 for the single-goods provider, and two
        // or more give 11.
        if(!(item instanceof GoodsAttachment)){
            return -1;
        }
        List<RecommendGoodsBean> goodsList = ((GoodsAttachment) item).getGoodsList();
        if(EmptyUtils.isEmpty(goodsList)){
            return -1;
        }
        return goodsList.size() == 1 ? 10 : 11;
    }

    @Override
    public int getItemType(@NotNull List<? extends IMMessage> data, int position) {
        IMMessage msg = data.get(position);
        MsgTypeEnum msgType = msg.getMsgType();
        Gson gson = new Gson();
        Log.e(TAG, "getItemType: " + msgType);

        if (msgType == MsgTypeEnum.custom) {
            LogUtils.e(TAG, "数据源:" + gson.toJson(msg));
            // Assumes every custom message carries a CustomAttachment; a null attachment is routed
            // to -1.
            CustomAttachment item = (CustomAttachment) msg.getAttachment();
            if (item == null) {
                return -1;
            }
            int type = item.getType();
            Log.e(TAG, "getItemType:----》 " + type);
            // Maps the attachment type to a provider type. Types 3, 4 and 7 also split on
            // direction: a received type 3 message returns 0 (ChatTextInItemProvider) and a sent
            // one returns 1 (ChatTextOutItemProvider).
            switch (type) {
                case 1:
                    return 4;
                case 2:
                    return 5;
                case 3:
                    // 文本消息
                    if (msg.getDirect() == MsgDirectionEnum.In) {
                        return 0;
                    } else {
                        return 1;
                    }
                case 4:
                    if (msg.getDirect() == MsgDirectionEnum.In) {
                        return 2;
                    } else {
                        return 3;
                    }
                case 5:
                    return 6;
                case 6:
                    return 7;
                case 7:
                    // 视频通话
                    if (msg.getDirect() == MsgDirectionEnum.In) {
                        return 8;
                    } else {
                        return 9;
                    }
                case 8:
                    // 商品推荐  10 单个商品推荐  11 多个商品推荐
                    return getGoodsItemType(item);
                case 9:
                    return 12;
                case 16:
                    return 13;
                case 17:
                    return 14;
                default:
                    break;

            }
        }
        // Non-custom messages and custom types not listed above, for example 10 or 18, all end
        // here as -1.
        return -1;
    }

    public boolean isSpeedy() {
        return speedy;
    }

    /**
     * The same reference goes to the two incoming providers and both goods providers. The incoming
     * text provider shows its long-press menu only once this value is non-null.
     */
    public void setChatInfoBean(TeamExtBean teamExtBean) {
        this.teamExtBean = teamExtBean;
        this.textInProvider.setTeamExtBean(teamExtBean);
        this.imgInProvider.setTeamExtBean(teamExtBean);

        this.singleGoodsProvider.setTeamExtBean(teamExtBean);
        this.multipleGoodsProvider.setTeamExtBean(teamExtBean);
    }

    public void setSpeedy(boolean speedy) {
        this.speedy = speedy;
    }
}
