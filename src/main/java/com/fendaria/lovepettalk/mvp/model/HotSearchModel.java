/*
 * Fetches the hot search words from the repository's hotSearchWord and returns the observable
 * after passing it through addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class HotSearchModel extends BaseModel {
    public HotSearchModel(IView mView) {
        super(mView);
    }

    /**
     * 热搜词
     */
    public Observable getHotSearchWord() {
        return addObservable(PetRepository.getInstance().hotSearchWord());
    }
}
