/*
 * Holds a goods name and count and implements Android Parcelable so the pair can travel through a
 * Parcel. writeToParcel writes the name and then the count, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.fendaria.lovepettalk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DonateGoodInfoBean implements Parcelable {

    private String goodsName;
    private int goodsNum;

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; swapping the two reads would
     * misalign the string and the int.
     */
    public DonateGoodInfoBean(Parcel in) {
        goodsName = in.readString();
        goodsNum = in.readInt();
    }

    public static final Creator<DonateGoodInfoBean> CREATOR = new Creator<DonateGoodInfoBean>() {
        @Override
        public DonateGoodInfoBean createFromParcel(Parcel in) {
            return new DonateGoodInfoBean(in);
        }

        @Override
        public DonateGoodInfoBean[] newArray(int size) {
            return new DonateGoodInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeInt(goodsNum);
    }
}
