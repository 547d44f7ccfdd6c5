/*
 * Presenter that submits a prize draw through PrizeModel and reports the server's ret code and
 * message to the DrawPrizeView, or the error to its onError. drawPrize does nothing, and calls no
 * view method, until initRepository has created the model.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.model.PrizeModel;

public class DrawPrizePresent extends BasePresenter<PrizeContract.DrawPrizeView, PrizeModel> {
    /**
     * prizeView and errorView both return the attached view; they differ only in which callback
     * uses them.
     */
    public static IView prizeView(DrawPrizePresent p) {
        return p.getView();
    }

    public static IView errorView(DrawPrizePresent p) {
        return p.getView();
    }

    public void drawPrize(String tipOrderId, String drawPrizePopId) {
        if (mModel == null) {
            return;
        }
        mModel.drawPrize(tipOrderId, drawPrizePopId).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                ((PrizeContract.DrawPrizeView) prizeView(DrawPrizePresent.this)).drawPrize(resultBean.getRet(), resultBean.getMsg());
            }

            // The error message is passed on with the literal prefix "toast", while the success
            // path forwards getMsg() unchanged.
            @Override
            public void onError(int isNetError, String msg) {
                ((PrizeContract.DrawPrizeView) errorView(DrawPrizePresent.this)).onError(isNetError, "toast" + msg);
            }
        });
    }

    @Override
    public void initRepository() {
        mModel = new PrizeModel(getView());
    }
}
