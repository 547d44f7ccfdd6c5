/*
 * Loads hot search words through HotSearchModel and hands the list to IHotWordView. Only the list
 * callback is overridden, so empty and error responses get BaseObserver's default handling.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.HotWordBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.model.HotSearchModel;

import java.util.List;

public class HotWordPresent extends BasePresenter<SearchContract.IHotWordView, HotSearchModel> {

    @Override
    public void initRepository() {
        mModel = new HotSearchModel(getView());
    }

    public void getHotSearchWord() {
        mModel.getHotSearchWord()
                .subscribe(new BaseObserver<HotWordBean>(HotWordBean.class) {
                    @Override
                    public void doNextList(int total, int page, List<HotWordBean> data) {
                        // Total and page are ignored; the view receives only the words.
                        getView().showHotWord(data);
                    }
                });
    }
}
