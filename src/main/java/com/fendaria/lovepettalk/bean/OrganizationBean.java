/*
 * Holds one organization's profile: address, introduction, contact, id, logo URL, mobile number,
 * name and an int status. Each getter returns its field and each setter replaces it, with no
 * validation, trimming or formatting, so a phone number or URL is kept exactly as the caller set
 * it.
 */
package com.fendaria.lovepettalk.bean;

public class OrganizationBean {


    /**
     * address : string
     * introduction : string
     * organizationContactl : string
     * organizationId : 1
     * organizationLogoUrl : string
     * organizationMobile : string
     * organizationName : string
     * status : 0
     */

    private String address;
    private String introduction;
    /**
     * organizationContactl matches the key of the same spelling in the sample block, and its
     * accessors use that spelling too.
     */
    private String organizationContactl;
    /**
     * organizationId is a String although the sample shows 1.
     */
    private String organizationId;
    private String organizationLogoUrl;
    private String organizationMobile;
    private String organizationName;
    /**
     * status is the only int field and reads 0 when never set, the same as the sample value.
     */
    private int status;

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOrganizationContactl() {
        return organizationContactl;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationLogoUrl() {
        return organizationLogoUrl;
    }

    public String getOrganizationMobile() {
        return organizationMobile;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOrganizationContactl(String organizationContactl) {
        this.organizationContactl = organizationContactl;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationLogoUrl(String organizationLogoUrl) {
        this.organizationLogoUrl = organizationLogoUrl;
    }

    public void setOrganizationMobile(String organizationMobile) {
        this.organizationMobile = organizationMobile;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
