/*
 * Fetches the remaining video chat time for an order through VideoChatModel and reports it to
 * VideoChatView as ret, message and an int time.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.VideoChatRemainBean;
import com.fendaria.lovepettalk.mvp.contract.VideoChatContract;
import com.fendaria.lovepettalk.mvp.model.VideoChatModel;
import com.fendaria.lovepettalk.utils.ToastUtils;

public class VideoChatPresent extends BasePresenter<VideoChatContract.VideoChatView, VideoChatModel> {

    @Override
    public void initRepository() {
        mModel = new VideoChatModel(getView());
    }

    public void getVideoChatRemainTime(String orderId) {
        mModel.getVideoChatRemainTime(orderId)
                .subscribe(new BaseObserver<VideoChatRemainBean>(VideoChatRemainBean.class) {
                    @Override
                    public void doNext(VideoChatRemainBean videoChatRemainBean) {
                        super.doNext(videoChatRemainBean);
                        try {
                            // expireTime is a string parsed as int, so "90" gives 90 with ret 0; a
                            // value that does not parse shows a toast and the view gets nothing.
                            getView().onVideoChatRemainTime(0, "", Integer.parseInt(videoChatRemainBean.getExpireTime()));
                        } catch (Exception e) {
                            ToastUtils.showShort("获取咨询剩余时间异常");
                        }
                    }

                    @Override
                    public void doResult(ResultBean resultBean) {
                        super.doResult(resultBean);
                        // Failure is reported with the server's ret and message and -1 in the time
                        // slot.
                        if (resultBean.getRet() != 0) {
                            //未请求成功时
                            getView().onVideoChatRemainTime(resultBean.getRet(), resultBean.getMsg(), -1);
                        }
                    }
                });

    }


}
