/*
 * Fetches the detail of one inquiry appeal by inquiry id, forwarding to the repository's
 * inquiryAppealDetail and returning the observable after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//问诊申诉详情
public class InquiryAppealDetailModel extends BaseModel {

    public InquiryAppealDetailModel(IView mView) {
        super(mView);
    }

    //申诉详情
    public Observable getInquiryAppealDetail(String inquiry_id) {
        return addObservable(PetRepository.getInstance().inquiryAppealDetail(inquiry_id));
    }

}
