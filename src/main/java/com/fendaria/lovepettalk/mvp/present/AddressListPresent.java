/*
 * Presenter that loads the user's address list through AddressModel. It shows the view's loading
 * state as soon as the request is subscribed, then delivers the list, an empty state or an error.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.mvp.contract.AddressContract;
import com.fendaria.lovepettalk.mvp.model.AddressModel;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListPresent extends BasePresenter<AddressContract.AddressListView, AddressModel> {
    @Override
    public void initRepository() {
        mModel = new AddressModel(getView());
    }

    public void getAddressList() {
        mModel.getAddressList()
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new BaseObserver<AddressBean>(AddressBean.class, "AddressListPresent") {
                    @Override
                    public void doNextList(int pageNo, int pageSize, List<AddressBean> itemList) {
                        getView().showAddressList(itemList);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors go straight to the view without calling super.onError.
                        getView().onError(code, message);
                    }
                });
    }
}
