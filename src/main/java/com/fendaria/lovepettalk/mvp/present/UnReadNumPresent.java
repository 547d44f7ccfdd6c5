/*
 * Asks NoticeModel for the red-point unread status of one notice type and passes the returned bean
 * to UnReadNumView.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UnReadNoticeBean;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.model.NoticeModel;

public class UnReadNumPresent extends BasePresenter<NoticeContract.UnReadNumView,NoticeModel>{
   public static final int LOGISTICS_TYPE = 101;//物流通知
   public static final int PET_TYPE = 102;//宠物通知

    @Override
    public void initRepository() {
        mModel = new NoticeModel(getView());
    }

    public void getUnReadNum(int status){
      // The first argument is always 1 and status is passed as given; only doNext is overridden,
      // with no empty or error handling of its own here.
      mModel.getRedPointStatus(1,status)
                .subscribe(new BaseObserver<UnReadNoticeBean>(UnReadNoticeBean.class) {
                    @Override
                    public void doNext(UnReadNoticeBean unReadNoticeBean) {
                        getView().setUnReadNumData(unReadNoticeBean);
                    }
                });
    }

}
