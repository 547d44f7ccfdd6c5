/*
 * Describes one contestant in a voting activity: ids, number, rank, vote count, introduction,
 * rejection reason, images and detail links, plus display fields. Every field is a String,
 * including those the sample above shows as numbers, so callers must parse rank, ids and votes
 * themselves. The fields type, showType, mobile, title and themeImgUrl have no key in the sample,
 * and like any field never assigned they read as null.
 */
package com.fendaria.lovepettalk.bean;

public class ContestantVoteActivityBean {
    /**
     * contestantRank : 0
     * contestantId : 10
     * contestantNum : string
     * introduction : string
     * rejectReason : string
     * activityId : 11
     * nominalVotes : string
     * name : 投票参赛app活动测试001
     * imgUrl : string
     * detailUrls : string
     */

    private String type;
    /**
     * Rank is text, and Integer.parseInt throws NumberFormatException on null or non-numeric
     * input, so check the value before sorting by rank.
     */
    private String contestantRank;
    private String contestantId;
    private String contestantNum;
    private String introduction;
    private String rejectReason;
    private String showType;
    private String mobile;
    private String activityId;
    /**
     * nominalVotes is text, so comparing two contestants by it as strings puts "9" after "10";
     * convert it to a number first to get numeric order.
     */
    private String nominalVotes;
    private String name;
    private String imgUrl;
    /**
     * detailUrls is one String rather than a list, so any splitting into several links is left to
     * whatever reads the field.
     */
    private String detailUrls;
    private String title;
    private String themeImgUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getContestantId() {
        return contestantId;
    }

    public String getContestantNum() {
        return contestantNum;
    }

    public String getContestantRank() {
        return contestantRank;
    }

    public String getDetailUrls() {
        return detailUrls;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNominalVotes() {
        return nominalVotes;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getShowType() {
        return showType;
    }

    public String getThemeImgUrl() {
        return themeImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContestantId(String contestantId) {
        this.contestantId = contestantId;
    }

    public void setContestantNum(String contestantNum) {
        this.contestantNum = contestantNum;
    }

    public void setContestantRank(String contestantRank) {
        this.contestantRank = contestantRank;
    }

    public void setDetailUrls(String detailUrls) {
        this.detailUrls = detailUrls;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNominalVotes(String nominalVotes) {
        this.nominalVotes = nominalVotes;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setThemeImgUrl(String themeImgUrl) {
        this.themeImgUrl = themeImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
