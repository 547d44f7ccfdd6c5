/*
 * View contract that receives the list of first-level category beans to display.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.FirstLevelBean;

import java.util.List;

public interface CategoryContract {

    interface CategoryView extends BaseView{
        void showCategory(List<FirstLevelBean> categoryBeans);
    }
}
