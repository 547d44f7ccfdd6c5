/*
 * Computes the drawText baseline that centers text vertically on a given y.
 */
package com.fendaria.lib.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 文字绘制辅助
 */
public final class TextDrawUtils {

    private TextDrawUtils() {
    }

    /**
     * 让文字竖直居中于 centerY 时，drawText 需要的基线 y 坐标
     */
    public static float getTextBaseLineByCenter(int centerY, TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Font metric top is negative and bottom is positive, both measured from the baseline.
        // With top -30 and bottom 10, the baseline sits at centerY + 10 and the text spans centerY
        // - 20 to centerY + 20.
        return centerY - (fm.bottom + fm.top) / 2f;
    }
}
