/*
 * Drives the search result screen with two independent requests through SearchResultModel.
 * getResultTab turns a search condition into a tab type for the view, and getResultTabList loads
 * the list of tabs with its total. Both show the view's loading indicator as soon as they
 * subscribe. Empty replies are folded into sentinel values rather than left unanswered, and list
 * errors are forwarded to the view's onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ResultTabBean;
import com.fendaria.lovepettalk.bean.SearchTabBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.SearchResultModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTabPresent extends BasePresenter<SearchContract.ResultTabView, SearchResultModel> {

    @Override
    public void initRepository() {
        mModel = new SearchResultModel(getView());
    }

    public void getResultTab(String condition) {
        // An empty reply and an error both yield -1, so the view cannot tell them apart and has to
        // treat -1 as no tab type.
        mModel.getResultTab(condition)
                .doOnSubscribe(disposable -> showLoadingForTab(disposable))
                .subscribe(new BaseObserver<ResultTabBean>(ResultTabBean.class){
                    @Override
                    public void doNext(ResultTabBean resultTabBean) {
                        getView().setResultData(resultTabBean.getTabType());
                    }

                    @Override
                    public void onEmpty() {
                        getView().setResultData(-1);
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().setResultData(-1);
                    }
                });

    }

    public void getResultTabList() {
        mModel.getResultTabList()
                .doOnSubscribe(disposable -> showLoadingForTabList(disposable))
                .subscribe(new BaseObserver<SearchTabBean>(SearchTabBean.class){
                    @Override
                    public void doNextList(int total, int pages, List<SearchTabBean> listBs) {
                        getView().setTabResultData(total, listBs);
                    }

                    @Override
                    public void onEmpty() {
                        // Empty is reported as zero tabs with a fresh empty list, keeping the
                        // view's list non-null; errors are instead passed to onError unchanged.
                        getView().setTabResultData(0, new ArrayList<>());
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, error);
                    }
                });

    }

    private void showLoadingForTab(Disposable disposable) throws Exception {
        getView().showLoading();

    }
    private void showLoadingForTabList(Disposable disposable) throws Exception {
        getView().showLoading();

    }

}
