/*
 * Presenter for a product detail screen. Each public method first returns early if the model is
 * missing, then asks ShopMallModel for one piece of data and pushes the result into the
 * GoodsDetailView. The model is created in initRepository from the current view, so requests made
 * before it runs do nothing. Only the detail request shows a loading indicator, at subscription
 * time. Spec lookup and item lookup both yield a GoodsSpecChooseBean but go to different view
 * methods: showGoodsSpec for the spec list and showChangeGoodsSpec for a changed selection.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.GoodDetailsBean;
import com.fendaria.lovepettalk.bean.GoodsCountBean;
import com.fendaria.lovepettalk.bean.GoodsSpecChooseBean;
import com.fendaria.lovepettalk.mvp.contract.GoodsContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodDetailsPresent extends BasePresenter<GoodsContract.GoodsDetailView, ShopMallModel> {


    @Override
    public void initRepository() {
        // The model is built with the view; every request method below depends on this having run
        // and returns while mModel is null.
        mModel = new ShopMallModel(getView());
    }

    /**
     * 获取购物车商品数量
     */
    public void findCartGoodsCount() {
        if (mModel == null) {
            return;
        }
        mModel.findCartGoodsCount()
                .subscribe(new BaseObserver<GoodsCountBean>(GoodsCountBean.class) {
                    @Override
                    public void doNext(GoodsCountBean goodsCountBean) {
                        // The bean's count is handed straight to the view; nothing is cached in
                        // the presenter.
                        getView().showGoodsCount(goodsCountBean.getGoodsCount());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    /**
     * get商品详情
     */
    public void findGoodsDetail(String goodsId) {
        if (mModel == null) {
            return;
        }
        mModel.findGoodsDetail(goodsId)
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribe(new BaseObserver<GoodDetailsBean>(GoodDetailsBean.class) {
                    @Override
                    public void doNext(GoodDetailsBean goodDetailsBean) {
                        getView().showGoodsDetail(goodDetailsBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // If the view is already gone when the request fails, the error is dropped
                        // instead of dereferencing null.
                        if (getView() != null) {
                            getView().onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Method-reference target for doOnSubscribe; the Disposable is not used, and the throws clause
     * matches RxJava's Consumer signature.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * get规格信息
     */
    public void findGoodsSpec(String goodsId) {
        if (mModel == null) {
            return;
        }
        mModel.findGoodsSpec(goodsId)
                .subscribe(new BaseObserver<GoodsSpecChooseBean>(GoodsSpecChooseBean.class) {
                    @Override
                    public void doNext(GoodsSpecChooseBean goodsSpecChooseBean) {
                        getView().showGoodsSpec(goodsSpecChooseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 查询商品对应的goodsItem
     */
    public void findGoodsItem(String goodsId, String specs) {
        if (mModel == null) {
            return;
        }
        // The chosen specs string is sent together with goodsId so the model can resolve the
        // matching item.
        mModel.findGoodsItem(goodsId, specs)
                .subscribe(new BaseObserver<GoodsSpecChooseBean>(GoodsSpecChooseBean.class) {
                    @Override
                    public void doNext(GoodsSpecChooseBean goodsSpecChooseBean) {
                        getView().showChangeGoodsSpec(goodsSpecChooseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The message is prefixed with the literal "toast", unlike the detail
                        // request, which passes msg unchanged; for example, msg "no stock" reaches
                        // the view as "toastno stock".
                        getView().onError(code, "toast"+msg);
                    }
                });
    }

    /**
     * 加入购物车
     */
    public void addCart(String goodsItemId, List<String> attrNames, int buyCount) {
        if (mModel == null) {
            return;
        }
        mModel.addCart(goodsItemId, attrNames, buyCount)
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showAddCart(resultBean.getRet(), resultBean.getMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, "toast"+msg);
                    }
                });
    }

    /**
     * 立即购买
     */
    public void buyNow(String goodsItemId, List<String> goodsSpecs, int buyCount) {
        if (mModel == null) {
            return;
        }
        mModel.buyNow(goodsItemId, goodsSpecs, buyCount)
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // goodsSpecs and buyCount are captured from this call's arguments and
                        // passed back, so the view can continue with the same selection and
                        // quantity.
                        getView().showBuyNow(resultBean.getRet(), resultBean.getMsg(), goodsSpecs, buyCount);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, "toast"+msg);
                    }
                });
    }
}
