/*
 * Declares the single view callback through which a presenter hands an IPCBean to its view.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.IPCBean;

public interface AboutContract  {


    interface IPCView extends BaseView {
        void getIpcNumber(IPCBean ipcBean);
    }
}
