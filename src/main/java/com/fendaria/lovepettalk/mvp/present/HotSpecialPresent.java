/*
 * Presenter for the hot-sales special area. It loads the advert list and the goods of one area
 * through ShopMallModel. The advert request reads the raw ResultBean and converts its data itself,
 * while the area request uses the paged list callbacks and shows loading on subscribe.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.GsonUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.MallHomeGoodsBean;
import com.fendaria.lovepettalk.mvp.contract.SpecialContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HotSpecialPresent extends BasePresenter<SpecialContract.HotSpecialView, ShopMallModel> {

    @Override
    public void initRepository() {
        mModel = new ShopMallModel(getView());
    }

    /**
     * 获取banner图/广告图
     */
    public void getAdList() {
        // The argument 6 is passed to the model as it is.
        mModel.requestAds(6)
                .subscribe(new BaseObserver<AdsBean>(AdsBean.class) {
                    @Override
                    public void doResult(ResultBean rm) {
                        // Only a ret of 0 is converted; any other ret leaves the view untouched.
                        if (rm.getRet() == 0) {
                            // The data object is serialised back to JSON and parsed as AdsBean,
                            // which turns whatever generic structure getData holds into the typed
                            // bean.
                            AdsBean ss = GsonUtils.fromJson(GsonUtils.toJson(rm.getData()), AdsBean.class);
                            getView().showAdList(ss);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code, msg);
                    }
                });
    }

    /**
     * 热销专区
     */
    public void getHotSpecialArea() {
        // The area id is passed as the string "7".
        mModel.getSpecialArea("7")
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribe(new BaseObserver<MallHomeGoodsBean>(MallHomeGoodsBean.class) {
                    @Override
                    public void doNextList(int total, int page, List<MallHomeGoodsBean> data) {
                        // The page value is dropped; the view gets the total and the list.
                        getView().showHotView(total, data);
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

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        getView().showLoading();
    }
}
