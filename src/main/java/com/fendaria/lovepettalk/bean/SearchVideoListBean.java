/*
 * Holds one video result from a search: album and video ids, corner and custom marks, a default
 * play video, image, introduction, name, play count and title. All of these are strings behind
 * plain getters and setters.
 */
package com.fendaria.lovepettalk.bean;

public class SearchVideoListBean {

    /**
     * Album id and video id are separate fields. Nothing here links a video to an album beyond
     * both being set on the same object.
     */
    private String albumId;

    /**
     * Corner marker and custom mark are kept as two independent strings, and neither falls back to
     * the other when unset.
     */
    private String cornerMarker;

    private String customMark;

    /**
     * A plain string. This class supplies no default and does not check it against videoId.
     */
    private String defaultPlayVideo;

    private String imageUrl;

    private String introduction;

    private String name;

    /**
     * The play count is held as text, so counting or sorting by it needs a parse by the caller,
     * e.g. "1200" sorts before "300" as a string.
     */
    private String playNum;

    private String title;

    private String videoId;

    public String getAlbumId() {
        return this.albumId;
    }

    public String getCornerMarker() {
        return this.cornerMarker;
    }

    public String getCustomMark() {
        return this.customMark;
    }

    public String getDefaultPlayVideo() {
        return this.defaultPlayVideo;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getName() {
        return this.name;
    }

    public String getPlayNum() {
        return this.playNum;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCornerMarker(String cornerMarker) {
        this.cornerMarker = cornerMarker;
    }

    public void setCustomMark(String customMark) {
        this.customMark = customMark;
    }

    public void setDefaultPlayVideo(String defaultPlayVideo) {
        this.defaultPlayVideo = defaultPlayVideo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
