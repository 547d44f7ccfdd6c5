/*
 * View callback that receives a batch of cover beans together with the total record count.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.ConverBean;

import java.util.List;

public interface CoverContract {

    interface CoverView extends BaseView{
            void getCoverList(int totalRecords, List<ConverBean> coverBeanList);
    }
}
