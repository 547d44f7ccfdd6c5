/*
 * Fetches a page of covers through CoverModel and passes the result to CoverContract.CoverView.
 * getCoverList subscribes to the model that initRepository creates. A list page, an empty result
 * and an error each map to a single view call.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ConverBean;
import com.fendaria.lovepettalk.mvp.contract.CoverContract;
import com.fendaria.lovepettalk.mvp.model.CoverModel;

import java.util.List;

public class CoverPresenter extends BasePresenter<CoverContract.CoverView, CoverModel> {

    @Override
    public void initRepository() {
        mModel = new CoverModel(getView());
    }

    /**
     * 获取封面列表
     *
     * @param pageNo
     * @param pageSize
     */
    public void getCoverList(int pageNo, int pageSize) {
        mModel.getCoverList(pageNo, pageSize).subscribe(new BaseObserver<ConverBean>(ConverBean.class) {
            @Override
            public void doNextList(int page, int pageCount, List<ConverBean> beanList) {
                // The list goes to a view method named getCoverList, which takes the data as an
                // argument; pageCount is not passed on.
                getView().getCoverList(page, beanList);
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
}
