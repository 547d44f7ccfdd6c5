/*
 * Presenter that redeems an exchange code through ExchangeModel and reports the server's ret code
 * and message to ExchangeView.exchange, or the error, prefixed with "toast", to onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.ExchangeContract;
import com.fendaria.lovepettalk.mvp.model.ExchangeModel;

public class ExchangePresent extends BasePresenter<ExchangeContract.ExchangeView, ExchangeModel> {
    @Override
    public void initRepository() {
        mModel = new ExchangeModel(getView());
    }

    /**
     * Returns without a request or any view callback when initRepository has not yet created
     * mModel. The code text is passed as given; no trimming or empty check happens here.
     */
    public void findExchange(String codeText) {
        if (mModel == null) {
            return;
        }
        mModel.exchange(codeText).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(final ResultBean resultBean) {
                ((ExchangeContract.ExchangeView) exchangeView(ExchangePresent.this)).exchange(resultBean.getRet(), resultBean.getMsg());
            }
            @Override
            public void onError( int isNetError, String msg) {
                ((ExchangeContract.ExchangeView) errorView(ExchangePresent.this)).onError(isNetError, "toast" + msg);
            }
        });
    }

    /**
     * Both accessors return the attached view and differ only in which callback uses them.
     */
    public static IView exchangeView(ExchangePresent p) {
        return p.getView();
    }

    public static IView errorView(ExchangePresent p) {
        return p.getView();
    }

}
