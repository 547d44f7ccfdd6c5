/*
 * Mutable record of eleven string values for one recommendation slot. These are the position id,
 * title, content text, image reference and update text, along with item, album and video ids, a
 * corner marker, a play count and a default-play value. Each field has a matching getter and
 * setter that pass the value through untouched. Nothing is validated or parsed, and every field is
 * null until set.
 */
package com.fendaria.lovepettalk.bean;

public class AlbumBean {
    private String recommendPositionId;
    private String recommendPositionTitle;
    private String recommendPositionContent;
    private String recommendPositionImageUrl;
    private String recommendUpdateInfo;
    /**
     * recommendItemId, videoId and albumId are independent fields; setting one neither fills nor
     * clears the others.
     */
    private String recommendItemId;
    private String cornerMarker;
    /**
     * The play count is held as text, so a caller that needs arithmetic must parse it and handle
     * null or non-numeric content itself.
     */
    private String playNum;
    /**
     * A String, not a boolean; any meaning given to its contents is decided outside this class.
     */
    private String defaultPlayVideo;
    private String videoId;
    private String albumId;

    public String getAlbumId() {
        return albumId;
    }

    public String getCornerMarker() {
        return cornerMarker;
    }

    public String getDefaultPlayVideo() {
        return defaultPlayVideo;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getRecommendItemId() {
        return recommendItemId;
    }

    public String getRecommendPositionContent() {
        return recommendPositionContent;
    }

    public String getRecommendPositionId() {
        return recommendPositionId;
    }

    public String getRecommendPositionImageUrl() {
        return recommendPositionImageUrl;
    }

    public String getRecommendPositionTitle() {
        return recommendPositionTitle;
    }

    public String getRecommendUpdateInfo() {
        return recommendUpdateInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCornerMarker(String cornerMarker) {
        this.cornerMarker = cornerMarker;
    }

    public void setDefaultPlayVideo(String defaultPlayVideo) {
        this.defaultPlayVideo = defaultPlayVideo;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setRecommendItemId(String recommendItemId) {
        this.recommendItemId = recommendItemId;
    }

    public void setRecommendPositionContent(String recommendPositionContent) {
        this.recommendPositionContent = recommendPositionContent;
    }

    public void setRecommendPositionId(String recommendPositionId) {
        this.recommendPositionId = recommendPositionId;
    }

    public void setRecommendPositionImageUrl(String recommendPositionImageUrl) {
        this.recommendPositionImageUrl = recommendPositionImageUrl;
    }

    public void setRecommendPositionTitle(String recommendPositionTitle) {
        this.recommendPositionTitle = recommendPositionTitle;
    }

    public void setRecommendUpdateInfo(String recommendUpdateInfo) {
        this.recommendUpdateInfo = recommendUpdateInfo;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
