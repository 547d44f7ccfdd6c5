/*
 * Presenter for the gift exchange screen: getExchangeInfo loads the exchange details for a member
 * gift, and doExchangeGift submits the exchange for that gift and a chosen address. Both requests
 * show the loading state when subscribed; successes go to showExcangeInfo and showExcange with the
 * parsed beans, failures to onError, with a "toast" prefix only for the exchange submit. mModel
 * comes from initRepository and is used without a null check.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ConfrimExchangeBean;
import com.fendaria.lovepettalk.bean.ExchangeGiftDetailBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

public class GiftExchangePresent extends BasePresenter<VipContract.GiftExchangeView, VipModel> {


    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }

    /**
     * memberGiftId and giftAdressId are passed straight to doExchage; the reply is parsed as
     * ConfrimExchangeBean and handed to showExcange without any check.
     */
    public void doExchangeGift(String memberGiftId, String giftAdressId) {
        mModel.doExchage(memberGiftId, giftAdressId).doOnSubscribe(this::showExchangeLoading).subscribe(new BaseObserver<ConfrimExchangeBean>(ConfrimExchangeBean.class) {
            @Override
            public void doNext(final ConfrimExchangeBean confrimExchangeBean) {
                ((VipContract.GiftExchangeView) exchangeView(GiftExchangePresent.this)).showExcange(confrimExchangeBean);

            }

            @Override
            public void onError(int isNetError, String msg) {
                ((VipContract.GiftExchangeView) exchangeErrorView(GiftExchangePresent.this)).onError(isNetError, "toast" + msg);

            }
        });


    }

    private void showExchangeLoading(Object o) throws Exception {
        getView().showLoading();
    }

    /**
     * Four accessors, one pair per request, all return getView(); showExchangeLoading and
     * showInfoLoading are likewise identical and differ only in which request subscribes them.
     */
    public static IView infoView(GiftExchangePresent p) {
        return p.getView();
    }

    public static IView infoErrorView(GiftExchangePresent p) {
        return p.getView();
    }

    public static IView exchangeView(GiftExchangePresent p) {
        return p.getView();
    }

    public static IView exchangeErrorView(GiftExchangePresent p) {
        return p.getView();
    }

    /**
     * Calls the same exchangeDetail endpoint as GiftDetailsPresent.getExchangeInfo but parses the
     * reply as ExchangeGiftDetailBean; its error message goes to the view unchanged.
     */
    public void getExchangeInfo(String memberGiftId) {
        mModel.exchangeDetail(memberGiftId).doOnSubscribe(this::showInfoLoading)
                .subscribe(new BaseObserver<ExchangeGiftDetailBean>(ExchangeGiftDetailBean.class) {
                    @Override
                    public void doNext(final ExchangeGiftDetailBean exchangeGiftDetailBean) {
                        ((VipContract.GiftExchangeView) infoView(GiftExchangePresent.this)).showExcangeInfo(exchangeGiftDetailBean);

                    }

                    @Override
                    public void onError(int isNetError,String msg) {
                        ((VipContract.GiftExchangeView) infoErrorView(GiftExchangePresent.this)).onError(isNetError,msg);

                    }
                });
    }

    private void showInfoLoading(Object o) throws Exception {
        getView().showLoading();
    }
}
