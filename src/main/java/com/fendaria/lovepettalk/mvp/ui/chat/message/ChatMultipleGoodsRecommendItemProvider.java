/*
 * Renders a multi-product recommendation message. convert loads the sender avatar from the team
 * extension data, lists the GoodsAttachment's goods vertically through ChatGoodsRecommendAdapter,
 * then sets or hides the time label. reportGoods joins the goods ids with commas and opens a
 * ReportDialogFragment with the team's tid, order id and doctor id; it needs setTeamExtBean to
 * have been called first.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.adapter.ChatGoodsRecommendAdapter;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.fendaria.lovepettalk.widget.ReportDialogFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatMultipleGoodsRecommendItemProvider extends BaseItemProvider<IMMessage> {
    private TeamExtBean teamExtBean;


    @Override
    public int getItemViewType() {
        return ChatItemType.GOODS_MULTIPLE_RECOMMEND;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_multiple_goods;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
        if (null == data) {
            return;
        }

        // Null messages and non-GoodsAttachment attachments return before the avatar is loaded.
        if (!(data.getAttachment() instanceof GoodsAttachment)) {
            return;
        }

        // The avatar comes from the team extension data for this session, with the default head as
        // placeholder and error image.
        GlideUtils.loadImageViewLoading(WordChatHelper.getAvatarFromTeamExt(getContext(), data.getSessionId()), (ImageView) helper.getView(R.id.iv_doctor)
                , R.mipmap.icon_default_head, R.mipmap.icon_default_head);

        List<RecommendGoodsBean> recommendGoodsBeanList = ((GoodsAttachment) data.getAttachment()).getGoodsList();
        // A null or empty goods list returns before the list and time label are bound, so a
        // recycled row keeps its previous contents in both.
        if (EmptyUtils.isEmpty(recommendGoodsBeanList)) {
            return;
        }

        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new adapter per bind keeps this row's list tied to this message's goods.
        ChatGoodsRecommendAdapter chatGoodsRecommendAdapter = new ChatGoodsRecommendAdapter(recommendGoodsBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(chatGoodsRecommendAdapter);

        if (getAdapter() == null) {
            return;
        }
        // lastIndexOf picks the later position if the message appears twice; an empty result hides
        // the label.
        String formatTime = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(data));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(formatTime)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(formatTime);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }


    private boolean reportGoods(List<RecommendGoodsBean> recommendGoodsBeanList) {
        // Returns false while no TeamExtBean is set.
        if (teamExtBean == null) {
            return false;
        }
        String goodsIds = "";
        for (int i = 0; i < recommendGoodsBeanList.size(); i++) {
            goodsIds += recommendGoodsBeanList.get(i).getGoodsId() + ",";
        }
        // The trailing comma is cut: goods ids 11 and 12 give "11,12," then "11,12".
        goodsIds = goodsIds.trim().substring(0, goodsIds.length() - 1);

        ReportDialogFragment reportDialogFragment = new ReportDialogFragment("goods", teamExtBean.getTid(), teamExtBean.getOrderId(), teamExtBean.getDoctorId(), goodsIds);
        // context is cast to BaseTActivity to reach its support fragment manager, so the host
        // screen must be one.
        reportDialogFragment.show(((BaseTActivity) context).getSupportFragmentManager());
        return true;
    }

    public void setTeamExtBean(TeamExtBean teamExtBean) {
        this.teamExtBean = teamExtBean;
    }
}
