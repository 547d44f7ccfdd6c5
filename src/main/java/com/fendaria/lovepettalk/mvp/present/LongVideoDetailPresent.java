/*
 * Requests one long-video detail by episode code and video code through VideoModel and shows
 * loading on subscribe. Both outcomes go through the single view callback onLongVideoDetail:
 * success sends the bean with code 100 and an empty message, and failure sends null with the error
 * code and message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.contract.VideoContract;
import com.fendaria.lovepettalk.mvp.model.VideoModel;

public class LongVideoDetailPresent extends BasePresenter<VideoContract.LongVideoDetailView, VideoModel> {

    public void getLongVideoDetail(String episodeCode, String videoCode) {
        mModel.getLongVideoDetail(episodeCode, videoCode).doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribe(new BaseObserver<LongVideoDetailBean>(LongVideoDetailBean.class) {
                    @Override
                    public void doNext(LongVideoDetailBean longVideoDetailBean) {
                        // On success the fixed code 100 and an empty message go with the bean, so
                        // the view can tell this apart from the error path, which sends null.
                        getView().onLongVideoDetail(longVideoDetailBean, 100, "");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        getView().onLongVideoDetail(null, errorCode, msg);
                    }
                });

    }

    @Override
    public void initRepository() {
        // mModel stays null until this runs, so getLongVideoDetail depends on it.
        mModel = new VideoModel(getView());
    }

    private void showLoadingOnSubscribe(Object o) throws Exception {
        getView().showLoading();
    }

}
