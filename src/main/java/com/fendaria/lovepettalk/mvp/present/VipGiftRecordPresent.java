/*
 * Presenter for the gift exchange-record list. It requests one page of exchanged gifts from
 * VipModel and routes a page, an empty result or an error to the GiftExchangeRecordView. The model
 * is created in initRepository from the current view, and that must happen before getVipGiftRecord
 * is called.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

import java.util.List;

/**
 * 兑换记录
 */
public class VipGiftRecordPresent extends BasePresenter<VipContract.GiftExchangeRecordView,VipModel> {


    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }


    /**
     * showLoading runs on every subscription. showLoad only travels on to showGiftRecord, together
     * with the index the observer reports.
     */
    public void getVipGiftRecord(int pageIndex,int pageSize,boolean showLoad){
        mModel.findExchageGiftList(pageIndex,pageSize)
                .doOnSubscribe(throwable -> getView().showLoading())
                .subscribe(new BaseObserver<VipGiftInfoBean>(VipGiftInfoBean.class) {
                    @Override
                    public void doNextList(int index, int totalPage, List<VipGiftInfoBean> beans) {
                        getView().showGiftRecord(index,beans,showLoad);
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


}
