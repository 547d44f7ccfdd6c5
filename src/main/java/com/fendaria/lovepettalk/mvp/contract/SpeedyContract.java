package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AutomaticResponseBean;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;

import java.util.List;

//速配
public interface SpeedyContract {
    //对应的View接口 父类自带的一些功能
    interface SpeedyCheckView extends BaseView {
        //是否允许开启速配
        void isAllow(boolean isAllow, String errorTitle, String errorMsg);

        //获取速配病种列表
        void getDiseaseList(List<DiseaseBean> dataList);

        //获取速配失败listen
        void getAutoResponse(AutomaticResponseBean msg);

        //获取订单ID
        void getOrderNum(OrderIdBean data);
    }

    //快速查看疾病的返回
    interface DiseaseView extends BaseView {
        //获取速配病种列表
        void setDiseaseInfo(List<DiseaseBean> dataList);
    }
}
