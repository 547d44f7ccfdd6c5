/*
 * Carries display settings for a row: title, picture url or resource, line visibility flags and a
 * right-side title.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 有子标题+更多箭头右箭头的UI实体Bean
 */

public class SubTitleMoreBean {

    public String title;
    public String titlePicUrl;
    public int titlePicRes;
    public boolean isVisibleLeftLine;
    public boolean isVisibleBottomLine;
    public String rightTitle;
}
