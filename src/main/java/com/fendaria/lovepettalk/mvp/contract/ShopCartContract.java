/*
 * Declares the shopping cart view callbacks that report cart results. They cover the goods list
 * grouped with supplier entries, adding goods, single and batch deletion, select-all and single
 * selection, and order confirmation. Several callbacks carry a status or result code, a quantity
 * and a goods id alongside the message.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lovepettalk.bean.CartGoodsBean;
import com.fendaria.lovepettalk.bean.SupplierCartBean;

import java.util.List;

public interface ShopCartContract {
    interface ShopCartView extends BaseView {
        //获取购物车中的商品列表
        void showCartGoodsList(List<SupplierCartBean> supList, List<CartGoodsBean> list);

        //添加商品到购物车
        void showAddGoods(ResultBean res, int quantity, int goodsID);

        //批量删除购物车中的商品
        void showDeleteBatchGoods(int quantity, String msg, int code);

        //删除购物车中的某个商品
        void showDeleteGoods(int code, String msg, int goodsID, int status);

        //全选、全部、取消全选购物车中的商品
        void showSelectedGoods(int status, int quantity, boolean allSelect);

        //选中/反选购物车中的单个商品
        void showSelectedSigleGoods(int status, int quantity, int goodsID);

        //确认订单信息的回调
        void showConfirmOrder(int code, String msg, List<String> list);
    }
}
