/*
 * Ad view callback, where positionId tells the view which ad slot the AdsBean belongs to.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AdsBean;

/**
 * 广告
 *
 */
public interface AdsContact {

    interface AdsView extends BaseView {

        void setAdsData(int positionId, AdsBean adsBean);
    }
}
