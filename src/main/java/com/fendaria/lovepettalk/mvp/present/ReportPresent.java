/*
 * Sends a complaint form through ReportModel and reports the outcome to the view. A successful
 * result becomes a fixed success message passed to setResults, and a failure code only raises a
 * short toast with the error text.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.ReportContract;
import com.fendaria.lovepettalk.mvp.model.ReportModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.HashMap;

public class ReportPresent extends BasePresenter<ReportContract.ReportView, ReportModel> {

    @Override
    public void initRepository() {
        // Must run before reportContent, which dereferences mModel; the model is bound to the
        // current view.
        mModel = new ReportModel(getView());
    }

    /**
     * 提交投诉信息
     */
    public void reportContent(HashMap<String, Object> map) {
        mModel.reportContent(map).subscribe(new BaseObserver<String>() {
            @Override
            public void doNext(String s) {
                getView().setResults(s);
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // Reuses doNext so a successful submission reaches the view along the same path as
                // a string result; an unsuccessful result sends nothing to the view.
                if (resultBean.isSuccess()) {
                    doNext("提交成功");
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showShort(error);
            }

        });
    }
}
