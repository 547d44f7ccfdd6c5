/*
 * Presenter for editing the address book: it adds, edits and removes addresses through
 * AddressModel and loads the area tree used to pick a region. Add, edit and remove each show the
 * view's loading state on subscription and then report back through their own view callback. Add
 * reports only the new address id, while edit and remove pass the raw ret code and message, so the
 * view decides what counts as success. initRepository has to run first to create mModel.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.AddAddressBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.mvp.contract.AddressContract;
import com.fendaria.lovepettalk.mvp.model.AddressModel;

import java.util.HashMap;
import java.util.List;

/**
 * 管理地址present
 */
public class AddressMangerPresent extends BasePresenter<AddressContract.AddressManagerView, AddressModel> {
    @Override
    public void initRepository() {
        mModel = new AddressModel(getView());
    }

    /**
     * paramsMap carries the form fields as key/value strings and is handed to the model as is.
     */
    public void addAddress(HashMap<String, String> paramsMap) {
        mModel.addAddress(paramsMap)
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new BaseObserver<AddAddressBean>(AddAddressBean.class) {
                    @Override
                    public void doNext(AddAddressBean addAddressBean) {
                        getView().showAddAddress(addAddressBean.getAddressId());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failure reaches the view only as message text; the error code is not
                        // forwarded.
                        getView().showMessage(message);
                    }
                });
    }

    public void editAddress(HashMap<String, String> paramsMap) {
        mModel.editAddress(paramsMap)
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean result) {
                        getView().showEditAddress(result.getRet(), result.getMsg());
                    }
                });
    }

    /**
     * The single argument, named type, is what the model's removeAddress receives.
     */
    public void removeAddress(String type) {
        mModel.removeAddress(type)
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void doResult(ResultBean result) {
                        getView().showRemoveAddress(result.getRet(), result.getMsg());
                    }
                });
    }

    public void getAreaList(int pageNo, int pageSize){
        mModel.getCityList(pageNo, pageSize)
                .subscribe(new BaseObserver<TreeCityBean>(TreeCityBean.class) {

                    @Override
                    public void doNextList(int pageNo, int pageSize, List<TreeCityBean> itemList) {
                        // super.doNextList runs before the view is updated, and the pageNo and
                        // pageSize from the response are not passed on.
                        super.doNextList(pageNo, pageSize, itemList);
                        getView().showAreaList(itemList);
                    }
                });
    }
}
