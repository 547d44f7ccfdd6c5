/*
 * Presenter for the refund order list: it loads refund orders through MallOrderModel, shows a
 * loading state on the first load only, and sends the list, an empty state or an error to
 * IDrawbackOrderListView. The model is created in initRepository, which must run before
 * drawbackOrderList since the call is made on mModel without a null check.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.RefundOrderListBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.model.MallOrderModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DrawbackListPresent extends BasePresenter<MallContract.IDrawbackOrderListView, MallOrderModel> {


    @Override
    public void initRepository() {
        mModel=new MallOrderModel(getView());
    }

    public static IView listView(DrawbackListPresent p) {
        return p.getView();
    }

    public static IView emptyView(DrawbackListPresent p) {
        return p.getView();
    }

    public static IView errorView(DrawbackListPresent p) {
        return p.getView();
    }

    /**
     * The loading check is attached with doOnSubscribe, so it runs when the request starts, before
     * any result callback can reach the view.
     */
    public void drawbackOrderList(int page, int pageSize) {
        mModel.getMallRrefundList()
                .doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<RefundOrderListBean>(RefundOrderListBean.class) {
                    @Override
                    public void doNextList(int ret, int count, List<RefundOrderListBean> dataList) {
                        ((MallContract.IDrawbackOrderListView) listView(DrawbackListPresent.this)).setDrawbackOrderList(ret, dataList);
                    }


                    @Override
                    public void onEmpty() {
                        ((MallContract.IDrawbackOrderListView) emptyView(DrawbackListPresent.this)).showEmpty();

                    }

                    // Errors reach the view with the message prefixed by "toast".
                    @Override
                    public void onError(int isNetError, String msg) {
                        ((MallContract.IDrawbackOrderListView) errorView(DrawbackListPresent.this)).onError(isNetError, "toast" + msg);

                    }
                });
    }
    /**
     * Shows the loading state only while the view reports its first load; later calls skip it once
     * isFirstLoading() is false. The Disposable parameter is unused and, like the throws clause,
     * only makes the method fit doOnSubscribe's consumer signature.
     */
    private void showLoadingIfFirst(Disposable disposable) throws Exception {
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
}
