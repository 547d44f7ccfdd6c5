/*
 * Backs the inquiry chat screen: it uploads picked images and loads the inquiry order detail, the
 * ask count and the remaining video-chat time, each through the MessageChatModel created in
 * initRepository. None of these requests shows a loading indicator. Uploaded files come back as a
 * list whose URLs are collected in order and handed to the view. The other calls forward their
 * bean, or the result code and message, directly.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.UploadUtils;
import com.fendaria.lovepettalk.bean.AskCountBean;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.bean.UploadFileBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.MessageChatModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageChatPresent extends BasePresenter<InquiryContract.MessageChatView, MessageChatModel> {
    public void upLoadImgs(List<File> fileList) {
        Map<String, RequestBody> headers = new HashMap<>();
        // Every file becomes a multipart part under the field name "files".
        List<MultipartBody.Part> parts = UploadUtils.filesToParts("files", fileList);
        // The form value "inquiry" is sent under the key "group" beside the file parts.
        headers.put("group", UploadUtils.toRequestValue("inquiry"));
        // Only doNextList is overridden, so on an upload error or empty result only BaseObserver's
        // default handling runs and onPicsUpload is not called.
        mModel.uploadFiles(headers, parts).subscribe(
                new BaseObserver<UploadFileBean>(UploadFileBean.class) {
                    @Override
                    public void doNextList(int page, int total, List<UploadFileBean> list) {
                        LogUtils.d("返回的图片url列表" + list);
                        List<String> urls = collectUrls(list);
                        getView().onPicsUpload(urls);
                    }
                }
        );
    }

    /**
     * Returns an empty list, never null, for null or empty input; otherwise it holds one URL per
     * bean in the same order, null URLs included. Example: two beans give a two-element list.
     */
    private List<String> collectUrls(List<UploadFileBean> list) {
        List<String> urls = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (UploadFileBean bean : list) {
                urls.add(bean.getUrl());
            }
        }
        return urls;
    }

    public void getOrderDetail(String orderId) {
        mModel.getOrderDetail(orderId).subscribe(
                new BaseObserver<InquiryDetailBean>(InquiryDetailBean.class) {
                    @Override
                    public void doNext(InquiryDetailBean inquiryBean) {
                        getView().onOrderDetail(inquiryBean);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                }
        );
    }

    public void getInquiryAskCount(String inquiryId, int code) {
        mModel.getInquiryAskCount(inquiryId).subscribe(
                new BaseObserver<AskCountBean>(AskCountBean.class) {
                    @Override
                    public void doNext(AskCountBean askCountBean) {
                        // The caller's code is passed back unchanged together with the count.
                        getView().onAskCount(askCountBean, code);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                }
        );
    }

    public void getVideoChatRemainTime(String inquiryId) {
        mModel.getVideoChatRemainTime(inquiryId).subscribe(
                new BaseObserver<String>(String.class) {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        super.doResult(resultBean);
                        // The third argument is always the fixed 900, not a value taken from the
                        // response.
                        getView().onVideoChatRemainTime(resultBean.getRet(), resultBean.getMsg(), 900);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                }
        );
    }

    @Override
    public void initRepository() {
        // Every request in this class uses this model, so this must run before any of them.
        mModel = new MessageChatModel(getView());
    }
}
