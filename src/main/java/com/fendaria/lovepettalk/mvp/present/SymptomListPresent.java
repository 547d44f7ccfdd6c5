/*
 * Fetches one page of symptom articles through SymptomModel and hands the total, page index and
 * items to ISymptomListView, or tells it the page is empty or failed. The loading indicator is
 * shown on subscribe only while the view reports its first load.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.SymptomListBean;
import com.fendaria.lovepettalk.mvp.contract.SymptomContract;
import com.fendaria.lovepettalk.mvp.model.SymptomModel;

import java.util.List;

public class SymptomListPresent extends BasePresenter<SymptomContract.ISymptomListView, SymptomModel> {
    /**
     * Matches doOnSubscribe's consumer signature; the disposable argument is ignored.
     */
    private void showLoadingIfFirst(Object disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }

    @Override
    public void initRepository() {
        mModel = new SymptomModel(getView());
    }

    public void symptomList(int pageIndex, int pageSize) {
        mModel.symptomList(pageIndex, pageSize).doOnSubscribe(disposable -> showLoadingIfFirst(disposable))
                .subscribe(new BaseObserver<SymptomListBean>(SymptomListBean.class) {
                               @Override
                               public void doNextList(int totalCount, int pageIndex, List<SymptomListBean> list) {
                                   // Total count and the page index from the response are passed
                                   // on with the list.
                                   getView().setSymptomList(totalCount, pageIndex, list);
                               }

                               @Override
                               public void onEmpty() {
                                   // An empty result goes to showEmpty rather than to
                                   // setSymptomList with an empty list.
                                   getView().showEmpty();
                               }

                               @Override
                               public void onError(int ret, String msg) {
                                   getView().onError(ret, msg);
                               }
                           }
                );
    }
}
