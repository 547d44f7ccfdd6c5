/*
 * Holds one entry of a prize list: cover image, draw status, expiry flag, win id and key, prize
 * key, name and type, a time and a win type. All ten fields are Strings kept exactly as set, and
 * each accessor reads or writes one field with no parsing.
 */
package com.fendaria.lovepettalk.bean;

public class PrizeListBean {

    /**
     * drawStatus : 0
     * isExpire : 0
     * lotteryWinId : 299d0e62-9e0d-4093-2458-34b5c644e5cd
     * prizeKey : 0f56d06e-9884-4990-403a-ac1874dc4961
     * prizeName : 后台测试
     * prizeType : 2
     * winType : 0f56d06e-9884-4990-403a-ac1874dc4961
     */

    private String coverImg;
    private String drawStatus;
    /**
     * isExpire is text; the sample shows 0, so a string comparison is needed to read it.
     */
    private String isExpire;
    private String lotteryWinId;
    private String lotteryWinKey;
    private String prizeKey;
    private String prizeName;
    private String prizeType;
    private String time;
    private String winType;

    public String getCoverImg() {
        return coverImg;
    }

    /**
     * The coverImg setter sits next to its getter, while the other setters follow after all the
     * getters.
     */
    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDrawStatus() {
        return drawStatus;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getLotteryWinId() {
        return lotteryWinId;
    }

    public String getLotteryWinKey() {
        return lotteryWinKey;
    }

    public String getPrizeKey() {
        return prizeKey;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getTime() {
        return time;
    }

    public String getWinType() {
        return winType;
    }

    public void setDrawStatus(String drawStatus) {
        this.drawStatus = drawStatus;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public void setLotteryWinId(String lotteryWinId) {
        this.lotteryWinId = lotteryWinId;
    }

    public void setLotteryWinKey(String lotteryWinKey) {
        this.lotteryWinKey = lotteryWinKey;
    }

    public void setPrizeKey(String prizeKey) {
        this.prizeKey = prizeKey;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWinType(String winType) {
        this.winType = winType;
    }
}
