/*
 * Holds one crowdfunding entry: an age string, integer gender, image, introduction, organization,
 * supporter count, id, title and a list of head image urls. Each value is reached through a getter
 * and setter with no checks.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * desc:  开启众筹列表实体类
 */

public class SupportListBean {

    /**
     * Kept as text, so the age is stored as given and never computed.
     */
    private String age;
    
    /**
     * Integer code. This class gives no mapping for its values, and it defaults to 0 when unset.
     */
    private int gender;
    
    private String imageUrl;
    
    private String introduction;
    
    private OrganizationBean organization;
    
    /**
     * Stored apart from headImageUrlList, so the count need not match the list size, e.g. 120
     * supporters with 5 images.
     */
    private int supportCount;
    
    private String supportId;
    
    private String supportTitle;
    
    private List<String> headImageUrlList;

    public String getAge() {
        return this.age;
    }

    public int getGender() {
        return this.gender;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public OrganizationBean getOrganization() {
        return this.organization;
    }

    public int getSupportCount() {
        return this.supportCount;
    }

    public String getSupportId() {
        return this.supportId;
    }

    public String getSupportTitle() {
        return this.supportTitle;
    }

    /**
     * Returns the stored list or null. The list is not copied, so edits by a caller change this
     * object.
     */
    public List<String> getHeadImageUrlList() {
        return this.headImageUrlList;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOrganization(OrganizationBean organization) {
        this.organization = organization;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public void setSupportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }

    public void setHeadImageUrlList(List<String> headImageUrlList) {
        this.headImageUrlList = headImageUrlList;
    }

}
