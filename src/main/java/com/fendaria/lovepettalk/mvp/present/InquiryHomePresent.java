/*
 * Loads the filter data for the inquiry home screen (pet classes, doctor levels, labels) and pages
 * through the doctor list. Each method subscribes to an InquiryHomeModel stream with a
 * BaseObserver and forwards the list to a matching InquiryHomeView callback. Empty and error cases
 * go to showEmpty, showLabelEmpty or the view's onError, depending on the request. findDoctorList
 * carries two flags through the call: isNeedLoading decides whether a loader appears on subscribe,
 * and isRefresh is handed back to the view alongside the page number.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DoctorLevelBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryHomeModel;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InquiryHomePresent extends BasePresenter<InquiryContract.InquiryHomeView, InquiryHomeModel> {

    @Override
    public void initRepository() {
        // The model is created from the current view. All four request methods use mModel, so this
        // has to run first.
        mModel = new InquiryHomeModel(getView());
    }

    /**
     * 获取宠物类型列表
     */
    public void findPetClassList() {
        // Only the success list is forwarded. Empty and error outcomes fall to BaseObserver's
        // defaults, since neither is overridden here.
        mModel.findPetClassList()
                .subscribe(new BaseObserver<FindPetBean>(FindPetBean.class) {
                    @Override
                    public void doNextList(int page, int totalPage, List<FindPetBean> perList) {
                        getView().getPetList(perList);
                    }
                });
    }

    /**
     * 获取问诊医生等级列表
     */
    public void findDoctorLevelList() {
        mModel.findDoctorLevelList()
                .subscribe(new BaseObserver<DoctorLevelBean>(DoctorLevelBean.class) {

                    @Override
                    public void doNextList(int page, int totalPage, List<DoctorLevelBean> perList) {
                        getView().getDoctorLevel(perList);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // super is not called, so errors go only to the view's own onError instead
                        // of BaseObserver's default handling.
                        getView().onError(code,message);
                    }
                });
    }

    /**
     * 获取标签列表
     */
    public void findLabelList() {
        mModel.findLabelList()
                .subscribe(new BaseObserver<LabelBean>(LabelBean.class) {

                    @Override
                    public void doNextList(int page, int totalPage, List<LabelBean> perList) {
                        getView().getLabelList(perList);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty label response calls showLabelEmpty; it does not pass an empty
                        // list to getLabelList.
                        getView().showLabelEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getView().onError(code,message);
                    }
                });
    }

    /**
     * 查询可用的医生列表
     * @param currentPage
     * @param pageSize
     * @param city
     * @param position
     * @param sortType
     * @param key
     * @param doctorLevel
     * @param isRefresh
     * @param isNeedLoading
     */
    public void findDoctorList(int currentPage, int pageSize, String city, String position, int sortType,
                               String key, String doctorLevel,boolean isRefresh,boolean isNeedLoading) {
        // The seven query arguments pass to the model unchanged. The two booleans stay in this
        // presenter and are captured by the anonymous observers below.
        mModel.findDoctorList(currentPage, pageSize, city, position,
                sortType, key, doctorLevel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // When isNeedLoading is false no loader is shown. Nothing in this method
                        // hides the loader in either case.
                        if (isNeedLoading){
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new BaseObserver<DoctorListBean>(DoctorListBean.class) {
                    @Override
                    public void doNextList(int page, int totalPage, List<DoctorListBean> perList) {
                        // The page from the response travels with the caller's isRefresh. For
                        // example, page 2 with isRefresh false reaches getDoctorList as (2, list,
                        // false).
                        getView().getDoctorList(page,perList,isRefresh);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result calls showEmpty, and getDoctorList is not called.
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getView().onError(code,message);
                    }
                });
    }


}
