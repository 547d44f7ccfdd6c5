/*
 * Forwards pageNum and pageSize unchanged to PetRepository for the user's inquiry list and returns
 * the request through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  我的问诊列表 数据层
 */
public class MyInquiryListModel extends BaseModel {

    public MyInquiryListModel(IView view) {
        super(view);
    }

    public Observable getMyInquiryList( int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().getMyInquiryList(pageNum,pageSize));
    }

}
