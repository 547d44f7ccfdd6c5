/*
 * Serves the doctor selection screen with two reads from DoctorChooseModel: the doctors matching a
 * department and requirement, and one doctor's online information. Only the success callbacks are
 * overridden, so empty and error results call no view method here and fall to BaseObserver's own
 * handling.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DoctorChooseBean;
import com.fendaria.lovepettalk.bean.DoctorOnlineBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.DoctorChooseModel;

import java.util.List;

/**
 * Description: 医生列表
 */
public class DoctorChoosePresent extends BasePresenter<InquiryContract.DoctorChooseView, DoctorChooseModel> {
    @Override
    public void initRepository() {
        mModel = new DoctorChooseModel(getView());
    }

    /**
     * 获取医生列表
     * @param deptId
     * @param requirement
     */
    public void findDoctorList(String deptId, String requirement){
        mModel.findDoctorList(deptId, requirement).subscribe(new BaseObserver<DoctorChooseBean>(DoctorChooseBean.class) {
            @Override
            public void doNextList(int page, int pageCount, List<DoctorChooseBean> beanList) {
                // Page numbers are ignored; the full list goes to onDoctorList as one batch.
                getView().onDoctorList(beanList);
            }
        });

    }

    /**
     * 获取医生在线信息
     * @param doctorId
     */
    public void getDoctorOnlineInfo(String doctorId) {
        mModel.getDoctorOnlineInfo(doctorId).subscribe(new BaseObserver<DoctorOnlineBean>(DoctorOnlineBean.class) {
            @Override
            public void doNext(DoctorOnlineBean response) {
                // The base doNext runs before the view update, while the list callback above does
                // not call super.
                super.doNext(response);
                getView().setDoctorOnline(response);
            }
        });
    }
}
