/*
 * Declares the mall home view callbacks for the cart count, paged search results and paged
 * recommendation data.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.GoodsCountBean;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.VajraBean;

import java.util.List;

//商城首页视图
public interface ShopMallHomeContract {
    //对应的View接口 父类自带的一些功能
    interface ShopMallHomeView extends BaseView {
        //获取购物车的商品数量size
        void showCartCount(GoodsCountBean data);

        //首页搜索数据
        void showMarketSearch(int page, List<SearchGoodsBean> dataList);

        //设置推荐精选数据
        void setRecommendData(int page, List<VajraBean> dataList);

        /**
         * Error counterpart of showCartCount, which gives the failing code and message instead of
         * a GoodsCountBean.
         */
        void onCartCountError(int code, String msg);
    }
}
