/*
 * Loads one page of a column's long videos through LongVideoModel and hands the outcome to the
 * column video list view. initRepository builds the model that getLongVideoList subscribes to, so
 * it has to run first. A parsed page, an empty result and a failure each go to their own view
 * method.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.LongVideoBean;
import com.fendaria.lovepettalk.mvp.contract.ColumnDetailContract;
import com.fendaria.lovepettalk.mvp.model.LongVideoModel;

import java.util.List;

public class ColumnLongVideoPresent extends BasePresenter<ColumnDetailContract.ColumnVideoListView, LongVideoModel> {

    @Override
    public void initRepository() {
        mModel = new LongVideoModel(getView());
    }

    /**
     * 专栏长视频列表
     *
     * @param pageNo
     * @param pageSize
     * @param columnId
     * @param topBack
     */
    public void getLongVideoList(int pageNo, int pageSize, String columnId, String topBack) {
        mModel.getAlbumList(pageNo, pageSize, columnId,topBack).subscribe(new BaseObserver<LongVideoBean>(LongVideoBean.class) {
            @Override
            public void doNextList(int page, int pageCount, List<LongVideoBean> beanList) {
                // Only the page number and the list reach the view; pageCount is dropped here.
                getView().setLongVideoList(page,beanList);
            }

            @Override
            public void onEmpty() {
                getView().showEmpty();
            }

            @Override
            public void onError(int code, String msg) {
                getView().onError(code, msg);
            }
        });
    }
}
