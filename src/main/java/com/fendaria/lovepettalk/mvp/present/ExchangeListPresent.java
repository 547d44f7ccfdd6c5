/*
 * Presenter for the exchange list: getExchangeList asks ExchangeModel for one page, shows the
 * loading state only on the view's first load, and routes a non-empty list to getExchangeList
 * (list first, ret second), an empty page to showEmpty and a failure to onError. If initRepository
 * has not created the model yet, the request is skipped and the view gets no callback.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ExchangeListBean;
import com.fendaria.lovepettalk.mvp.contract.ExchangeContract;
import com.fendaria.lovepettalk.mvp.model.ExchangeModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExchangeListPresent extends BasePresenter<ExchangeContract.ExchangeListView, ExchangeModel> {
    @Override
    public void initRepository() {
        mModel = new ExchangeModel(getView());
    }


    public void getExchangeList(int page, int pageSize) {
        if (mModel == null) {
            return;
        }
        mModel.getExchangeList(page, pageSize)
                .doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<ExchangeListBean>(ExchangeListBean.class) {
                    @Override
                    public void doNextList(int ret, int count, List<ExchangeListBean> dataList) {
                        ((ExchangeContract.ExchangeListView) listView(ExchangeListPresent.this)).getExchangeList(dataList,ret);
                    }

                    @Override
                    public void onEmpty() {
                        ((ExchangeContract.ExchangeListView) emptyView(ExchangeListPresent.this)).showEmpty();
                    }

                    // The error is forwarded only when errorCheckView returns a non-null view, and
                    // the message is passed unchanged, without a "toast" prefix.
                    @Override
                    public void onError(int isNetError, String msg) {
                        if (errorCheckView(ExchangeListPresent.this) != null) {
                            ((ExchangeContract.ExchangeListView) errorView(ExchangeListPresent.this)).onError(isNetError, msg);
                        }

                    }
                });
    }

    /**
     * listView, emptyView, errorCheckView and errorView all return the same getView(), so the null
     * check and the call that follows it see the same view.
     */
    public static IView listView(ExchangeListPresent p) {
        return p.getView();
    }

    public static IView emptyView(ExchangeListPresent p) {
        return p.getView();
    }

    public static IView errorCheckView(ExchangeListPresent p) {
        return p.getView();
    }

    public static IView errorView(ExchangeListPresent p) {
        return p.getView();
    }

    /**
     * The Disposable is unused and only fits doOnSubscribe; loading is shown only while
     * isFirstLoading() is true, so later pages do not trigger it.
     */
    private void showLoadingIfFirst(Disposable disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }

}
