/*
 * Loads search result tabs: getResultTab sends a keyword, getResultTabList sends nothing, and both
 * return the PetRepository request as Observable<String> through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  搜索结果
 */
public class SearchResultModel extends BaseModel {

    public SearchResultModel(IView view) {
        super(view);
    }


    public Observable<String> getResultTab(String keyword) {
        return addObservable(PetRepository.getInstance().getResultTab(keyword));
    }

    public Observable<String> getResultTabList() {
        return addObservable(PetRepository.getInstance().getResultTabList());
    }
}
