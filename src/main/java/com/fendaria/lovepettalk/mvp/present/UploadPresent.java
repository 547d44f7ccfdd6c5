/*
 * Uploads image files as a multipart request through UpLoadModel and reports the returned file
 * paths to IUploadFilesView. The compressed route first runs each image path through Luban,
 * collecting the compressed file, or the original file when compression fails, into one shared
 * list, and starts the upload once that list holds as many files as there are paths. Upload
 * failure only shows a toast; the view gets no callback.
 */
package com.fendaria.lovepettalk.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lib.utils.UploadUtils;
import com.fendaria.lovepettalk.bean.UploadFileBean;
import com.fendaria.lovepettalk.mvp.contract.UploadContract;
import com.fendaria.lovepettalk.mvp.model.UpLoadModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPresent extends BasePresenter<UploadContract.IUploadFilesView, UpLoadModel> {


    @Override
    public void initRepository() {
        mModel = new UpLoadModel(getView());
    }

    public void upLoadImgs(List<File> list) {
        // The form field group is sent with the value "goods", and every file becomes a part under
        // the name "files".
        Map<String, RequestBody> map = new HashMap<>();
        map.put("group", UploadUtils.toRequestValue("goods"));
        List<MultipartBody.Part> requestParams = UploadUtils.filesToParts("files", list);
        mModel.uploadFiles(map, requestParams)
                .subscribe(new BaseObserver<UploadFileBean>(UploadFileBean.class) {
                    @Override
                    public void doNextList(int totalCount, int pageIndex, List<UploadFileBean> stringList) {
                        LogUtils.e("返回的图片url列表" + stringList);
                        List<String> filePathList = extractFilePaths(stringList);
                        getView().setUploadSuccess(filePathList);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // Any upload error ends in this fixed toast and the view is not told.
                        ToastUtils.showShort("设置封面失败，请重新设置");
                    }
                });
    }

    /**
     * A null or empty list gives an empty list, so setUploadSuccess always receives a non-null
     * list; otherwise there is one path per bean, in list order.
     */
    private List<String> extractFilePaths(List<UploadFileBean> pathList) {
        List<String> result = new ArrayList<>();
        if (pathList != null && pathList.size() > 0) {
            for (UploadFileBean info : pathList) {
                result.add(info.getFilePath());
            }
        }
        return result;
    }

    /**
     * 多个图片上传
     */
    public void upLoadImgsByCompress(Context context, List<String> filePaths) {
        // The upload and setUploadSuccess happen from the compression callbacks, not from this
        // call.
        compressImages(context, filePaths);
    }

    /**
     * 图片压缩
     */
    private void compressImages(Context context, List<String> pathList) {
        // With no context or an empty path list nothing happens, and no upload or view callback
        // follows.
        if (context == null || EmptyUtils.isEmpty(pathList)) {
            return;
        }
        //过滤掉空字符串，防止压缩器卡死
        pathList.remove("");
        // Shared by all the compress listeners launched in the loop; each success or failure adds
        // one file.
        final List<File> fileList = new ArrayList<>();
        for (String path : pathList) {
            Luban.with(context)
                    .load(path)                                 //待压缩的图片
                    .ignoreBy(300)                              //设置不压缩文件的大小
                    .setTargetDir(FileUtil.getCompressedPath(context))      //输出文件夹的名字
                    .filter(new CompressionPredicate() {
                        // Returns false for an empty path or one ending in ".gif" in any letter
                        // case, so Luban skips compressing those.
                        @Override
                        public boolean apply(String path) {
                            //GIF图片是不能压缩的哦~
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.d("压缩图片开始");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.d("压缩成功，返回压缩之后的图片" + file);
                            fileList.add(file);
                            // The upload fires once the count of compressed files equals the path
                            // count: with 3 paths, after the third callback. If a file fails to
                            // compress, onError adds the original file in its place.
                            if (fileList.size() > 0 && fileList.size() == pathList.size()) {
                                //压缩成功，上传服务器
                                upLoadImgs(fileList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d("压缩过程出现问题");
                            // path is the loop variable, so a failed compression adds that path's
                            // original file; with 2 paths, one success and one failure still give
                            // 2 files and trigger the upload.
                            fileList.add(new File(path));
                            if (fileList.size() == pathList.size()) {
                                upLoadImgs(fileList);
                            }
                        }
                    }).launch();
        }
    }


}
