/*
 * Presenter for the mall search screen. It fetches filter options, runs keyword searches and lists
 * goods by category, all through ShopMallModel. Keyword and category queries share one result
 * path: each shows loading on subscribe, sends a count and a list of SearchGoodsBean to
 * showMarketSearch, and calls showEmpty for an empty result. No method here checks mModel, so
 * initRepository must have run before any request.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.SearchOptionBean;
import com.fendaria.lovepettalk.mvp.contract.GoodSearchContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class GoodSearchPresent extends BasePresenter<GoodSearchContract.GoodSearchView, ShopMallModel> {

    @Override
    public void initRepository() {
        mModel = new ShopMallModel(getView());
    }

    public void getSearchOptions(Map<String, Object> map) {
        // The map is passed to the model as it is; the options go to showSearchOptions and
        // failures go to onError.
        mModel.getSearchOptions(map)
                .subscribe(new BaseObserver<SearchOptionBean>(SearchOptionBean.class) {
                    @Override
                    public void doNext(SearchOptionBean data) {
                        getView().showSearchOptions(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    /**
     * 搜索
     */
    public void getMarketSearch(Map<String, Object> map) {
        mModel.marketSearch(map)
                .doOnSubscribe(this::showMarketLoading)
                .subscribe(new BaseObserver<SearchGoodsBean>(SearchGoodsBean.class) {
                    @Override
                    public void doNextList(int total, int page, List<SearchGoodsBean> data) {
                        getView().showMarketSearch(total, data);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    /**
     * 根据分类查询
     */
    public void queryGoodsByCategory(Map<String, Object> options) {
        mModel.queryGoodsByCategory(options)
                .doOnSubscribe(this::showCategoryLoading)
                .subscribe(new BaseObserver<SearchGoodsBean>(SearchGoodsBean.class) {
                    @Override
                    public void doNextList(int totalPage, int pageNo, List<SearchGoodsBean> data) {
                        getView().showMarketSearch(totalPage, data);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    /**
     * Loading handler for the keyword search's doOnSubscribe.
     */
    private void showMarketLoading(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * Loading handler for the category query; it does the same thing as showMarketLoading.
     */
    private void showCategoryLoading(Disposable disposable) throws Exception {
        getView().showLoading();
    }
}
