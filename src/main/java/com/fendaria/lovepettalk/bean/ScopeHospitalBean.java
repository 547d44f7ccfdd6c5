/*
 * Carries a hospital's place, name, distance, id and image strings, and can cross between Android
 * components as a Parcelable or as a Serializable. writeToParcel writes the nine strings in a
 * fixed order, and the Parcel constructor reads them back in that same order, which is the only
 * thing that puts each value back into its field.
 */
package com.fendaria.lovepettalk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScopeHospitalBean implements Serializable, Parcelable {

    public String province;
    public String city;
    public String hospitalAddress;
    public String distance;
    public String hospitalId;
    public String latitudeAndLongitude;
    public String hospitalName;
    public String logo;
    public String hospitalImg;

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field.
     */
    public ScopeHospitalBean(Parcel in) {
        province = in.readString();
        city = in.readString();
        hospitalAddress = in.readString();
        distance = in.readString();
        hospitalId = in.readString();
        latitudeAndLongitude = in.readString();
        hospitalName = in.readString();
        logo = in.readString();
        hospitalImg = in.readString();
    }

    /**
     * Lets the platform rebuild an instance from a Parcel and allocate typed arrays when a
     * parcelled array is read.
     */
    public static final Creator<ScopeHospitalBean> CREATOR = new Creator<ScopeHospitalBean>() {
        public ScopeHospitalBean createFromParcel(Parcel in) {
            return new ScopeHospitalBean(in);
        }

        public ScopeHospitalBean[] newArray(int size) {
            return new ScopeHospitalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(hospitalAddress);
        parcel.writeString(distance);
        parcel.writeString(hospitalId);
        parcel.writeString(latitudeAndLongitude);
        parcel.writeString(hospitalName);
        parcel.writeString(logo);
        parcel.writeString(hospitalImg);
    }
}
