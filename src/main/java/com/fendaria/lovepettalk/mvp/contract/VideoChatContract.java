/*
 * Declares the callback that gives the video chat status, a message and the remaining call time in
 * minutes.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;

public interface VideoChatContract {
    //对应的View接口 父类自带的一些功能
    interface VideoChatView extends BaseView {
        //是否可以进行视频通话  返回视频通话剩余时长(分钟)
        void onVideoChatRemainTime(int status,String msg,int remainTime);
    }
}
