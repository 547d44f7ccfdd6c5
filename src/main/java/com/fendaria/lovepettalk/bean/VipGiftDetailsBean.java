/*
 * Describes one membership gift in full: its id, name, image, price, stock, HTML body, validity
 * status and deletion flag. Every field is private with one getter and one setter and no checks.
 * memberGiftStatus is declared apart from the others but works the same way.
 */
package com.fendaria.lovepettalk.bean;

public class VipGiftDetailsBean {

    /**
     * memberGiftId : 2f0314fa5682e96986dd59e92aefdf69
     * memberGiftName : test1
     * memberGiftImage : 1b59cf083a8a21c75cf9ef064b9436a6
     * memberGiftPrice : 100
     * memberGiftStock : 100
     * memberGiftHtml : 2f0314fa5682e96986dd59e92aefdf69
     * delStatus : 0
     */

    private int memberGiftStatus; //会员礼品状态：1-有效，2-无效

    private String memberGiftId;
    private String memberGiftName;
    private String memberGiftImage; //礼品图片，图片链接为拼接字符串，待拼接的图片ID由cs2还回
    private int memberGiftPrice;
    /**
     * memberGiftStock reads 0 until set, so a missing value looks the same as no stock.
     */
    private int memberGiftStock;
    /**
     * memberGiftHtml is held as a plain String and is not parsed or escaped here.
     */
    private String memberGiftHtml;
    /**
     * delStatus is a String while memberGiftStatus is an int, so their codes are compared in
     * different ways.
     */
    private String delStatus;


    public String getDelStatus() {
        return delStatus;
    }

    public String getMemberGiftHtml() {
        return memberGiftHtml;
    }

    public String getMemberGiftId() {
        return memberGiftId;
    }

    public String getMemberGiftImage() {
        return memberGiftImage;
    }

    public String getMemberGiftName() {
        return memberGiftName;
    }

    public int getMemberGiftPrice() {
        return memberGiftPrice;
    }

    public int getMemberGiftStatus() {
        return memberGiftStatus;
    }

    public int getMemberGiftStock() {
        return memberGiftStock;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public void setMemberGiftHtml(String memberGiftHtml) {
        this.memberGiftHtml = memberGiftHtml;
    }

    public void setMemberGiftId(String memberGiftId) {
        this.memberGiftId = memberGiftId;
    }

    public void setMemberGiftImage(String memberGiftImage) {
        this.memberGiftImage = memberGiftImage;
    }

    public void setMemberGiftName(String memberGiftName) {
        this.memberGiftName = memberGiftName;
    }

    public void setMemberGiftPrice(int memberGiftPrice) {
        this.memberGiftPrice = memberGiftPrice;
    }

    public void setMemberGiftStatus(int memberGiftStatus) {
        this.memberGiftStatus = memberGiftStatus;
    }

    public void setMemberGiftStock(int memberGiftStock) {
        this.memberGiftStock = memberGiftStock;
    }
}
