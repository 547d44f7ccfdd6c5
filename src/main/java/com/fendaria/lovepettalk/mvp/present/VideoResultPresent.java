/*
 * Runs the same full-site search, decoding the results either as SearchVideoListBean for videos or
 * as SymptomListBean for health articles, and passes the total and items to VideoSearchResultView.
 * The two methods share arguments and differ only in bean type and in how errors are reported.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.SearchVideoListBean;
import com.fendaria.lovepettalk.bean.SymptomListBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class VideoResultPresent extends BasePresenter<SearchContract.VideoSearchResultView, SearchModel> {

    @Override
    public void initRepository() {
        mModel = new SearchModel(getView());
    }

    public void requestSearch(String keyword, int userType, String order, String sortValue, int page, int count) {
        // The model takes page and count before order and sortValue, the reverse of this method's
        // own parameter order.
        mModel.searchFullSite(keyword, userType, page, count, order, sortValue)
                .subscribe(new BaseObserver<SearchVideoListBean>(SearchVideoListBean.class) {
                    @Override
                    public void doNextList(int totalCount, int pageIndex, List<SearchVideoListBean> list) {
                        // The page index from the response is not passed on.
                        getView().setResultData(totalCount, list);
                    }

                    @Override
                    public void onEmpty() {
                        // Empty gives total 0 and a new empty list, so the view receives the same
                        // shape as a real result.
                        getView().setResultData(0, new ArrayList<SearchVideoListBean>());
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        getView().onError(ret, msg);
                    }
                });
    }

    public void requestSearchHealthy(String keyword, int userType, String order, String sortValue, int page, int count) {
        mModel.searchFullSite(keyword, userType, page, count, order, sortValue)
                .subscribe(new BaseObserver<SymptomListBean>(SymptomListBean.class) {
                    @Override
                    public void doNextList(int totalCount, int pageIndex, List<SymptomListBean> list) {
                        getView().setHealthyData(totalCount, list);
                    }

                    @Override
                    public void onEmpty() {
                        getView().setHealthyData(0, new ArrayList<SymptomListBean>());
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // Errors are reported like an empty result, total 0 and an empty list, so
                        // the view's onError is not called for health searches.
                        getView().setHealthyData(0, new ArrayList<SymptomListBean>());
                    }
                });
    }


}
