/*
 * Serves the inquiry order confirmation screen by subscribing to InquiryOrderConfirmModel streams
 * and pushing each result to InquiryOrderConfirmView. Doctor, price and pet lookups just forward
 * the parsed bean. Uploads send files as multipart parts and return only URL strings. Only
 * createOrder and doPayMent read the response ret, with 0 meaning success. Unlike
 * InquiryCommitPresent, the upload error path here toasts the message itself and never calls
 * onPicsUpload.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.UploadUtils;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.PayInfoBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.UploadFileBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryOrderConfirmModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 问诊订单确认：医生详情、询价、宠物详情、上传图片、下单及支付
 */
public class InquiryOrderConfirmPresent extends BasePresenter<InquiryContract.InquiryOrderConfirmView, InquiryOrderConfirmModel> {

    /**
     * 提取上传结果中的图片url
     * @param uploadFileBeans
     * @return
     */
    private List<String> toUrlList(List<UploadFileBean> uploadFileBeans){
        // Builds a new list in input order, so a null or empty upload result yields an empty list,
        // never null.
        List<String> urlList = new ArrayList<>();
        if (uploadFileBeans != null && uploadFileBeans.size()>0){
            for (UploadFileBean uploadFileBean : uploadFileBeans) {
                urlList.add(uploadFileBean.getUrl());
            }
        }
        return urlList;
    }

    /**
     * 上传图片
     * @param fileList
     */
    public void upLoadImgs(List<File> fileList){
        Map<String, RequestBody> params = new HashMap<>();
        // The form field group carries the value inquiry, and each file becomes a part named
        // files.
        params.put("group", UploadUtils.toRequestValue("inquiry"));
        List<MultipartBody.Part> images = UploadUtils.filesToParts("files",fileList);
        mModel.uploadFiles(params,images)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoading();
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new BaseObserver<UploadFileBean>(UploadFileBean.class) {
                    @Override
                    public void doNextList(int page, int totalPage, List<UploadFileBean> perList) {
                        LogUtils.d("返回的图片url列表"+perList);
                        List<String> urls = toUrlList(perList);
                        getView().onPicsUpload(urls);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the message is toasted and loading is hidden. onPicsUpload is
                        // not called, so the view gets no upload callback for this case.
                        super.onError(code, message);
                        ToastUtils.showShort(message);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取医生详情
     * @param doctorId
     */
    public void getDoctorDetail(String doctorId){
        // Logs the id, then forwards the parsed doctor detail. Failures rest on BaseObserver's
        // defaults, since nothing else is overridden.
        LogUtils.d("getDoctorDetail() called with: doctorId = [" + doctorId + "]");
        mModel.getDoctorDetail(doctorId).subscribe(new BaseObserver<DoctorDetailBean>(DoctorDetailBean.class) {
            @Override
            public void doNext(DoctorDetailBean perObject) {
                super.doNext(perObject);
                getView().setDoctorDetail(perObject);
            }
        });
    }

    /**
     * 获取询价
     * @param doctorId
     * @param packageId
     */
    public void getInquiryPrice(String doctorId, String packageId){
        // This presenter adds no ret check and no onError for the price. Only a parsed bean is
        // forwarded; other outcomes rest on BaseObserver's defaults.
        mModel.getInquiryPrice(doctorId,packageId).subscribe(new BaseObserver<InquiryPriceBean>(InquiryPriceBean.class) {
            @Override
            public void doNext(InquiryPriceBean perObject) {
                super.doNext(perObject);
                getView().setQueryPrice(perObject);
            }
        });
    }

    /**
     * 获取宠物详情
     * @param petId
     */
    public void getPetDetail(String petId){
        // Unlike the other doNext overrides in this class, this one forwards the pet detail
        // without calling super.doNext first.
        mModel.getPetDetail(petId).subscribe(new BaseObserver<PetInfoBean>(PetInfoBean.class) {
            @Override
            public void doNext(PetInfoBean perObject) {
                getView().setPetDetail(perObject);
            }
        });
    }

    /**
     * 提交问诊订单
     * @param commitBean
     */
    public void createOrder(InquiryCommitBean commitBean){
        // Loading is shown on subscribe. Success gives the view the order with an empty message. A
        // non-zero ret such as 1 gives onOrderGenerated(null, msg) with the server message.
        mModel.createOrder(commitBean)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new BaseObserver<GeneratedOrderBean>(GeneratedOrderBean.class) {
                    @Override
                    public void doNext(GeneratedOrderBean perObject) {
                        super.doNext(perObject);
                        getView().onOrderGenerated(perObject,"");
                    }

                    @Override
                    public void doResult(ResultBean result) {
                        super.doResult(result);
                        if (result.getRet()!=0){
                            //请求出错
                            getView().onOrderGenerated(null,result.getMsg());
                        }
                    }
                });
    }

    /**
     * 发起支付并回调支付结果
     * @param params
     */
    public void doPayMent(HashMap<String,Object> params){
        // Loading is shown on subscribe and doFinally is empty. doResult reports ret == 0 as
        // success, together with the server message.
        mModel.doPayMent(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
                    @Override
                    public void doResult(ResultBean result) {
                        super.doResult(result);
                        getView().onPayResult(result.getRet()==0,result.getMsg());
                    }
                });
    }

    @Override
    public void initRepository() {
        mModel = new InquiryOrderConfirmModel(getView());
    }
}
