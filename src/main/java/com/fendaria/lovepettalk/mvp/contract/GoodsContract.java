/*
 * Goods detail callbacks: the detail bean, a count, spec choices, a changed spec, and the results
 * of adding to cart and buying now.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.GoodDetailsBean;
import com.fendaria.lovepettalk.bean.GoodsSpecChooseBean;

import java.util.List;

public interface GoodsContract {


    interface GoodsDetailView extends BaseView {

        void showGoodsDetail(GoodDetailsBean goodDetailsBean);

        void showGoodsCount(int count);

        void showGoodsSpec(GoodsSpecChooseBean goodsSpecChooseBean);

        void showChangeGoodsSpec(GoodsSpecChooseBean goodsSpecChooseBean);

        void showAddCart(int code,String message);

        /**
         * The buy-now result returns the chosen category ids and quantity to the view along with
         * the code and message.
         */
        void showBuyNow(int code, String message, List<String> cateIdList, int quantity);

    }


}
