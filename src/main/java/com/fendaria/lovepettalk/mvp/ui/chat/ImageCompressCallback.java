/*
 * Receives the result of image compression started from the chat screen: on success the compressed
 * files go straight to that screen's chat presenter for upload, and on failure a short toast is
 * shown.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import com.fendaria.lib.utils.CompressUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class ImageCompressCallback implements CompressUtil.CompressListener {
    private final MessageChatActivity chatActivity;

    public ImageCompressCallback(MessageChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onSuccess(List<File> compress_pics) {
        chatActivity.chatPresent.upLoadImgs(compress_pics);
    }

    @Override
    public void onFail() {
        ToastUtils.showShort("压缩图片失败");
    }

}
