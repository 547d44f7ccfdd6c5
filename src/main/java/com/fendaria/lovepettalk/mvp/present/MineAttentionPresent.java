/*
 * Drives the attention screen by asking MineModel for an observable in each public method,
 * subscribing with a BaseObserver and passing the outcome to MineContract.AttentionView. The two
 * changing calls, following or unfollowing a doctor and cancelling a followed hospital, show a
 * loading indicator when they subscribe, through doOnSubscribe. The two paged list fetches show no
 * loading indicator. List results carry the total count plus the caller's isRefresh flag, so the
 * view decides whether to replace or append. mModel is assigned only in initRepository in this
 * class, so every request relies on that hook having run first.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.HospitalBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.MineModel;

import java.util.List;

public class MineAttentionPresent extends BasePresenter<MineContract.AttentionView, MineModel> {
    @Override
    public void initRepository() {
        // Builds the model from the attached view; every request method below uses mModel without
        // a null check.
        mModel = new MineModel(getView());
    }

    /**
     * The signature fits an RxJava Consumer, so it can be passed to doOnSubscribe as a method
     * reference; the argument is the subscription handle and is ignored.
     */
    private void showFollowLoading(Object o) throws Exception {
        getView().showLoading();
    }
    private void showCancelLoading(Object o) throws Exception {
        getView().showLoading();
    }
    /**
     * 关注/取消关注
     * @param doctorId
     */
    public void doDoctorFollowStatus(String doctorId){
        // Nothing here checks ret: doResult hands the raw ret code and message to the view, which
        // has to tell success from failure itself.
        mModel.doDoctorFollowStatus(doctorId)
        .doOnSubscribe(this::showFollowLoading)
        .subscribe(new BaseObserver() {

            @Override
            public void doResult(ResultBean resultBean) {
                getView().showDeleteDoctors(resultBean.getRet(),resultBean.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                // The error text gets the literal prefix "toast" before it reaches the view, so a
                // message "timeout" arrives as "toasttimeout".
                getView().onError(code,"toast"+msg);
            }
        });
    }

    /**
     * 获取收藏/关注通号列表
     */
    public void getAttentionDoctorList(int page,int pageSize, boolean isRefresh){
        // Page and pageSize go straight to the model; isRefresh is only carried through to the
        // view.
        mModel.getAttentionDoctorList(page,pageSize)
        .subscribe(new BaseObserver<DoctorListBean>(DoctorListBean.class) {
            @Override
            public void doNextList(int total, int size, List<DoctorListBean> list) {
                // total is the overall count and list is the current page; the size argument from
                // the observer is not passed on.
                getView().showAttentionDoctors(total,list,isRefresh);
            }

            @Override
            public void onEmpty() {
                getView().showEmpty();
            }

            @Override
            public void onError(int code, String msg) {
                getView().onError(code,msg);
            }
        });
    }
    /**
     * 获取关注医院
     */
    public void getAttentionHospitalList(int page,int pageSize, String phrase, String city, boolean isRefresh){
        // phrase and city are passed to the model unchanged, alongside the paging values; only
        // list and empty outcomes are overridden, so errors fall to BaseObserver's own onError.
        mModel.getAttentionHospitalList(page,pageSize, phrase,city)
                .subscribe(new BaseObserver<HospitalBean>(HospitalBean.class) {
                    @Override
                    public void doNextList(int total, int size, List<HospitalBean> list) {
                        getView().showAttentionHospital(total,list,isRefresh);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }


                });
    }

    /**
     * 取消关注医院
     * @param id
     */
    public void cancelAttentionHopital(String id){
        // Same shape as doDoctorFollowStatus: loading on subscribe, ret and msg passed on, and
        // errors prefixed with "toast".
        mModel.cancelAttentionHopital(id)
                .doOnSubscribe(this::showCancelLoading)
                .subscribe(new BaseObserver() {

                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showDeleteHospital(resultBean.getRet(),resultBean.getMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code,"toast"+msg);
                    }
                });
    }
}
