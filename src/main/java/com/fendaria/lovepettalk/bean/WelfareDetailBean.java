/*
 * Models the detail of a support project as public fields, with nested types for progress posts,
 * selectable goods items with their specs, and supporters. ParentListBean is the only Parcelable
 * part. Its Parcel constructor reads fields in exactly the order writeToParcel writes them: head
 * URL, name, star count, support time, then each goods name and count. Nullable values travel
 * behind a one-byte presence flag, and a null list travels as size -1.
 */
package com.fendaria.lovepettalk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WelfareDetailBean {

    public String organizationId;
    public String supportTitle;
    /**
     * The boxed Integer fields can be null. Unboxing one into an int throws NullPointerException,
     * unlike organizationStatus, which is a primitive that defaults to 0.
     */
    public Integer status;
    public Integer hasVideo;
    public String videoUrl;
    public Integer unitPrice;
    public String description;
    public String introduction;
    public Integer parentCount;
    public String imageUrl;
    public String organizationName;
    public String organizationImage;
    public String supportId;
    public Integer gender;
    public String age;
    public Integer hasCertificate;
    public String certificateName;
    public String certificateUrl;
    public int organizationStatus;
    public String organizationIntroduction;

    //自定义筹集项目中选择的内容
    public List<GoodsItemsBean> goodsItems;
    public List<Integer> supportNumList;
    //筹集项目中为什么帮助我们的动态列表
    public List<SupportDynamicListBean> supportDynamicList;
    //支持列表
    public List<ParentListBean> parentList;

    public static class SupportDynamicListBean {

        public String content;
        public String createTime;
        public String imageUrl;
        public String videoCoverUrl;
        public String videoUrl;
    }


    /**
     * This is a non-static inner class, so each instance needs an enclosing WelfareDetailBean,
     * created as outer.new GoodsItemsBean(). The same applies to GoodsSpecVoListBean inside it.
     */
    public class GoodsItemsBean {

        public String supportId;
        public String supportGoodsId;
        public String goodsId;
        public String goodsItemId;
        public String goodsItemName;
        public String specRela;
        public String specValue;
        public String goodsImageUrl;
        public Integer id;
        public Integer orderNum;
        public String category;
        public Integer stock;
        public Integer platformPrice;
        public Integer originalPrice;
        public Integer supplierSharing;
        /**
         * These fields are typed Object, so whatever value arrives is kept without conversion.
         */
        public Object creator;
        public Object createTime;
        public Object updater;
        public Object updateTime;
        public Integer realSales;
        public List<GoodsSpecVoListBean> goodsSpecVoList;
        /**
         * The quantity starts at 1, so a newly created item already counts as one unit.
         */
        public int selectNum =1;// 购物项的数量

        public boolean isSelect = false; //是否选中 预支持中默认是不选中的

        public class GoodsSpecVoListBean {

            public String specId;
            public String specName;
            public String specOption;
        }
    }


    /**
     * Only the Parcel constructor is declared, so code cannot call new ParentListBean() directly.
     */
    public static class ParentListBean implements Parcelable {
        public List<GoodsListBean> goodsList;
        public String userHeadUrl;
        public String userName;
        public Integer starNum;
        public String supportTime;

        /**
         * Reads must mirror writeToParcel step for step. Reordering, adding or removing one field
         * on only one side shifts every later read.
         */
        public ParentListBean(Parcel in) {
            userHeadUrl = in.readString();
            userName = in.readString();
            // A flag byte of 0 means null with no int following. Otherwise the int comes next; for
            // example, starNum 5 arrives as byte 1 followed by int 5.
            if (in.readByte() == 0) {
                starNum = null;
            } else {
                starNum = in.readInt();
            }
            supportTime = in.readString();
            // A size of -1 means the goods list was null.
            int goodsSize = in.readInt();
            // A size of 0 yields an empty list rather than null, so empty and null stay distinct
            // after a round trip. Any negative size leaves the list null.
            if (goodsSize >= 0) {
                goodsList = new ArrayList<>(goodsSize);
                for (int i = 0; i < goodsSize; i++) {
                    // GoodsListBean is an inner class, so this call binds it to the ParentListBean
                    // being built.
                    GoodsListBean goods = new GoodsListBean();
                    goods.goodsName = in.readString();
                    // Each goods count uses the same presence-flag convention as starNum.
                    goods.goodsNum = in.readByte() == 0 ? null : in.readInt();
                    goodsList.add(goods);
                }
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userHeadUrl);
            dest.writeString(userName);
            if (starNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(starNum);
            }
            dest.writeString(supportTime);
            // The -1 marker is what the constructor checks with goodsSize >= 0.
            if (goodsList == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(goodsList.size());
                for (GoodsListBean goods : goodsList) {
                    dest.writeString(goods.goodsName);
                    if (goods.goodsNum == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeInt(goods.goodsNum);
                    }
                }
            }
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        /**
         * Android's Parcelable contract requires a static CREATOR. newArray only allocates an
         * empty array.
         */
        public static final Creator<ParentListBean> CREATOR = new Creator<ParentListBean>() {
            @Override
            public ParentListBean createFromParcel(Parcel in) {
                return new ParentListBean(in);
            }

            @Override
            public ParentListBean[] newArray(int size) {
                return new ParentListBean[size];
            }
        };

        public class GoodsListBean {

            public String goodsName;
            public Integer goodsNum;
        }

    }
}
