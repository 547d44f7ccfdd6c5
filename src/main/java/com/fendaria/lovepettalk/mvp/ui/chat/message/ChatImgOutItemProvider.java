/*
 * Renders an outgoing multi-image chat message. convert shows the attachment's image URLs in a
 * horizontal strip, hides tv_title and sets or hides the time label. Tapping a thumbnail opens a
 * zoomable gallery at that index. It loads no avatar, builds ChatImgAdapter without the doctor
 * argument and has no long-press menu.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.ZoomPreviewUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.adapter.ChatImgAdapter;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.ImgsAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatImgOutItemProvider extends BaseItemProvider<IMMessage> {
    public String TAG = "ChatImgOutItemProvider";

    private boolean speedy;

    public ChatImgOutItemProvider(boolean speedy) {
        this.speedy = speedy;
    }

    @Override
    public int getItemViewType() {
        return ChatItemType.IMG_OUT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_img_out;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
        // Null messages and non-ImgsAttachment attachments are logged and the row is left as it
        // was.
        if (null == data) {
            LogUtils.d(TAG, "imMessage \u4e3a\u7a7a");
            return;
        }

        if (!(data.getAttachment() instanceof ImgsAttachment)) {
            LogUtils.e(TAG, " ChatImgOutItemProvider \u6570\u636e\u89e3\u6790\u5f02\u5e38");
            return;
        }

        RecyclerView rvImg = helper.getView(R.id.rv_pic);
        List<String> picList = ((ImgsAttachment) data.getAttachment()).getPicList();
        // Built fresh on each bind so the click listener captures this message's list and layout
        // manager.
        ChatImgAdapter chatImgAdapter = new ChatImgAdapter(picList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImg.setLayoutManager(layoutManager);
        rvImg.setAdapter(chatImgAdapter);

        //图片点击事件
        chatImgAdapter.setOnItemClickListener((adapter, view, position) ->
                previewImage(layoutManager, picList, adapter, view, position));

        // setGone with true hides tv_title on every outgoing image row.
        helper.setGone(R.id.tv_title, true);

        if (getAdapter() == null) {
            return;
        }
        // Same rule as the incoming row: the position comes from lastIndexOf, and an empty result
        // hides the label.
        String formatTime = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(data));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(formatTime)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(formatTime);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }

    private void previewImage(LinearLayoutManager layoutManager, List<String> picList, BaseQuickAdapter adapter, View view, int position) {
        List previewDatas = CommonUtil.parseImagePrviewData(picList);

        previewDatas = ZoomPreviewUtil.computeBoundsBackward(layoutManager, previewDatas, R.id.iv_pic);
        // Needs an Activity context for the cast; opens at the tapped index with numbered paging,
        // fling and drag off.
        GPreviewBuilder.from((Activity) getContext())
                .setData(previewDatas)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Number).start();
    }

    public void setSpeedy(boolean speedy) {
        this.speedy = speedy;
    }

}
