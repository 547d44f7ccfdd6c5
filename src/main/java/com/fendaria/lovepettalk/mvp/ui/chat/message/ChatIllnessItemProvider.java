/*
 * Shows a pet-illness question in the chat list: the illness text, an optional time label, and a
 * horizontal strip of pictures that opens a zoomable, numbered preview when a picture is tapped.
 * The binding in convert sets up a new picture adapter and layout manager on each call. The tap
 * handler then passes that layout manager, the picture list and the tapped position to
 * showPicPreview.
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
import com.fendaria.lovepettalk.mvp.ui.chat.msg.PetIllnessAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description:发问题类型
 */
public class ChatIllnessItemProvider extends BaseItemProvider<IMMessage> {
  /**
   * Tag used for this provider's log lines.
   */
  public String TAG = "ChatIllnessItemProvider";

  @Override
  public int getItemViewType() {
    // Returns the value 4, which the multi-type adapter uses to send illness messages to this
    // provider.
    return 4;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_chat_illness;
  }

  @Override
  public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
    if (imMessage == null) {
      LogUtils.d(TAG, "imMessage 为空");
      return;
    }

    // A wrong attachment type is logged as an error and the row is left as it was.
    if (!(imMessage.getAttachment() instanceof PetIllnessAttachment)) {
      LogUtils.e(TAG, " ChatIllnessItemProvider 数据解析异常");
      return;
    }

    PetIllnessAttachment attachment = (PetIllnessAttachment) imMessage.getAttachment();
    helper.setText(R.id.tv_illness_content, attachment.getIllnessInfo());

    if (getAdapter() != null) {
      // Unlike the doctor providers, this one calls formatTime with a third argument of false.
      String time = WordChatHelper.formatTime(getAdapter().getData(),getAdapter().getData().lastIndexOf(imMessage),false);
      TextView tvTime = helper.getView(R.id.tv_time);
      if (!EmptyUtils.isEmpty(time)) {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(time);
      } else {
        tvTime.setVisibility(View.GONE);
      }
    }

    // Raw List, passed unchanged to the picture adapter and to the preview parser.
    List imgList = attachment.getPicList();
    RecyclerView rvPic = helper.getView(R.id.rv_pic);
    // Returns early when there are no pictures, so the strip is hidden and no adapter is attached.
    if (EmptyUtils.isEmpty(imgList)) {
      rvPic.setVisibility(View.GONE);
      return;
    } else {
      rvPic.setVisibility(View.VISIBLE);
    }
    // A new adapter and layout manager are made on each bind, so a recycled row never shows
    // another message's pictures.
    ChatImgAdapter mAdapter = new ChatImgAdapter(imgList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    rvPic.setLayoutManager(layoutManager);
    rvPic.setAdapter(mAdapter);

    // The lambda captures this binding's layoutManager and imgList, so the preview uses the
    // pictures of the message that was tapped.
    mAdapter.setOnItemClickListener((adapter, view, position) -> showPicPreview(layoutManager, imgList, adapter, view, position));
  }

  /**
   * 预览图片
   */
  private void showPicPreview(LinearLayoutManager linearLayoutManager, List imgList, BaseQuickAdapter adapter, View view, int position) {
    // Turns the picture list into the preview library's data beans.
    List gPreviewBeans = CommonUtil.parseImagePrviewData(imgList);
    // Passes the strip's layout manager and the thumbnail view id R.id.iv_pic with the beans, so
    // the helper can relate each bean to its thumbnail in the strip.
    List previewImgPos = ZoomPreviewUtil.computeBoundsBackward(linearLayoutManager, gPreviewBeans, R.id.iv_pic);
    // The cast requires the provider's context to be an Activity. The preview opens at the tapped
    // position with a number indicator, and both drag and single fling are turned off.
    GPreviewBuilder.from((Activity) getContext())
            .setData(previewImgPos)
            .setCurrentIndex(position)
            .setSingleFling(false)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start();

  }
}
