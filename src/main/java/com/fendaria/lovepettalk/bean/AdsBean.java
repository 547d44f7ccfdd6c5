/*
 * Groups a list of AdsListBean entries under one position id, with integer type and status codes.
 * The fields are public and also have getters and setters, so callers can skip the accessors. The
 * list reference is stored and returned as given, so changes made through it show up here.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

public class AdsBean implements Serializable {

    public String advPositionId;
    public int advType;
    public int status;
    public List<AdsListBean> list;

    public String getAdvPositionId() {
        return advPositionId;
    }

    public int getAdvType() {
        return advType;
    }

    public List<AdsListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setAdvPositionId(String advPositionId) {
        this.advPositionId = advPositionId;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setList(List<AdsListBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // status and advType are ints but are wrapped in quotes like strings; the list is printed
        // through each AdsListBean's own toString.
        return "AdsBean{" +
                "advPositionId='" + advPositionId + '\'' +
                ", status='" + status + '\'' +
                ", advType='" + advType + '\'' +
                ", list=" + list +
                '}';
    }
}
