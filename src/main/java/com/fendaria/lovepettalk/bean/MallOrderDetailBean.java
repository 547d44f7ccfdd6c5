/*
 * Carries the full detail of one mall order as public fields read directly: amounts, status codes,
 * timestamps as Strings, the delivery address and the ordered goods. Two fields take different
 * JSON names through Gson. toString prints every field except orderType, supplierName and vipCode.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MallOrderDetailBean implements Serializable {
    public String closeInfo;
    public String closeTime;
    public String createTime;
    public String deliveryTime;
    public int discountAmount;
    /**
     * Gson fills this from the userAddressInfo key. Renaming the Java field keeps working, but
     * changing the annotation value leaves it null for the same payload.
     */
    @SerializedName("userAddressInfo")
    public AddressBean expressBean;
    public String expressNo;
    public String finishTime;
    public int freightAmount;// 运费
    public String freightUrl;
    public int hasRefund;
    public String orderId;
    /**
     * Read from goodsList. The elements are this package's GoodsListBean, not the one nested in
     * LongVideoDetailBean.
     */
    @SerializedName("goodsList")
    public List<GoodsListBean> orderListBeans;
    public int orderStatus;
    public int orderType;
    public int payAmount;// 订单金额
    public String payTime;
    public String payWay;
    public int refundStatus;
    public String supplierName;
    public String timeToPay;
    public String timeToReceive;
    /**
     * All amounts are ints with no unit given. payAmount, freightAmount, discountAmount and
     * totalGoodsAmount are separate values, and nothing here checks that they add up.
     */
    public int totalGoodsAmount;// 商品总金额(商品实付金额)
    public String userId;
    public String userMessage;
    public String vipCode;

    @Override
    public String toString() {
        return "MallOrderDetailBean{" +
                "orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", payAmount=" + payAmount +
                ", createTime='" + createTime + '\'' +
                ", userId='" + userId + '\'' +
                ", freightAmount=" + freightAmount +
                ", userMessage='" + userMessage + '\'' +
                ", discountAmount=" + discountAmount +
                ", totalGoodsAmount=" + totalGoodsAmount +
                ", timeToPay='" + timeToPay + '\'' +
                ", timeToReceive='" + timeToReceive + '\'' +
                ", payTime='" + payTime + '\'' +
                ", payWay='" + payWay + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", closeInfo='" + closeInfo + '\'' +
                ", closeTime='" + closeTime + '\'' +
                ", refundStatus=" + refundStatus +
                ", hasRefund=" + hasRefund +
                ", freightUrl='" + freightUrl + '\'' +
                ", expressBean=" + expressBean +
                ", orderListBeans=" + orderListBeans +
                '}';
    }
}
