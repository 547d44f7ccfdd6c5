package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;

//视频视图
public interface VideoContract {
    //长视频详情
    interface LongVideoDetailView extends BaseView {
        //获取长视频详情
        void onLongVideoDetail(LongVideoDetailBean videoListBean,int status,String msg);
    }
}
