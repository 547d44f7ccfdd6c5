/*
 * Presenter that loads one exchange record's details through VipModel.findExchangeGiftDetail,
 * showing the loading state when the request is subscribed and passing the parsed GiftDetailBean
 * to showExchangeDetails.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.GiftDetailBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

public class GiftExchangeDetailsPresent extends BasePresenter<VipContract.GiftExchangeDetailsView, VipModel> {
    @Override
    public void initRepository() {
        mModel=new VipModel(getView());

    }

    /**
     * Only doNext is overridden, so this presenter makes no view call of its own on an error
     * reply. mModel must have been set by initRepository first.
     */
    public void getGiftExchangeDetails(String memberExchangeId) {
        mModel.findExchangeGiftDetail(memberExchangeId).doOnSubscribe(this::showDetailLoading)
                .subscribe(new BaseObserver<GiftDetailBean>(GiftDetailBean.class) {
                    @Override
                    public void doNext(GiftDetailBean giftDetailBean) {
                        ((VipContract.GiftExchangeDetailsView) detailView(GiftExchangeDetailsPresent.this)).showExchangeDetails(giftDetailBean);
                    }
                });

    }
    private void showDetailLoading(Object o) throws Exception {
        getView().showLoading();
    }
    public static IView detailView(GiftExchangeDetailsPresent p) {
        return p.getView();
    }
}
