/*
 * Loads a paged list of mall orders filtered by a tab title. The title is turned into a server
 * status code by comparing it with the fixed titles of MallOrderListActivity, and the request uses
 * that code. The full loading view is shown only on the view's first load. Pages, empty results
 * and errors reach the view after the base observer's own handling.
 */
package com.fendaria.lovepettalk.mvp.present;

import android.text.TextUtils;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.MallOrderListBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;

import java.util.List;

public class MallOrderListPresent extends BasePresenter<MallContract.IMallOrderListView, MallOrderModel> {
    @Override
    public void initRepository() {
        mModel = new MallOrderModel(getView());
    }

    public void mallOrderList(String status, int page, int pageSize) {
        // The title is mapped before the request, so the model only ever receives one of "0" to
        // "3" or an empty string.
        String statusS = toStatusCode(status);
        mModel.mallOrderList(statusS, page, pageSize)
                .doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<MallOrderListBean>(MallOrderListBean.class) {
                    @Override
                    public void doNextList(int page, int total, List<MallOrderListBean> list) {
                        super.doNextList(page, total, list);
                        // The page number from the response goes to the view together with the
                        // list.
                        getView().setMallOrderList(page, list);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        super.onError(ret, msg);
                        // Only the error path checks that the view is still attached.
                        if (getView() != null) {
                            getView().onError(ret, msg);
                        }
                    }
                });
    }

    /**
     * titles[1] to titles[4] map to "0" to "3" in order, and any other value maps to an empty
     * string, which is sent unchanged as the status. Example: a status equal to titles[3] gives
     * "2".
     */
    private String toStatusCode(String status) {
        String statusS;
        if (TextUtils.equals(status, MallOrderListActivity.titles[1])) {
            statusS = "0";
        } else if (TextUtils.equals(status, MallOrderListActivity.titles[2])) {
            statusS = "1";
        } else if (TextUtils.equals(status, MallOrderListActivity.titles[3])) {
            statusS = "2";
        } else if (TextUtils.equals(status, MallOrderListActivity.titles[4])) {
            statusS = "3";
        } else {
            statusS = "";
        }
        return statusS;
    }

    /**
     * The view's isFirstLoading decides, so later pages and reloads skip the full loading view.
     */
    private void showLoadingIfFirst(Object disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
}
