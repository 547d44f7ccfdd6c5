/*
 * Loads one article's symptom detail by id through SymptomModel and passes it to
 * ISymptomDetailView, showing the loading state only on the view's first load.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.SymptomDetailBean;
import com.fendaria.lovepettalk.mvp.contract.SymptomContract;
import com.fendaria.lovepettalk.mvp.model.SymptomModel;

public class SymptomDetailPresent extends BasePresenter<SymptomContract.ISymptomDetailView, SymptomModel> {
    /**
     * The parameter is unused; the signature only has to fit doOnSubscribe, whose consumer may
     * throw Exception. Loading appears only while isFirstLoading() is true, so later reloads run
     * without it.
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


    public void symptomDetail(String articleId) {
        mModel.symptomDetail(articleId).doOnSubscribe(disposable -> showLoadingIfFirst(disposable))
                .subscribe(new BaseObserver<SymptomDetailBean>(SymptomDetailBean.class) {
                               @Override
                               public void doNext(SymptomDetailBean data) {
                                   getView().setSymptomDetailData(data);
                               }

                               @Override
                               public void onError(int ret, String msg) {
                                   // The base handling runs first; the null check keeps the
                                   // forward from failing when getView() returns null by the time
                                   // the error arrives.
                                   super.onError(ret, msg);
                                   if (getView() != null) {
                                       getView().onError(ret, msg);
                                   }
                               }
                           }
                );
    }
}
