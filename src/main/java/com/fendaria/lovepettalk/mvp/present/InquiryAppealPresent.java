/*
 * Presenter for filing an inquiry appeal. upLoadImgs sends the picked files as multipart parts in
 * the "inquiry" group and returns the uploaded URLs to the view as one comma-joined string. appeal
 * submits the order id, reason and image URL string, and reports success as ret == 0 together with
 * the server message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.UploadUtils;
import com.fendaria.lovepettalk.bean.UploadFileBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryAppealModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 问诊申诉
 */
public class InquiryAppealPresent extends BasePresenter<InquiryContract.InquiryAppealView, InquiryAppealModel> {

    @Override
    public void initRepository() {
        InquiryContract.InquiryAppealView view = getView();
        mModel = new InquiryAppealModel(view);
    }

    public void appeal(String orderId, String appealReason, String imgUrl) {


        mModel.inquiryAppeal(orderId, appealReason, imgUrl)
                .subscribe(new BaseObserver<String>(String.class) {
                    @Override
                    public void doResult(ResultBean bean) {
                        super.doResult(bean);
                        // The message is passed in both cases, so the view can show the server's
                        // text for success or failure.
                        getView().onAppealResult(bean.getRet() == 0, bean.getMsg());
                    }

                });
    }


    public void upLoadImgs(List<File> files) {

        Map<String, RequestBody> map = new HashMap<>();
        // Each file becomes a part under the form field name "files".
        List<MultipartBody.Part> partList = UploadUtils.filesToParts("files", files);
        // The group value is sent as a separate text part next to the file parts.
        map.put("group", UploadUtils.toRequestValue("inquiry"));

        mModel.uploadFiles(map, partList)
                .subscribe(new BaseObserver<UploadFileBean>(UploadFileBean.class) {

                    @Override
                    public void doNextList(int total, int page, List<UploadFileBean> data) {
                        LogUtils.d("返回的图片url列表" + data);
                        // The uploaded URLs are joined into one string before they reach the view.
                        String files = buildUrlList(data);
                        getView().onPicsUpload(files);
                    }


                });
    }

    /**
     * Joins the URLs with commas and adds a separator after every item except the one at index
     * size - 1; for example, three results a, b and c give "a,b,c", and a null or empty list gives
     * "".
     */
    private String buildUrlList(List<UploadFileBean> data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getUrl());
                if ((data.size() - 1) != i) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
}
