/*
 * Requests a page of splash-screen cover entries. The parameter order is page size first, then
 * page, matching the repository call it forwards to.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//开屏模型
public class CoverModel extends BaseModel {
    public CoverModel(IView mView) {
        super(mView);
    }

    //广告开屏页列表
    public Observable getCoverList(int pageSize,int page) {
        return addObservable(PetRepository.getInstance().getCoverListInfo(pageSize,page));
    }
}
