/*
 * Presenter for full-site goods search results. It builds a SearchModel from the view and forwards
 * one search request. Each response results in exactly one of these: a page of SearchGoodsListBean
 * with a total, an empty state, or an error code and message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.SearchGoodsListBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.SearchModel;

import java.util.List;

/**
 * 商品搜索结果的
 */
public class GoodsResultPresent extends BasePresenter<SearchContract.GoodsSearchResultView, SearchModel> {

    /**
     * The constructor does no work; the model is created later in initRepository.
     */
    public GoodsResultPresent() {

    }

    @Override
    public void initRepository() {
        mModel = new SearchModel(getView());
    }

    /**
     * @param keyword      关键字
     * @param sort         排序方式
     * @param categoryId   分类Id
     * @param order        排序顺序
     * @param pageNo       当前页
     * @param pageCapacity 一页多少条
     */
    public void requestSearch(String keyword, int sort, String categoryId, String order, int pageNo, int pageCapacity) {
        // The model takes the arguments in a different order from this method; for example,
        // requestSearch("food", 1, "12", "desc", 2, 20) calls searchFullSite("food", 1, 2, 20,
        // "12", "desc").
        mModel.searchFullSite(keyword, sort, pageNo, pageCapacity, categoryId, order)
                .subscribe(new BaseObserver<SearchGoodsListBean>(SearchGoodsListBean.class) {
                    @Override
                    public void doNextList(int total, int page, List<SearchGoodsListBean> data) {
                        // The response's page number is not passed on; the view receives the total
                        // and this page's list.
                        getView().setResultData(total, data);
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
}
