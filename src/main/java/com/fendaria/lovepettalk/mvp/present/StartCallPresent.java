/*
 * Presenter that sends the start-call data for an order and user through StartCallModel and tells
 * InquiryContract.StartCallView when the server accepts it.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.StartCallModel;

public class StartCallPresent extends BasePresenter<InquiryContract.StartCallView, StartCallModel> {

    @Override
    public void initRepository() {
        mModel = new StartCallModel(getView());
    }

    public void startCallData(String orderNum, String userId) {
        mModel.startCallData(orderNum, userId)
                .subscribe(new BaseObserver<String>(String.class) {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        // Both 0 and 200 count as success and trigger onCall with an empty string;
                        // any other ret causes no view call in this override.
                        if (resultBean.getRet() == 0 || resultBean.getRet() == 200) {
                            //成功了
                            getView().onCall("");
                        }
                    }
                });

    }
}
