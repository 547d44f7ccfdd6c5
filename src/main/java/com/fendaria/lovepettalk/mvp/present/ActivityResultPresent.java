/*
 * Presenter for site-wide search results of activities. requestSearch forwards its query fields to
 * SearchModel.searchFullSite and routes a result page, an empty result or an error to the view.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.SearchModel;

import java.util.List;

public class ActivityResultPresent extends BasePresenter<SearchContract.ActivitySearchResultView, SearchModel> {
    @Override
    public void initRepository() {
        mModel = new SearchModel(getView());
    }

    public void requestSearch(String englishName, int pageNo, String siteId, String keywordId, int pageSize,
                              int totalCount) {
        // The argument order differs from requestSearch's: pageSize and totalCount come before
        // siteId and keywordId in the model call.
        mModel.searchFullSite(englishName, pageNo, pageSize, totalCount, siteId, keywordId)
                .subscribe(new BaseObserver<ActivityBean>(ActivityBean.class) {
                    @Override
                    public void doNextList(int pageNo, int pageSize, List<ActivityBean> itemList) {
                        // Only pageNo and the items reach the view; the pageSize delivered with
                        // the page is not passed on.
                        getView().setResultData(pageNo,  itemList);

                    }

                    @Override
                    public void onEmpty() {
                        getView().showEmpty();
                    }

        @Override
        public void onError(int code, String message) {
            // super.onError is not called here, so the view alone handles the error.
            getView().onError(code, message);
        }
    });

   }
}
