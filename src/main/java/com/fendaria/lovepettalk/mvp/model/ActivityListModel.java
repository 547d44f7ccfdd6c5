/*
 * Requests one page of the activity list by forwarding page and page size unchanged to the
 * repository and returning the observable after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class ActivityListModel extends BaseModel {

    public ActivityListModel(IView mView) {
        super(mView);
    }

    public Observable getActivityList(int page,int pagesize) {
        return addObservable(PetRepository.getInstance().getActivityList(page,pagesize));
    }
}
