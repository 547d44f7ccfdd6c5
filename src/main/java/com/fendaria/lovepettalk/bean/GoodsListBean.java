/*
 * Represents one goods line with public fields and two ways to move it. Gson maps JSON keys onto
 * the fields, with @SerializedName renaming four of them, and Android Parcelable writes and reads
 * a fixed sequence of fields through writeToParcel and the Parcel constructor reached via CREATOR.
 * It also implements Serializable for Java object serialization.
 */
package com.fendaria.lovepettalk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsListBean implements Serializable, Parcelable {

    public String orderItemId;
    public String orderId;


    public String goodsImageUrl;
    public String goodsId;
    public String goodsName;
    public String spec;


    public String specValue;
    public String goodsItemId;


    public String goodsItemName;
    public String goodType;

    /**
     * The JSON key platformAllowance fills allowance, while the JSON key allowance fills
     * confrimAllowance, so here the field name and the key differ.
     */
    @SerializedName(value = "platformAllowance")
    public int allowance;

    @SerializedName(value = "allowance")
    public int confrimAllowance;
    public int platformPrice;

    @SerializedName(value = "originalPrice")
    public int goodsPrice;

    @SerializedName(value = "quantity")
    public  int buyNum;

    /**
     * No-argument constructor for building an instance and assigning its fields directly; Gson can
     * also use it when creating instances from JSON.
     */
    public GoodsListBean() {

    }

    /**
     * Reads must mirror writeToParcel exactly: seven strings, then five ints, then three strings.
     * Adding a field means inserting it at the same position in both methods.
     */
    public GoodsListBean(Parcel in) {
        orderItemId = in.readString();
        orderId = in.readString();

        goodsImageUrl = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        goodsItemName = in.readString();
        spec = in.readString();
        allowance = in.readInt();
        confrimAllowance = in.readInt();
        platformPrice = in.readInt();
        goodsPrice = in.readInt();
        buyNum = in.readInt();
        goodType = in.readString();
        specValue = in.readString();
        goodsItemId = in.readString();
    }


    public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel in) {
            return new GoodsListBean(in);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderItemId);
        dest.writeString(orderId);
        dest.writeString(goodsImageUrl);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsItemName);
        dest.writeString(spec);
        dest.writeInt(allowance);
        dest.writeInt(confrimAllowance);
        dest.writeInt(platformPrice);
        dest.writeInt(goodsPrice);
        dest.writeInt(buyNum);
        dest.writeString(goodType);
        dest.writeString(specValue);
        dest.writeString(goodsItemId);
    }
}
