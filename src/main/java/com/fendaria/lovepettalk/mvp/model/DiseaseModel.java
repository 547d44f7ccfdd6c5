/*
 * Requests possible diseases for a set of symptoms, where symptomIds is one comma-separated string
 * such as "3,7,12", together with the pet's age unit and pet class.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//症状详情页面
public class DiseaseModel extends BaseModel {

    public DiseaseModel(IView mView) {
        super(mView);
    }

    //症状ID列表（多个英文半角逗号分隔)
    public Observable getDiseaseResult(String symptomIds, String ageUnit, String petClassId) {
        return addObservable(PetRepository.getInstance().getDiseaseResult(symptomIds, ageUnit, petClassId));
    }
}
