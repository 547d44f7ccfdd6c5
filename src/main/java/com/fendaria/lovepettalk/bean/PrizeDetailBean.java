/*
 * Holds the detail of one prize win: draw status, start and end time, expiry flag, win id, price,
 * code, detail text, name and type. Every field is a String, including those the sample shows as
 * numbers or booleans, and the accessors store and return values with no parsing.
 */
package com.fendaria.lovepettalk.bean;

public class PrizeDetailBean {

    /**
     * drawStatus : 0
     * isExpire : false
     * lotteryWinId : 0f56d06e-9884-4990-403a-ac1874dc4961
     * price : 0
     * prizeCode : 2312321
     * prizeDetail : 222
     * prizeName : 后台测试2
     * prizeType : 1
     */

    private String drawStatus;
    /**
     * endTime and startTime have no entry in the sample block and stay null unless set.
     */
    private String endTime;
    /**
     * isExpire is a String, not a boolean; the sample false arrives as text, so test it with a
     * string comparison or Boolean.parseBoolean rather than as a flag.
     */
    private String isExpire;
    private String lotteryWinId;
    /**
     * price is a String too; arithmetic needs a parse, and a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String price;
    private String prizeCode;
    private String prizeDetail;
    private String prizeName;
    private String prizeType;
    private String startTime;

    public String getDrawStatus() {
        return drawStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getLotteryWinId() {
        return lotteryWinId;
    }

    public String getPrice() {
        return price;
    }

    public String getPrizeCode() {
        return prizeCode;
    }

    public String getPrizeDetail() {
        return prizeDetail;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDrawStatus(String drawStatus) {
        this.drawStatus = drawStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public void setLotteryWinId(String lotteryWinId) {
        this.lotteryWinId = lotteryWinId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrizeCode(String prizeCode) {
        this.prizeCode = prizeCode;
    }

    public void setPrizeDetail(String prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
