/*
 * Declares the hot special view, which receives an ads bean and a paged list of mall home goods.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.MallHomeGoodsBean;

import java.util.List;

//商城首页视图
public interface SpecialContract {
     interface HotSpecialView extends BaseView{
         void showAdList(AdsBean data);

         void showHotView(int page ,List<MallHomeGoodsBean> dataList);

     }
}
