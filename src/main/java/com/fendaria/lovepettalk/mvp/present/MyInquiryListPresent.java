/*
 * Fetches one page of the user's inquiry list through MyInquiryListModel and hands the page, an
 * empty state or an error to InquiryContract.MyInquiryListView. The loading indicator appears only
 * while the view reports that it is on its first load, so later loads run without it.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.MyInquiryListItemBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.MyInquiryListModel;

import java.util.List;

public class MyInquiryListPresent extends BasePresenter<InquiryContract.MyInquiryListView, MyInquiryListModel> {
    @Override
    public void initRepository() {
        InquiryContract.MyInquiryListView myInquiryListView = getView();
        mModel = new MyInquiryListModel(myInquiryListView);
    }
    private void showLoadingIfFirst(Object object) throws Exception {
        // isFirstLoading is read at subscribe time, so the view's flag at that moment decides
        // whether the indicator shows.
        if (getView().isFirstLoading()) {
            getView().showLoading();
        }
    }
    /**
     * 获取我的问询列表
     */
    public void getMyInquiryList(int isIncome, int pageSize){
        // isIncome and pageSize are passed on unchanged; no page number is passed by this method.
        mModel.getMyInquiryList(isIncome,pageSize)
                .doOnSubscribe(this::showLoadingIfFirst)
                .subscribe(new BaseObserver<MyInquiryListItemBean>(MyInquiryListItemBean.class) {
            @Override
            public void doNextList(int total, int size, List<MyInquiryListItemBean> list) {
                // Unlike the attention lists, the view gets both total and the size reported by
                // the observer.
                getView().setMyInquiryList(total,size,list);
            }

            @Override
            public void onEmpty() {
                getView().showEmpty();
            }

            @Override
            public void onError(int code, String msg) {
                getView().onError(code,msg);
            }
        });
    }

}
