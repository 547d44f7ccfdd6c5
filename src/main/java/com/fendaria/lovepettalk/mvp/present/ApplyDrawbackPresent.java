/*
 * Presenter for refund requests on mall orders. applyDrawback submits a refund with a reason, a
 * type and an image list, and cancelDrawback withdraws one, both through MallOrderModel. Each
 * shows a loading dialog on subscription, treats ret 0 as success, and otherwise shows the
 * server's message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;

import java.util.List;

public class ApplyDrawbackPresent extends BasePresenter<MallContract.IApplyDrawbackView, MallOrderModel> {
    @Override
    public void initRepository() {
        mModel = new MallOrderModel(getView());
    }

    public void applyDrawback(String orderNumber, String reason, int type, List<String> images) {
        mModel.submitMallRefundOrder(orderNumber, reason, type, images)
                .doOnSubscribe(disposable -> getView().showLoadingDialog("提交中..."))
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean result) {
                        // On success a fixed confirmation message is shown before setApplyResult;
                        // any non-zero ret only shows result.getMsg().
                        if (result.getRet() == 0) {
                            getView().showMessage("提交成功");
                            getView().setApplyResult();
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }
                });
    }

    public void cancelDrawback(String orderNumber) {
        mModel.cancelMallRefundOrder(orderNumber)
                .doOnSubscribe(disposable -> getView().showLoadingDialog("取消中..."))
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean result) {
                        if (result.getRet() == 0) {
                            // Unlike applying, a successful cancel calls setApplyResult without
                            // showing a message.
                            getView().setApplyResult();
                        } else {
                            getView().showMessage(result.getMsg());
                        }
                    }
                });
    }
}
