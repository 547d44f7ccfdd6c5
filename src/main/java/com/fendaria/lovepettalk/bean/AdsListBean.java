/*
 * Describes one advertisement entry that can be passed on through Java serialization or through an
 * Android Parcel. writeToParcel writes the twelve fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence; a mismatch would
 * shift every later field into the wrong slot. Public fields sit beside getters and setters, so
 * values may be set either way, while adType is reachable only through its accessors.
 */
package com.fendaria.lovepettalk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdsListBean implements Serializable, Parcelable {
    public String advId;
    public String targetId;
    public int targetType;
    public String endTime;
    public String beginTime;
    public String uponImage;
    public String underImage;
    public String bgc;
    public String advName;
    public String targetContent;
    public String enableStatus;
    /**
     * The only private field; unlike the others it can be read or changed only through getAdType
     * and setAdType.
     */
    private String adType;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one keeps it available; it leaves every string null and targetType at 0.
     */
    public AdsListBean() {
    }

    public String getAdType() {
        return adType;
    }

    public String getAdvId() {
        return advId;
    }

    public String getAdvName() {
        return advName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBgc() {
        return bgc;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getUnderImage() {
        return underImage;
    }

    public String getUponImage() {
        return uponImage;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBgc(String bgc) {
        this.bgc = bgc;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUnderImage(String underImage) {
        this.underImage = underImage;
    }

    public void setUponImage(String uponImage) {
        this.uponImage = uponImage;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Builds a one-line text form for logging; of the twelve fields, bgc and adType do not
        // appear in it, so log output will not show their values.
        return "AdsListBean{" +
                "advId='" + advId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetType=" + targetType +
                ", endTime='" + endTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", uponImage='" + uponImage + '\'' +
                ", underImage='" + underImage + '\'' +
                ", advName='" + advName + '\'' +
                ", targetContent='" + targetContent + '\'' +
                ", enableStatus='" + enableStatus + '\'' +
                '}';
    }

    /**
     * Android requires a public static field with this exact name on a Parcelable class, and it
     * uses this field to rebuild single objects and arrays when it reads a parcel.
     */
    public static final Creator<AdsListBean> CREATOR = new Creator<AdsListBean>() {
        @Override
        public AdsListBean createFromParcel(Parcel source) {
            //必须按写入时的顺序读取数据，不然会出现获取数据出错
            return new AdsListBean(source);
        }

        @Override
        public AdsListBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new AdsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 内容接口描述，默认返回0即可
        return 0;
    }

    /**
     * The flags argument i is not used. writeString accepts null, so an unset string field is sent
     * as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        //写入顺序须与读取顺序一致
        parcel.writeString(advId);
        parcel.writeString(targetId);
        // targetType is the only int, so it uses writeInt here, and the matching read in the
        // constructor must be readInt at the same position.
        parcel.writeInt(targetType);
        parcel.writeString(endTime);
        parcel.writeString(beginTime);
        parcel.writeString(uponImage);
        parcel.writeString(underImage);
        parcel.writeString(bgc);
        parcel.writeString(advName);
        parcel.writeString(targetContent);
        parcel.writeString(enableStatus);
        parcel.writeString(adType);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: advId, targetId, targetType,
     * endTime, beginTime, uponImage, underImage, bgc, advName, targetContent, enableStatus,
     * adType. A new field must go in at the same position in both methods.
     */
    public AdsListBean(Parcel parcel) {
        //必须按写入的顺序进行读取（否则可能出现对象数据不匹配）
        advId = parcel.readString();
        targetId = parcel.readString();
        targetType = parcel.readInt();
        endTime = parcel.readString();
        beginTime = parcel.readString();
        uponImage = parcel.readString();
        underImage = parcel.readString();
        bgc = parcel.readString();
        advName = parcel.readString();
        targetContent = parcel.readString();
        enableStatus = parcel.readString();
        adType = parcel.readString();
    }
}
