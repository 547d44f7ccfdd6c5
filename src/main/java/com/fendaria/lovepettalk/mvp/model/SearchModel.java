/*
 * Sends site-wide search arguments, user id, type, paging and sort, in the same order to
 * PetRepository and returns the request through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  全站搜索
 */
public class SearchModel extends BaseModel {

    public SearchModel(IView view) {
        super(view);
    }


    public Observable searchFullSite(String userId, int type, int pageNum, int pageSize,String sortField,String sortOrder) {
        return addObservable(PetRepository.getInstance().searchFullSite(userId, type, pageNum, pageSize,sortField,sortOrder));
    }
}
