/*
 * Loads prize lists page by page through PrizeModel, showing loading only on the first load. Each
 * page is passed to getPrizeList with its page number.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PrizeListBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.model.PrizeModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 礼品列表
 */
public class PrizeListPresent extends BasePresenter<PrizeContract.PrizeListView, PrizeModel> {

    @Override
    public void initRepository() {
        mModel = new PrizeModel(getView());
    }

    public void findPrizeList(int PageNo, int pageSize) {
        // Without a model the call does nothing: there is no request, no loading and no callback.
        if (mModel == null) return;
        mModel.getPrizeList(PageNo, pageSize)
                .doOnSubscribe(disposable -> showLoadingIfFirstPage(disposable))
                .subscribe(new BaseObserver<PrizeListBean>(PrizeListBean.class) {
                    @Override
                    public void doNextList(int page, int total, List<PrizeListBean> list) {
                        // The page number from the observer is passed along with the list.
                        getView().getPrizeList(list, page);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty response shows the empty view whatever the page number, so an
                        // empty later page also reaches showEmpty.
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors are dropped if the view is gone.
                        if (null != getView()) {
                            getView().onError(code, message);
                        }
                    }
                });
    }

    private void showLoadingIfFirstPage(Disposable disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
}
