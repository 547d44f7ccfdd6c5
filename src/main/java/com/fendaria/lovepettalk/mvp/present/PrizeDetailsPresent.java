/*
 * Loads one prize's detail through PrizeModel and shows it, with loading shown on subscribe.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PrizeDetailBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.model.PrizeModel;

import io.reactivex.disposables.Disposable;

public class PrizeDetailsPresent extends BasePresenter<PrizeContract.PrizeDetailView, PrizeModel> {

    public void findPrizeDetail(String prize_id) {
        // Returns silently when initRepository has not yet set the model, so no request is made
        // and no loading is shown.
        if (mModel == null) return;
        mModel.findPrizeDetail(prize_id)
                .doOnSubscribe(disposable -> showLoadingOnFind(disposable))
                .subscribe(new BaseObserver<PrizeDetailBean>(PrizeDetailBean.class) {
                    @Override
                    public void doNext(PrizeDetailBean bean) {
                        // The bean goes straight to showPrizeDetail, with no empty-result handling
                        // here.
                        getView().showPrizeDetail(bean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors reach the view only while getView() is non-null.
                        if (null != getView()) {
                            getView().onError(code, message);
                        }
                    }
                });
    }

    @Override
    public void initRepository() {
        mModel = new PrizeModel(getView());
    }

    private void showLoadingOnFind(Disposable disposable) throws Exception {
        getView().showLoading();
    }
}
