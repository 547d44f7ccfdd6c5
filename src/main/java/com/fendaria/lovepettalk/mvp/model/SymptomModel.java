/*
 * Pages through symptom records via findSymptomList and loads one record by id via
 * findSymptomDetail, both returned through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  症状model层
 */
public class SymptomModel extends BaseModel {

    public SymptomModel(IView view) {
        super(view);
    }

    public Observable symptomList(int pageNum,int pageSize) {
        return addObservable(PetRepository.getInstance().findSymptomList(pageNum,pageSize));
    }

    public Observable symptomDetail(String recordId) {
        return addObservable(PetRepository.getInstance().findSymptomDetail(recordId));
    }
}
