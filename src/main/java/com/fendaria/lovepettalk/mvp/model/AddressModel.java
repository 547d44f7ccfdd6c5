/*
 * Wraps the shipping-address requests: delete, city tree, add, edit and list. Each method forwards
 * its arguments unchanged to the repository and returns the observable after passing it through
 * addObservable from BaseModel.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.HashMap;

public class AddressModel extends BaseModel {
    public AddressModel(IView mView) {
        super(mView);
    }
    //删除地址
    public Observable removeAddress(String address_id) {
        return addObservable(PetRepository.getInstance().removeAddress(address_id));
    }




    //获取商城所有城市列表
    public Observable getCityList(int type, int level) {
        return addObservable(PetRepository.getInstance().getCityTreeList(type, level));
    }

    //添加收货地址
    public Observable addAddress(HashMap<String, String> parame) {
        // The add and edit requests take the whole form as a string map built by the caller; no
        // fields are checked here.
        return addObservable(PetRepository.getInstance().addAddress(parame));
    }

    //编辑收货地址
    public Observable editAddress(HashMap<String, String> parame) {
        return addObservable(PetRepository.getInstance().editAddress(parame));
    }

    //获取收货地址列表
    public Observable getAddressList() {
        return addObservable(PetRepository.getInstance().getAddressList());
    }
}
