/*
 * Presenter for a column detail page. It asks LongVideoModel for the column by topId, then gives
 * the ColumnDetailBean to setTopDetails, or the error code and message to showDetailsError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ColumnDetailBean;
import com.fendaria.lovepettalk.mvp.contract.ColumnDetailContract;
import com.fendaria.lovepettalk.mvp.model.LongVideoModel;

public class ColumnDetailPresent extends BasePresenter<ColumnDetailContract.ColumnDetailView, LongVideoModel> {
    @Override
    public void initRepository() {
        mModel = new LongVideoModel(getView());
    }

    public void getTopDetails(String topId){
        // There is no doOnSubscribe hook, so the view is not told to show loading when the request
        // starts.
        mModel.getColumnDetail(topId)
                .subscribe(new BaseObserver<ColumnDetailBean>(ColumnDetailBean.class) {

                    @Override
                    public void doNext(ColumnDetailBean columnDetailBean) {
                        getView().setTopDetails(columnDetailBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors go to a detail-specific view callback, and super.onError is not
                        // called.
                        getView().showDetailsError(code, message);
                    }
                });

    }
}
