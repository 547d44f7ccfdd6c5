/*
 * Receives the result of compressing a picked head image: on failure it shows a short toast, and
 * on success it passes only the first compressed file to the activity's presenter for upload,
 * ignoring a null or empty list.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import com.fendaria.lib.utils.CompressUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class CompressCallback implements CompressUtil.CompressListener {
    public final EditInfoActivity activity;

    public CompressCallback(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        ToastUtils.showShort("压缩图片失败");
    }

    @Override
    public void onSuccess(List<File> imgList) {
        if (!EmptyUtils.isEmpty(imgList)) {
            activity.mPresent.upLoadHeadImg(imgList.get(0));
        }
    }
}
