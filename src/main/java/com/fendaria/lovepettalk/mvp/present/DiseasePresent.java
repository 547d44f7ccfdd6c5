/*
 * Sends a symptom, sex and age through DiseaseModel for a diagnosis and hands the resulting
 * DiseaseBean list to SpeedyContract.DiseaseView. initRepository has to build the model before
 * getDiagnosisResult can subscribe to it.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.mvp.contract.SpeedyContract;
import com.fendaria.lovepettalk.mvp.model.DiseaseModel;

import java.util.ArrayList;
import java.util.List;

public class DiseasePresent extends BasePresenter<SpeedyContract.DiseaseView, DiseaseModel> {
    @Override
    public void initRepository() {
        mModel = new DiseaseModel(getView());
    }

    /**
     * 获取AI诊断
     *
     * @param symptom
     * @param sex
     * @param age
     */
    public void getDiagnosisResult(String symptom, String sex, String age) {
        // All three arguments go to the model's getDiseaseResult unchanged as strings, so the
        // caller has to format any age value.
        mModel.getDiseaseResult(symptom, sex, age).subscribe(new BaseObserver<DiseaseBean>(DiseaseBean.class) {
            @Override
            public void doNextList(int page, int pageCount, List<DiseaseBean> beanList) {
                // Paging values are ignored; the whole list goes to setDiseaseInfo.
                getView().setDiseaseInfo(beanList);
            }

            @Override
            public void onEmpty() {
                // No result still reaches setDiseaseInfo as an empty list, so the view handles
                // found and not-found cases through one method.
                getView().setDiseaseInfo(new ArrayList<>());
            }

            @Override
            public void onError(int code, String msg) {
                getView().onError(code, msg);
            }
        });
    }

}
