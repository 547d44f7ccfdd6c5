/*
 * Loads a page of VIP purchase records through VipModel and passes the total, items and the
 * caller's isRefresh flag to VipBuyRecordView, or tells it the page is empty or failed.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VipBuyRecordBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

import java.util.List;

public class VipBuyRecordPresent extends BasePresenter<VipContract.VipBuyRecordView, VipModel> {
    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }

    public void getVipBuyRecordList(int page, int size, boolean isRefresh) {
        mModel.findMemberOrderList(page, size)
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribe(new BaseObserver<VipBuyRecordBean>(VipBuyRecordBean.class) {
                    @Override
                    public void doNextList(int totalCount, int pageIndex, List<VipBuyRecordBean> list) {
                        // isRefresh is not used by the request; it is handed back unchanged with
                        // the result.
                        getView().showRecordList(totalCount, list, isRefresh);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                });
    }

    /**
     * Ignores its argument; it only has to fit doOnSubscribe's consumer.
     */
    private void showLoadingOnSubscribe(Object d) throws Exception {
        getView().showLoading();
    }
}
