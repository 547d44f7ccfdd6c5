/*
 * Report view callback that receives the result of a report as a string.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;

public interface ReportContract {
    interface ReportView extends BaseView{
        void setResults(String result);
    }
}
