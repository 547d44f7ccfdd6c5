/*
 * Supplies locally built data instead of network data. getSortStautusData creates the two sort
 * options for a list and marks the chosen one. The repository is a singleton created on first use.
 */
package com.fendaria.lovepettalk.api;

import com.fendaria.lovepettalk.bean.StatusBean;

import java.util.ArrayList;

public class DataRepository {


    private static DataRepository instance;

    public static DataRepository getInstance() {
        if (instance == null)
            instance = new DataRepository();
        return instance;
    }


    /**
     * The ids match the list positions "0" and "1". selectPos 1 marks the second option; any value
     * outside 0–1 leaves both unselected. A fresh list is built on every call.
     */
    public ArrayList<StatusBean> getSortStautusData(int selectPos) {
        ArrayList<StatusBean> mList = new ArrayList<StatusBean>();

        StatusBean statusBean;
        statusBean = new StatusBean();
        statusBean.id = "0";
        statusBean.name = "综合排序";
        mList.add(statusBean);

        statusBean = new StatusBean();
        statusBean.id = "1";
        statusBean.name = "离我最近";
        mList.add(statusBean);

        for (int i = 0; i < mList.size(); i++) {
            if (selectPos == i)
                mList.get(i).isSelectd = true;
        }
        return mList;
    }

}
