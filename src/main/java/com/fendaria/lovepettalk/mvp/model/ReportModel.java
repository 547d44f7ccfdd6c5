/*
 * Forwards the caller's report map unchanged to PetRepository and returns the request through the
 * inherited addObservable; no keys are added here.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 *    desc   :  举报
 */
public class ReportModel extends BaseModel {

    public ReportModel(IView view) {
        super(view);
    }

    public Observable reportContent(HashMap<String, Object> map){
        return addObservable(PetRepository.getInstance().reportContent(map));
    }
}
