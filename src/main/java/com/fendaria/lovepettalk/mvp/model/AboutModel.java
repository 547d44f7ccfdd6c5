/*
 * Fetches the about-us data by passing the repository's getIPCNumber observable through the
 * inherited addObservable and returning the result.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class AboutModel extends BaseModel {

    public AboutModel(IView mView) {
        super(mView);
    }

    //关于我们
    public Observable getACPNumber() {
        return addObservable(PetRepository.getInstance().getIPCNumber());
    }

}
