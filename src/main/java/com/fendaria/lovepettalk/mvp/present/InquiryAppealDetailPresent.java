/*
 * Fetches one inquiry appeal's detail and reports it through a single onAppealDetail(msg, bean)
 * callback. A non-zero ret sends the message with a null bean, and success sends null with the
 * parsed bean.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lovepettalk.bean.InquiryAppealDetailBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryAppealDetailModel;

/**
 * 用于获取申诉的结果
 */
public class InquiryAppealDetailPresent extends BasePresenter<InquiryContract.InquiryAppealDetailView, InquiryAppealDetailModel> {
    @Override
    public void initRepository() {
        InquiryContract.InquiryAppealDetailView view = getView();
        mModel = new InquiryAppealDetailModel(view);
    }


    /**
     * 获取问诊申诉详情
     */
    public void getInquiryAppealDetail(String appealId) {


        mModel.getInquiryAppealDetail(appealId)
                .subscribe(new BaseObserver<ResultBean>(ResultBean.class) {
                    @Override
                    public void doResult(ResultBean bean) {
                        super.doResult(bean);
                        if (bean.getRet() != 0) {
                            // The view is read through mRefView from the base class rather than
                            // getView(), and the method returns so that the parsing below is
                            // skipped.
                            mRefView.get().onAppealDetail(bean.getMsg(), null);
                            return;
                        }
                        // The data object is converted with toString() and that text is parsed by
                        // GsonUtil into InquiryAppealDetailBean.
                        InquiryAppealDetailBean atd = GsonUtil.fromJson(bean.getData().toString(), InquiryAppealDetailBean.class);
                        mRefView.get().onAppealDetail(null, atd);
                    }
                });
    }


}
