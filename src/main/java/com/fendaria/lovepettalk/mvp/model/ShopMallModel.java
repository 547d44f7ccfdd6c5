/*
 * Wraps mall requests for banners, recommendations, categories, special areas, goods details and
 * specs, the cart, buy-now and search. Each method forwards its arguments to one PetRepository
 * call and returns the Observable<String> through the inherited addObservable. Cart methods act on
 * goods or cart ids supplied by the caller; nothing is tracked between calls.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ShopMallModel extends BaseModel {
    public ShopMallModel(IView view) {
        super(view);
    }

    /**
     * 获取商城轮播图
     */
    public Observable<String> requestAds(int type) {
        return addObservable(PetRepository.getInstance().getAds(type));
    }

    //获取推荐商品
    public Observable<String> findRecommendData( int pageNum, int pageSize, int specialAreaId) {
        return addObservable(PetRepository.getInstance().findRecommendData(pageNum,pageSize,specialAreaId));
    }

    //查询分类
    public Observable<String> findFrontCategoryList() {
        return addObservable(PetRepository.getInstance().findFrontCategoryList());
    }

    //查询专区
    public Observable<String> getSpecialArea(String retailerId) {
        // Calls the repository's homeRecommendList with retailerId.
        return addObservable(PetRepository.getInstance().homeRecommendList(retailerId));
    }

    //查询搜索选项
    public Observable<String> getSearchOptions(Map<String, Object> param) {
        // The caller's map is passed straight through, as it also is for marketSearch and
        // queryGoodsByCategory below.
        return addObservable(PetRepository.getInstance().getSearchOptions(param));
    }
    //获取详情数据
    public Observable<String> findGoodsDetail(String goodsId) {
        return addObservable(PetRepository.getInstance().findGoodsDetail(goodsId));
    }

    //商品是否选择项
    public Observable<String> findGoodsSpec(String goodsId) {
        return addObservable(PetRepository.getInstance().findGoodsSpec(goodsId));
    }


    //加入购物车
    public Observable<String> addCart(String goodsId,List<String> chooseSpecIds,int num) {
        // chooseSpecIds and num are forwarded as given; a zero or negative num is not rejected at
        // this layer.
        return addObservable(PetRepository.getInstance().addCart(goodsId,chooseSpecIds,num));
    }

    public Observable<String> addGoodsCount(String cartId,int num) {
        // Takes a cart id rather than a goods id, with num forwarded unchanged.
        return addObservable(PetRepository.getInstance().addGoodsCount(cartId,num));
    }

    public Observable<String> getCartGoodsList() {
        // Calls the repository's cartGoodsList.
        return addObservable(PetRepository.getInstance().cartGoodsList());
    }
    //立即购买
    public Observable<String> buyNow(String goodsId,List<String> chooseSpecIds,int num) {
        // Same repository call as MallOrderModel.buyNow.
        return addObservable(PetRepository.getInstance().buyNow(goodsId,chooseSpecIds,num));
    }




    //重新选择商品价格 和 库存
    public Observable<String> findGoodsItem(String goodsId, String itemId) {
        return addObservable(PetRepository.getInstance().findGoodsItem(goodsId,itemId));
    }

    //选中商品修改信息
    public Observable<String> selectedGoods(List<String> shopId) {
        return addObservable(PetRepository.getInstance().selectedGoods(shopId));
    }

    //删除购物车信息
    public Observable<String> deleteBatchGoods(List<String> deleteGoods) {
        // Batch form taking a list of ids; deleteGoods below takes a single id as a String.
        return addObservable(PetRepository.getInstance().deleteBatchGoods(deleteGoods));
    }

    //删除购物车信息
    public Observable<String> deleteGoods(String deleteGoods) {
        return addObservable(PetRepository.getInstance().deleteGoods(deleteGoods));
    }

    //确认订单详情
    public Observable<String> confirmOrderDetail(List<String> ids) {
        // Same repository orderDetail request as MallOrderModel.confirmOrderDetail.
        return addObservable(PetRepository.getInstance().orderDetail(ids));
    }

    //查询购物车数量
    public Observable<String> findCartGoodsCount() {
        return addObservable(PetRepository.getInstance().findCartGoodsCount());
    }


    //搜索页商品
    public Observable<String> marketSearch(Map<String,Object> param) {
        return addObservable(PetRepository.getInstance().marketSearch(param));
    }

    //分类查询商品接口
    public Observable<String> queryGoodsByCategory(Map<String,Object> param) {
        return addObservable(PetRepository.getInstance().queryGoodsByCategory(param));
    }

}
