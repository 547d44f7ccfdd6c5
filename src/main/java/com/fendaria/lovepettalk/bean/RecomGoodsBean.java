package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class RecomGoodsBean implements Serializable {

    /**
     * goodType	string
     * 商品类型:string
     * goodsId	string
     * 商品Id
     * goodsName	string
     * 商品名称
     * goodsImage	string
     * 商品图片
     * goodsSales	integer($int32)
     * 商品销量
     * recommendId	string
     * 推荐Id
     * recommendItemId	string
     * 推荐项目Id
     * recommendType	string
     * 推荐类型
     */
    public String goodsId;
    public String goodsName;
    public String goodsImage;
    /**
     * goodsSales is an int, matching the int32 in the block above.
     */
    public int goodsSales;
    /**
     * price has no entry in the block above and is held as an int.
     */
    public int price;
    public String recommendId;
    public String recommendItemId;
    public String recommendType;
    public String goodType;

    /**
     * goodType is not included in this output.
     */
    @Override
    public String toString() {
        return "RecomGoodsBean{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", goodsSales=" + goodsSales +
                ", price=" + price +
                ", recommendId='" + recommendId + '\'' +
                ", recommendItemId='" + recommendItemId + '\'' +
                ", recommendType='" + recommendType + '\'' +
                '}';
    }
}
