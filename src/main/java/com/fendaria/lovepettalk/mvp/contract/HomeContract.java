/*
 * Home view callbacks: one receives the home data bean, the other the bean from an agreement
 * update check.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.CheckAgreeUpdateBean;
import com.fendaria.lovepettalk.bean.HomeDataBean;

public interface HomeContract {

    interface IHomeView extends BaseView {
        void setHomeData(HomeDataBean homeDataBean);

        void onAgreeUpdateInfo(CheckAgreeUpdateBean updateBean);
    }
}
