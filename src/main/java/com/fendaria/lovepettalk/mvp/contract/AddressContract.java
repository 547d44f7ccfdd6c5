/*
 * Two address view contracts. One receives the address list. The other receives the results of
 * remove, edit and add calls, plus the area tree used to pick a region.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;

import java.util.List;

public interface AddressContract {
    /**
     * 地址列表页
     */
    interface AddressListView extends BaseView {
        void showAddressList(List<AddressBean> addressBeindList);
    }

    /**
     *  添加、编辑、删除地址页
     */
    interface AddressManagerView extends BaseView {
        void showRemoveAddress(int code,String message);
        void showEditAddress(int code,String message);
        void showAreaList(List<TreeCityBean> areaList);
        void showAddAddress(String data);
    }

}
