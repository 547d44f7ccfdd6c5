/*
 * Holds the home page payload as one Serializable object: recommended doctors, symptom pop-up
 * items, announcements, vouchers, convenience-service slots, a slogan, a page of goods, and cover,
 * text, title and image data. The five recommendation lists start as empty ArrayLists, so reading
 * them before any setter call gives an empty list rather than null. The cover strings, slogan,
 * goods page and the text, title and image lists start as null. Every getter returns the stored
 * reference itself, so a caller that changes a returned list changes this object's list.
 */
package com.fendaria.lovepettalk.bean;

import com.fendaria.lib.bean.RecomTitleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDataBean implements Serializable {
    /**
     * Public fields can be read or assigned directly, bypassing the accessors; the empty-list
     * start value only lasts until something assigns the field.
     */
    public List<RecomFamousDoctorBean> doctorRecommendList=new ArrayList<>();//推荐名医列表
    public List<SymptomListBean> recommendSymptomList=new ArrayList<>();//推荐病症弹窗
    public List<AnnounceBean> homePageList=new ArrayList<>();//通知公告对象列表
    public List<HomeVoucherListBean> voucherRecommendList=new ArrayList<>();//推荐代金券列表
    public List<HomeRecommendPosBean>  jgqRecommendList=new ArrayList<>();//最新便捷服务
    /**
     * Null until assigned, so callers must check it before reading its contents.
     */
    public SloganBean slogan;
    /**
     * These five private fields have no initial value, so each getter returns null until its
     * setter is called.
     */
    private String coverId;
    private String coverImg;
    private List<RecomTextBean> textList;
    private List<RecomTitleBean> titleList;
    private List<RecomImgBean> imageList;

    public String getCoverId() {
        return coverId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this
     * object.
     */
    public List<RecomFamousDoctorBean> getDoctorRecommendList() {
        return doctorRecommendList;
    }

    /**
     * Reads the goods page field declared after toString; it is null until set.
     */
    public HomeGoodsBean getGoodsRecommendList() {
        return goodsRecommendList;
    }

    public List<AnnounceBean> getHomePageList() {
        return homePageList;
    }

    /**
     * Null unless setImageList was called, unlike the five lists that start empty.
     */
    public List<RecomImgBean> getImageList() {
        return imageList;
    }

    public List<HomeRecommendPosBean> getJgqRecommendList() {
        return jgqRecommendList;
    }

    public List<SymptomListBean> getRecommendSymptomList() {
        return recommendSymptomList;
    }

    public SloganBean getSlogan() {
        return slogan;
    }

    public List<RecomTextBean> getTextList() {
        return textList;
    }

    public List<RecomTitleBean> getTitleList() {
        return titleList;
    }

    public List<HomeVoucherListBean> getVoucherRecommendList() {
        return voucherRecommendList;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Replaces the list reference outright, so passing null here makes the getter return null
     * instead of the empty default.
     */
    public void setDoctorRecommendList(List<RecomFamousDoctorBean> doctorRecommendList) {
        this.doctorRecommendList = doctorRecommendList;
    }

    public void setGoodsRecommendList(HomeGoodsBean goodsRecommendList) {
        this.goodsRecommendList = goodsRecommendList;
    }

    public void setHomePageList(List<AnnounceBean> homePageList) {
        this.homePageList = homePageList;
    }

    public void setImageList(List<RecomImgBean> imageList) {
        this.imageList = imageList;
    }

    public void setJgqRecommendList(List<HomeRecommendPosBean> jgqRecommendList) {
        this.jgqRecommendList = jgqRecommendList;
    }

    public void setRecommendSymptomList(List<SymptomListBean> recommendSymptomList) {
        this.recommendSymptomList = recommendSymptomList;
    }

    public void setSlogan(SloganBean slogan) {
        this.slogan = slogan;
    }

    public void setTextList(List<RecomTextBean> textList) {
        this.textList = textList;
    }

    public void setTitleList(List<RecomTitleBean> titleList) {
        this.titleList = titleList;
    }

    /**
     * Stores the given list itself; later changes to that list by the caller show up here.
     */
    public void setVoucherRecommendList(List<HomeVoucherListBean> voucherRecommendList) {
        this.voucherRecommendList = voucherRecommendList;
    }

    /**
     * The output covers the five recommendation lists, the slogan and the goods page, but not the
     * cover fields or the text, title and image lists.
     */
    @Override
    public String toString() {
        return "HomeDataBean{" +
                "doctorRecommendList=" + doctorRecommendList +
                ", recommendSymptomList=" + recommendSymptomList +
                ", homePageList=" + homePageList +
                ", voucherRecommendList=" + voucherRecommendList +
                ", jgqRecommendList=" + jgqRecommendList +
                ", slogan=" + slogan +
                ", goodsRecommendList=" + goodsRecommendList +
                '}';
    }

    /**
     * Declared below the methods but still an ordinary instance field, so the accessors and
     * toString above can use it.
     */
    public HomeGoodsBean goodsRecommendList;


}
