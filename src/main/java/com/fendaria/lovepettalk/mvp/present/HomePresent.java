/*
 * Presenter for the home screen. It loads home page data, checks whether the agreement needs
 * updating, calls PetCommonUtil.goNimRegAndLogin and reports a page view. A failed home-data
 * request goes to onError, but an empty response becomes setHomeData(null), so the view must
 * accept null. The agreement check sends both success and failure to onAgreeUpdateInfo, and the
 * two cases differ only in whether the argument is null.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.CheckAgreeUpdateBean;
import com.fendaria.lovepettalk.bean.HomeDataBean;
import com.fendaria.lovepettalk.mvp.contract.HomeContract;
import com.fendaria.lovepettalk.mvp.model.HomeModel;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

/**
 * 首页
 */
public class HomePresent extends BasePresenter<HomeContract.IHomeView, HomeModel> {

    @Override
    public void initRepository() {
        mModel = new HomeModel(getView());
    }

    public void requestHomeData() {
        mModel.getHomePageList()
                .subscribe(new BaseObserver<HomeDataBean>(HomeDataBean.class) {
                    @Override
                    public void doNext(HomeDataBean homeModelApi) {
                        getView().setHomeData(homeModelApi);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty response is reported as null data, not as an error.
                        getView().setHomeData(null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    public void requestAgreeUpdate(String dataToken, String historicalVById) {
        mModel.checkAgreementUpdate(dataToken, historicalVById)
                .subscribe(new BaseObserver<CheckAgreeUpdateBean>(CheckAgreeUpdateBean.class) {
                    @Override
                    public void doNext(CheckAgreeUpdateBean revelModelApi) {
                        // The view may be detached by the time the response arrives, so it is
                        // checked before use.
                        if (getView() != null) {
                            getView().onAgreeUpdateInfo(revelModelApi);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            // A failure is mapped to a null result, and the code and message are
                            // discarded.
                            getView().onAgreeUpdateInfo(null);
                        }
                    }
                });
    }


    /**
     * The model is not involved; this only logs and delegates to PetCommonUtil.
     */
    public void requestLoginNim() {
        LogUtils.d("requestLoginNim: ");
        PetCommonUtil.goNimRegAndLogin();
    }

    public void reportPv() {
        // The fixed string "HomeFragment" is sent as the page identifier.
        mModel.reportPv("HomeFragment")
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean bean) {
                        // The response is handled only by the base observer, and failures are
                        // ignored.
                        super.doResult(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
