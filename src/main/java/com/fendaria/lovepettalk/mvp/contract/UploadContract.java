/*
 * Declares the callback that receives the uploaded image file paths.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;

import java.util.List;

public interface UploadContract {
    interface IUploadFilesView extends BaseView {
        //上传图片
        void setUploadSuccess(List<String> filePath);
    }
}
