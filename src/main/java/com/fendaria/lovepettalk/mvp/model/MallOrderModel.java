/*
 * Forwards mall order requests to PetRepository and returns each request Observable after passing
 * it through the inherited addObservable. The methods cover buy-now, creating and listing orders,
 * order details, confirming receipt and refunds. No state is kept between calls, and any ordering
 * such as buying before creating an order is left to the caller.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class MallOrderModel extends BaseModel {
    public MallOrderModel(IView view) {
        super(view);
    }


    public Observable<String> buyNowOrder(HashMap<String, Object> map) {
        return addObservable(PetRepository.getInstance().buyNowOrder(map));
    }

    public Observable<String> getMallRrefundList() {
        return addObservable(PetRepository.getInstance().getMallRrefundList());
    }

    public Observable<String> getMallRrefundDetail(String refundId) {
        return addObservable(PetRepository.getInstance().getMallRrefundDetail(refundId));
    }

    public Observable<String> cancelMallRefundOrder(String refundId) {
        return addObservable(PetRepository.getInstance().cancelMallRefundOrder(refundId));
    }

    /**
     * refundType arrives as a String and type as an int; both go to the repository in the order
     * given, together with the image URL list.
     */
    public Observable<String> submitMallRefundOrder(String orderId, String refundType, int type, List<String> imageUrls) {
        return addObservable(PetRepository.getInstance().submitMallRefundOrder(orderId,refundType,type,imageUrls));
    }

    /**
     * Calls the repository's orderDetail, the same request ShopMallModel.confirmOrderDetail makes,
     * with a list of order ids.
     */
    public Observable<String> confirmOrderDetail(List<String> orderIds) {
        return addObservable(PetRepository.getInstance().orderDetail(orderIds));
    }

    //确定收货
    public Observable<String> confirmReceipt(String orderId) {
        return addObservable(PetRepository.getInstance().confirmReceipt(orderId));
    }

    //立即购买
    public Observable<String> buyNow(String goodsId,List<String> chooseSpecIds,int num) {
        // Same repository call as ShopMallModel.buyNow; buyNowOrder above is a separate request
        // that takes a map instead of goods id, specs and count.
        return addObservable(PetRepository.getInstance().buyNow(goodsId,chooseSpecIds,num));
    }

    //提交订单
    public Observable createMallOrder(List<String> cartGoodsIds, String remark, String userAddressId,String invoiceTitle,String goodsId) {
        // Both cartGoodsIds and goodsId are forwarded; this layer does not choose between them.
        // This and the two methods below return a raw Observable, unlike the Observable<String>
        // methods above.
        return addObservable(PetRepository.getInstance().createMallOrder(cartGoodsIds,remark,userAddressId,invoiceTitle,goodsId));
    }

    //订单详情
    public Observable mallOrderDetail(String orderId) {
        return addObservable(PetRepository.getInstance().mallOrderDetail(orderId));
    }

    //订单列表
    public Observable mallOrderList(String status,int pageNum, int pageSize) {
        // Calls the repository's myMallOrderList, with status kept as a String and the paging ints
        // unchanged.
        return addObservable(PetRepository.getInstance().myMallOrderList(status, pageNum, pageSize));
    }
}
