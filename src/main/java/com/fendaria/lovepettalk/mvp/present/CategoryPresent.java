/*
 * Presenter that loads the front category list through ShopMallModel, shows the view's loading
 * state on subscription, and passes the first-level categories to showCategory.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.FirstLevelBean;
import com.fendaria.lovepettalk.mvp.contract.CategoryContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import java.util.List;

public class CategoryPresent extends BasePresenter<CategoryContract.CategoryView, ShopMallModel> {

    @Override
    public void initRepository() {
        mModel = new ShopMallModel(getView());
    }

    public void getAllCategory() {
        mModel.findFrontCategoryList()
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new BaseObserver<FirstLevelBean>(FirstLevelBean.class) {
                    // Only doNextList is overridden here; empty results and errors have no
                    // override in this presenter.
                    @Override
                    public void doNextList(int pageNo, int pageSize, List<FirstLevelBean> itemList) {
                        getView().showCategory(itemList);
                    }
                });

    }
}
