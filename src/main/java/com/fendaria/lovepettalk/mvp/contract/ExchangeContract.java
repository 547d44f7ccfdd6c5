/*
 * Two exchange views. One receives exchange items with the total page count and reports whether it
 * is on its first load. The other receives the code and message of an exchange call.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ExchangeListBean;

import java.util.List;

public interface ExchangeContract {

    interface ExchangeListView extends BaseView {
        void getExchangeList(List<ExchangeListBean> list,int totalPage);
        boolean isFirstLoading();//是否第一次进来
    }

    interface ExchangeView extends BaseView {
        void exchange(int code,String message);
    }

}
