/*
 * Describes one long-video album page in full: its name, description, cover image, marks and play
 * count. It also holds four lists of related data (the album's videos, recommended albums, linked
 * goods and linked doctors), each a static nested type defined below. The object only stores what
 * it is given, so videoTotalCount is never compared with the size of videoList, and a list that
 * was never set reads as null. VideoListBean adds a boolean isPlaying that starts false.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class LongVideoDetailBean {
    private String albumName;
    private String content;
    private String cornerMark;
    private String customMark;
    /**
     * doctorList, goodsList, recommendList and videoList are stored and returned as the same
     * references, so edits made through a getter's list change this object.
     */
    private List<DoctorListBean> doctorList;
    private List<GoodsListBean> goodsList;
    private String imageUrl;
    /**
     * playCount is text here, as in LongVideoBean, so it can only be shown as given rather than
     * counted.
     */
    private String playCount;
    private List<RecommendListBean> recommendList;
    /**
     * status and videoStyle are bare ints with no codes defined here. Both read 0 when unset,
     * which cannot be told apart from a real 0.
     */
    private int status;
    private List<VideoListBean> videoList;
    private int videoStyle;
    /**
     * A boxed Integer, unlike the other numbers, so it stays null when absent, and auto-unboxing
     * it into an int would throw NullPointerException.
     */
    private Integer videoTotalCount;

    public String getAlbumName() {
        return albumName;
    }

    public String getContent() {
        return content;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getCustomMark() {
        return customMark;
    }

    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlayCount() {
        return playCount;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public int getStatus() {
        return status;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public Integer getVideoTotalCount() {
        return videoTotalCount;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCustomMark(String customMark) {
        this.customMark = customMark;
    }

    public void setDoctorList(List<DoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public void setVideoTotalCount(Integer videoTotalCount) {
        this.videoTotalCount = videoTotalCount;
    }

    /**
     * A smaller album card for the recommended list, with the same fields as LongVideoBean except
     * customMark. Because it is a distinct type, a LongVideoBean cannot be passed where this is
     * expected.
     */
    public static class RecommendListBean {
        private String albumId;
        private String content;
        private String cornerMark;
        private String image;
        private String name;
        private String playCount;

        public String getAlbumId() {
            return albumId;
        }

        public String getContent() {
            return content;
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }
    }

    /**
     * A product linked to the album. price is a String while sellCount is an int, so price needs
     * parsing before any arithmetic, and an unset sellCount shows as 0.
     */
    public static class GoodsListBean {
        private String goodsId;
        private String image;
        private String name;
        private String price;
        private int sellCount;

        public String getGoodsId() {
            return goodsId;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getSellCount() {
            return sellCount;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }
    }

    /**
     * The fields are public and also have getters and setters, so either route reads or writes the
     * same value.
     */
    public static class DoctorLabelListBean {

        public String labelId;
        public String labelName;

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * One doctor linked to the album, with a nested list of DoctorLabelListBean tags that stays
     * null until set.
     */
    public static class DoctorListBean {
        private String doctorId;
        private List<DoctorLabelListBean> doctorLabelList;
        private String doctorLevel;
        private String image;
        /**
         * An int flag rather than a boolean, so values other than 0 and 1 are stored as given, and
         * a check for == 1 and a check for != 0 give different answers on them.
         */
        private int isExclusive;
        private String name;
        /**
         * Kept as a String, so leading zeros or letters in the number are preserved exactly.
         */
        private String practiceNumber;

        public String getDoctorId() {
            return doctorId;
        }

        public List<DoctorLabelListBean> getDoctorLabelList() {
            return doctorLabelList;
        }

        public String getDoctorLevel() {
            return doctorLevel;
        }

        public String getImage() {
            return image;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public String getName() {
            return name;
        }

        public String getPracticeNumber() {
            return practiceNumber;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorLabelList(List<DoctorLabelListBean> doctorLabelList) {
            this.doctorLabelList = doctorLabelList;
        }

        public void setDoctorLevel(String doctorLevel) {
            this.doctorLevel = doctorLevel;
        }

        public void setImage(String image) {
            this.image = image;
        }

        //是否是平台转诊医生,返回1则是  return：0：不符合，1：符合
        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPracticeNumber(String practiceNumber) {
            this.practiceNumber = practiceNumber;
        }
    }

    /**
     * One video in the album. playLimitType, playUrl and videoId describe the entry, while
     * isPlaying is an extra boolean that starts false.
     */
    public static class VideoListBean {

        private String image;
        private String name;
        private int playLimitType;//是否是会员（1表示会员，0表示非会员）
        private String playUrl;
        private String videoId;
        /**
         * Exposed through isPlaying() and setPlaying(), so by JavaBeans rules the property is
         * named playing, while anything that maps by field name sees isPlaying.
         */
        private boolean isPlaying;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPlayLimitType() {
            return playLimitType;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayLimitType(int playLimitType) {
            this.playLimitType = playLimitType;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        /**
         * Assigns without this. because the parameter name playing differs from the field name.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
