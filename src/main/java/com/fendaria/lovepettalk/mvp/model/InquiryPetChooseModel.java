/*
 * Returns the PetRepository pet-list request, passed through the inherited addObservable, for
 * choosing a pet before asking a question.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  提问选择宠物 数据
 */
public class InquiryPetChooseModel extends BaseModel {

    public InquiryPetChooseModel(IView view) {
        super(view);
    }

    public Observable getPetList() {
        return addObservable(PetRepository.getInstance().getPetList());
    }
}
