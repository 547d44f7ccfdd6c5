/*
 * Backs the inquiry submission screen. Each public method subscribes to an InquiryCommitModel
 * request through a BaseObserver typed to the expected bean, then forwards the outcome to
 * InquiryCommitView. Uploads turn files into multipart parts and give the view only the URL
 * strings. Price, order and payment results are judged by the response ret, where 0 counts as
 * success. Several failure paths hand the view an empty list, a null bean or a message, so the
 * view still gets a callback.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.UploadUtils;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.InquiryQuestionBean;
import com.fendaria.lovepettalk.bean.PayInfoBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.UploadFileBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryCommitModel;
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

public class InquiryCommitPresent extends BasePresenter<InquiryContract.InquiryCommitView, InquiryCommitModel>{


    /**
     * 提取上传结果中的图片url
     * @param uploadFileBeans
     * @return
     */
    private List<String> toUrlList(List<UploadFileBean> uploadFileBeans){
        // Always starts from a new list, so null or empty input yields an empty list rather than
        // null. Otherwise it keeps input order: two beans give their two URLs in the same order.
        List<String> urlList = new ArrayList<>();
        if (uploadFileBeans != null && uploadFileBeans.size()>0){
            for (UploadFileBean uploadFileBean : uploadFileBeans) {
                urlList.add(uploadFileBean.getUrl());
            }
        }
        return urlList;
    }

    /**
     * 拉取医生问诊页面上的问题列表
     */
    public void getInquiryCommitQuestion(){
        // The view receives a list in all three handled outcomes: the question list on success,
        // and an empty list both when the response has no data and when the request fails.
        mModel.getInquiryQuestion().subscribe(new BaseObserver<InquiryQuestionBean>(InquiryQuestionBean.class) {
            @Override
            public void doResult(ResultBean result) {
                super.doResult(result);
            }

            @Override
            public void doNextList(int page, int totalPage, List<InquiryQuestionBean> perList) {
                super.doNextList(page, totalPage, perList);
                getView().setInquiryQuestionList(perList);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                getView().setInquiryQuestionList(new ArrayList<InquiryQuestionBean>());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                getView().setInquiryQuestionList(new ArrayList<InquiryQuestionBean>());
            }
        });
    }


    /**
     * 获取宠物列表
     */
    public void getPetList(){
        // Success passes the pets through and an empty response becomes an empty list. onError is
        // not overridden here, so failures rest on BaseObserver's own handling.
        mModel.getPetList().subscribe(new BaseObserver<PetBean>(PetBean.class) {

            @Override
            public void doNextList(int page, int totalPage, List<PetBean> perList) {
                super.doNextList(page, totalPage, perList);
                mRefView.get().setPetList(perList);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                mRefView.get().setPetList(new ArrayList<PetBean>());
            }
        });
    }

    /**
     * 上传图片
     * @param fileList
     */
    public void upLoadImgs(List<File> fileList){
        // The multipart request carries a text field named group with the value inquiry, plus one
        // part per file under the name files.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("group", UploadUtils.toRequestValue("inquiry"));
        List<MultipartBody.Part> images = UploadUtils.filesToParts("files",fileList);
        // Loading is shown when the upload is subscribed. In this presenter hideLoading is called
        // only in the onError branch.
        mModel.uploadFiles(params,images).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showLoading();
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).subscribe(new BaseObserver<UploadFileBean>(UploadFileBean.class) {
            @Override
            public void doNextList(int page, int totalPage, List<UploadFileBean> perList) {
                LogUtils.d("返回的图片url列表"+perList);
                // A null or empty upload result still reaches the view as an empty list, which
                // keeps it apart from the error branch below, the only place null is sent.
                List<String> urls = toUrlList(perList);
                getView().onPicsUpload(urls);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the view's empty-upload path toasts and clears its submit flag, and the
                // loading shown at subscribe is hidden.
                super.onError(code, message);
                getView().onPicsUpload(null);
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取询价
     * @param doctorId
     * @param packageId
     */
    public void getInquiryPrice(String doctorId,String packageId){
        // setQueryPrice gets the parsed bean from doNext, or null when doResult sees a non-zero
        // ret such as 1. Transport errors never call setQueryPrice; they only hide loading before
        // the default handling.
        mModel.getInquiryPrice(doctorId,packageId).subscribe(new BaseObserver<InquiryPriceBean>(InquiryPriceBean.class) {
            @Override
            public void doNext(InquiryPriceBean perObject) {
                getView().setQueryPrice(perObject);
            }

            @Override
            public void doResult(ResultBean result) {
                super.doResult(result);
                if (result.getRet()!=0){
                    //出错
                    getView().setQueryPrice(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                getView().hideLoading();
                super.onError(code, message);
            }
        });
    }

    /**
     * 提交问诊订单
     * @param inquiryOrder
     */
    public void createOrder(InquiryCommitBean inquiryOrder){
        // Success passes the order with an empty message. A non-zero ret passes null with the
        // server message, and onError passes null with the error message, so a null bean marks
        // failure in both error branches. None of the three overrides calls super.
        mModel.createOrder(inquiryOrder).subscribe(new BaseObserver<GeneratedOrderBean>(GeneratedOrderBean.class) {
            @Override
            public void doNext(GeneratedOrderBean perObject) {
                getView().onOrderGenerated(perObject,"");
            }

            @Override
            public void doResult(ResultBean result) {
                if (result.getRet()!=0){
                    //请求出错
                    getView().onOrderGenerated(null,result.getMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                getView().onOrderGenerated(null,message);
            }
        });
    }

    /**
     * 发起支付并回调支付结果
     * @param params
     */
    public void doPayMent(HashMap<String,Object> params){
        // A loading dialog appears on subscribe. doFinally hides loading when the stream ends or
        // is disposed, and checks getView() for null first.
        mModel.doPayMent(params).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showLoadingDialog();
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (getView()!=null){
                    getView().hideLoading();
                }
            }
        }).subscribe(new BaseObserver<PayInfoBean>(PayInfoBean.class) {
            @Override
            public void doResult(ResultBean result) {
                super.doResult(result);
                // Success is ret == 0: ret 0 reports true, and any other ret reports false, both
                // with the server message.
                getView().onPayResult(result.getRet()==0,result.getMsg());
            }
        });
    }


    @Override
    public void initRepository() {
        // The model is built from the current view. Every request method dereferences mModel, so
        // this must have run before any of them.
        mModel = new InquiryCommitModel(getView());
    }

}
