/*
 * Public-field record for a vote-based appraisal activity. It holds titles and images, sign-up and
 * voting windows, per-user and per-contestant limits, display switches, share texts and running
 * totals. There are no accessors and no checks, so readers see whatever value was last assigned.
 */
package com.fendaria.lovepettalk.bean;

public class AppraisalVoteActivityBean {
    public String activityId;
    public String title;
    public String themeImgUrl;
    /**
     * The vote and sign-up windows are plain strings; no format, and no start-before-end order, is
     * enforced here.
     */
    public String voteStartTime;
    public String voteEndTime;
    public String introduction;
    public String appraisalId;
    public String bgc;
    public String signUp;
    public String userVoteLimit;
    public String voteFlag;
    public String showSignNum;
    public String showVoteNum;
    public String showButton;
    public String showPv;
    public String signStartTime;
    public String signEndTime;
    public String contestantDailyVoteLimit;
    public String showRank;
    public String contestantId;
    public String shareContent;
    public String shareTitle;
    public String shareImg;
    public String type;
    /**
     * signNum is an int while voteNum and pv are doubles, so in the string form a vote total of 12
     * prints as 12.0.
     */
    public int signNum;
    public double voteNum;
    public double pv;
    public String contestantRank;

    @Override
    public String toString() {
        // shareContent, shareTitle, shareImg and type are not part of this string, and
        // contestantRank is printed without quotes even though it is a String.
        return "AppraisalVoteActivityBean{" +
                "activityId='" + activityId + '\'' +
                ", title='" + title + '\'' +
                ", themeImgUrl='" + themeImgUrl + '\'' +
                ", voteStartTime='" + voteStartTime + '\'' +
                ", voteEndTime='" + voteEndTime + '\'' +
                ", introduction='" + introduction + '\'' +
                ", appraisalId='" + appraisalId + '\'' +
                ", bgc='" + bgc + '\'' +
                ", signUp='" + signUp + '\'' +
                ", userVoteLimit='" + userVoteLimit + '\'' +
                ", voteFlag='" + voteFlag + '\'' +
                ", showSignNum='" + showSignNum + '\'' +
                ", showVoteNum='" + showVoteNum + '\'' +
                ", showButton='" + showButton + '\'' +
                ", showPv='" + showPv + '\'' +
                ", signStartTime='" + signStartTime + '\'' +
                ", signEndTime='" + signEndTime + '\'' +
                ", contestantDailyVoteLimit='" + contestantDailyVoteLimit + '\'' +
                ", signNum=" + signNum +
                ", voteNum=" + voteNum +
                ", pv=" + pv +
                ", showRank='" + showRank + '\'' +
                ", contestantRank=" + contestantRank +
                ", contestantId='" + contestantId + '\'' +
                '}';
    }
}
