/*
 * Presenter for a member gift's detail screen with two independent requests on VipModel:
 * getGiftDetails loads the gift and shows it, and getExchangeInfo calls the exchange detail
 * endpoint for the same memberGiftId and reports the server's ret code and message through
 * showConfirmGift. Only getExchangeInfo shows a loading state, added when its request is
 * subscribed. Both need initRepository to have created mModel, since neither checks it for null.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VipGiftDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.model.VipModel;

public class GiftDetailsPresent extends BasePresenter<VipContract.GiftDetailsView, VipModel> {
    @Override
    public void initRepository() {
        mModel = new VipModel(getView());
    }

    public static IView giftView(GiftDetailsPresent p) {
        return p.getView();
    }

    public static IView giftErrorView(GiftDetailsPresent p) {
        return p.getView();
    }

    public void getGiftDetails(String memberGiftId) {
        mModel.findMemberGiftDetail(memberGiftId).subscribe(new BaseObserver<VipGiftDetailsBean>(VipGiftDetailsBean.class) {
            @Override
            public void doNext(final VipGiftDetailsBean detailsBean) {
                // A null bean leaves the view without any callback, neither details nor an error.
                if (detailsBean != null) {
                    ((VipContract.GiftDetailsView) giftView(GiftDetailsPresent.this)).showGiftDetails(detailsBean);
                }

            }

            @Override
            public void onError(int isNetError, String msg) {
                ((VipContract.GiftDetailsView) giftErrorView(GiftDetailsPresent.this)).onError(isNetError, msg);

            }
        });
    }

    /**
     * confirmView and confirmErrorView, like giftView and giftErrorView, all return the same
     * getView().
     */
    public static IView confirmView(GiftDetailsPresent p) {
        return p.getView();
    }

    public static IView confirmErrorView(GiftDetailsPresent p) {
        return p.getView();
    }

    /**
     * Here exchangeDetail is observed as a plain ResultBean, so only ret and msg are read;
     * GiftExchangePresent parses the same call into an ExchangeGiftDetailBean.
     */
    public void getExchangeInfo(String memberGiftId) {
        mModel.exchangeDetail(memberGiftId).doOnSubscribe(this::showExchangeLoading).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(final ResultBean resultBean) {
                ((VipContract.GiftDetailsView) confirmView(GiftDetailsPresent.this)).showConfirmGift(resultBean.getRet(),resultBean.getMsg());
            }

            // Errors other than 20004 reach onError with a "toast" prefix; for 20004 no view
            // method is called at all.
            @Override
            public void onError( int isNetError, String msg) {
                // 20004 is not shown as a toast
                if (isNetError != 20004) {
                ((VipContract.GiftDetailsView) confirmErrorView(GiftDetailsPresent.this)).onError(isNetError, "toast" + msg);
                }
            }
        });
    }
    private void showExchangeLoading(Object o) throws Exception {
        getView().showLoading();
    }
}
