/*
 * Presenter for the doctor search result screen: requestSearch asks SearchModel for a page of
 * matching doctors and routes the outcome to the view, a list to setResultData, an empty result to
 * showEmpty and a failure to onError with the message unchanged. initRepository must run before
 * requestSearch, because mModel is created there and requestSearch does not check it for null.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.SearchModel;

import java.util.List;

public class DorcotrResultPresent extends BasePresenter<SearchContract.DorcotrSearchResultView, SearchModel> {

    @Override
    public void initRepository() {
        mModel=new SearchModel(getView());
    }

    /**
     * The model takes page and size before province and city, so the arguments are reordered on
     * the way through; for example requestSearch("cat", 1, p, c, 2, 20) sends
     * searchFullSite("cat", 1, 2, 20, p, c).
     */
    public void requestSearch(String keyword, int sort, String province, String city, int page, int size) {
        mModel.searchFullSite(keyword, sort, page, size, province, city).subscribe(new BaseObserver<DoctorListBean>(DoctorListBean.class) {
            @Override
            public void doNextList(int ret, int count, List<DoctorListBean> dataList) {
                ((SearchContract.DorcotrSearchResultView) resultView(DorcotrResultPresent.this)).setResultData(ret, dataList);
            }

            @Override
            public void onEmpty() {
                ((SearchContract.DorcotrSearchResultView) emptyView(DorcotrResultPresent.this)).showEmpty();
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((SearchContract.DorcotrSearchResultView) errorView(DorcotrResultPresent.this)).onError(isNetError,msg);
            }
        });
    }

    /**
     * resultView, emptyView and errorView each return the same getView(); the casts in the
     * callbacks rely on that view implementing DorcotrSearchResultView.
     */
    public static IView resultView(DorcotrResultPresent p) {
        return p.getView();
    }

    public static IView emptyView(DorcotrResultPresent p) {
        return p.getView();
    }

    public static IView errorView(DorcotrResultPresent p) {
        return p.getView();
    }


}
