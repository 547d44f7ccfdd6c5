/*
 * Style settings for a tab indicator: text colors for normal and selected tabs, text sizes, an
 * underline's color, width and height, and optional subscript numbers. All fields except
 * subscriptNumArray have defaults, so a new instance can be used as is and each setter overrides
 * one value. Colors are ARGB ints from android.graphics.Color.
 */
package com.fendaria.lovepettalk.bean;

import android.graphics.Color;

public class IndicatorTab {
    /**
     * fontSize, SelectTextSize and unselectTextSize all default to 18; no unit conversion is
     * applied here.
     */
    private int fontSize = 18;
    /**
     * parseColor reads "#AARRGGBB", so this is white with alpha 0x8C, which is 140 of 255, about
     * 55% opacity.
     */
    private int normalColor = Color.parseColor("#8CFFFFFF");
    private int selectColor = Color.WHITE;
    private boolean isShowSubscript = false;
    /**
     * Null by default, so callers must check it before indexing.
     */
    private int[] subscriptNumArray;
    private boolean isFontScale = false;
    /**
     * Six hex digits, so parseColor treats it as a fully opaque RGB color.
     */
    private int lineColor = Color.parseColor("#FF2954");
    private int lineWidth = 20;// 下划线的 宽度
    private int lineHeight = 2; // 下划线 高度
    private int SelectTextSize = 18;
    private int unselectTextSize = 18;

    public int getFontSize() {
        return fontSize;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectColor() {
        return selectColor;
    }

    /**
     * Reads the capitalised field SelectTextSize; setSelectTextSize writes the same field.
     */
    public int getSelectTextSize() {
        return SelectTextSize;
    }

    public int[] getSubscriptNumArray() {
        return subscriptNumArray;
    }

    public int getUnselectTextSize() {
        return unselectTextSize;
    }

    public boolean isFontScale() {
        return isFontScale;
    }

    public boolean isShowSubscript() {
        return isShowSubscript;
    }

    /**
     * Writes isFontScale, which the isFontScale getter returns.
     */
    public void setFontScale(boolean fontScale) {
        isFontScale = fontScale;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setSelectTextSize(int selectTextSize) {
        SelectTextSize = selectTextSize;
    }

    public void setShowSubscript(boolean showSubscript) {
        isShowSubscript = showSubscript;
    }

    public void setSubscriptNumArray(int[] subscriptNumArray) {
        this.subscriptNumArray = subscriptNumArray;
    }

    public void setUnselectTextSize(int unselectTextSize) {
        this.unselectTextSize = unselectTextSize;
    }
}
