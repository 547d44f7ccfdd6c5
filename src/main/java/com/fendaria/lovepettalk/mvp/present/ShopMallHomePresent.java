/*
 * Feeds the shop mall home screen through ShopMallModel with three requests: a category goods
 * search, a paged recommendation list and the cart item count. The two list requests report a
 * total with their items. Both report -1 with an empty list when the reply is empty. None of these
 * requests shows a loading indicator, and each hands its result straight to a view callback.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.GoodsCountBean;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.mvp.contract.ShopMallHomeContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopMallHomePresent extends BasePresenter<ShopMallHomeContract.ShopMallHomeView, ShopMallModel> {

    public void queryGoodsByCategory(Map<String, Object> map) {
        mModel.queryGoodsByCategory(map)
                .subscribe(new BaseObserver<SearchGoodsBean>(SearchGoodsBean.class){

                    @Override
                    public void doNextList(int total, int pages, List<SearchGoodsBean> listBs) {
                        getView().showMarketSearch(total, listBs);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showMarketSearch(-1,new ArrayList<>());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The server's message is discarded, so the view receives the fixed text
                        // query rather than the error text.
                        getView().onError(code, "query");
                    }
                });
    }

    /**
     * current and pageSize select the page; atmosphere is passed to the model unchanged.
     */
    public void findRecommendData(int current,int pageSize, int atmosphere) {
        mModel.findRecommendData(current,pageSize,atmosphere)
                .subscribe(new BaseObserver<VajraBean>(VajraBean.class) {
                    @Override
                    public void doNextList(int total, int pages, List<VajraBean> listBs) {
                       getView().setRecommendData(total,listBs);
                    }

                    @Override
                    public void onEmpty() {
                        getView().setRecommendData(-1, new ArrayList<>());
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, error);
                    }
                });
    }
    public void findRecommendData() {
        // Defaults to the first page of four items with atmosphere 0.
        findRecommendData(1,4,0);
    }

    public void findCartGoodsCount() {
        mModel.findCartGoodsCount()
                .subscribe(new BaseObserver<GoodsCountBean>(GoodsCountBean.class) {
                    @Override
                    public void doNext(GoodsCountBean Bean) {
                        getView().showCartCount(Bean);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Cart count failures use their own callback rather than onError, so they
                        // reach the view separately from the list errors.
                        getView().onCartCountError(code, error);
                    }
                });
    }

    @Override
    public void initRepository() {
        mModel = new ShopMallModel(getView());
    }

}
