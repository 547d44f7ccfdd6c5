/*
 * Public-field record for a vote between options. It holds activity text and an image, a
 * participant count and ratio, whether the user has voted, and a list of options. Each option
 * carries its own id, name, count, chosen marker, image and a list of strings.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class BinaryVoteActivityBean {
    public int participateNum;
    /**
     * ratio is an int, so it can only hold whole numbers.
     */
    public int ratio;
    /**
     * hasImage and hasVoted are strings, not booleans, so comparisons must match the exact text
     * stored.
     */
    public String hasImage;
    public String themeImgUrl;
    public String hasVoted;
    public String type;
    public String introduction;
    public String title;
    public List<OptionListBean> optionList;

    @Override
    public String toString() {
        return "BinaryVoteActivityBean{" +
                "participateNum=" + participateNum +
                ", ratio=" + ratio +
                ", hasImage='" + hasImage + '\'' +
                ", themeImgUrl='" + themeImgUrl + '\'' +
                ", hasVoted='" + hasVoted + '\'' +
                ", type='" + type + '\'' +
                ", introduction='" + introduction + '\'' +
                ", title='" + title + '\'' +
                ", optionList=" + optionList +
                '}';
    }

    /**
     * Static nested class, so options can be built without an outer instance. optionNum and
     * isChosen are text as well, not numbers or booleans.
     */
    public static class OptionListBean {
        public String optionId;
        public String optionName;
        public String optionNum;
        public String isChosen;
        public String optionImg;
        public List<String> voteHeadList;

        @Override
        public String toString() {
            return "OptionListBean{" +
                    "optionId='" + optionId + '\'' +
                    ", optionName='" + optionName + '\'' +
                    ", optionNum='" + optionNum + '\'' +
                    ", isChosen='" + isChosen + '\'' +
                    ", optionImg='" + optionImg + '\'' +
                    ", voteHeadList=" + voteHeadList +
                    '}';
        }
    }
}
