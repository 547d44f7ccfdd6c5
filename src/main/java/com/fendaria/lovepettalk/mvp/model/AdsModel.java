/*
 * Requests the ads for one placement by forwarding the location code to the repository's getAds
 * and returning the observable through addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class AdsModel extends BaseModel {
    public AdsModel(IView mView) {
        super(mView);
    }

    public Observable requestAds(int adsLocation) {
        return addObservable(PetRepository.getInstance().getAds(adsLocation));
    }
}
