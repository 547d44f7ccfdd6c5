/*
 * Gives text a slightly heavier weight by stroking glyph outlines on top of the fill, with the
 * stroke width applied to the TextView's own paint just before each draw.
 */
package com.fendaria.lib.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn half bold ("medium"): the glyphs get a thin stroke instead of the full bold
 * typeface.
 */
public class MediumBoldTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels, not scaled by screen density.
     */
    private float strokeWidth = 0.8f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param strokeWidth 描边宽度，像素；0 为普通字重
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Set on every draw because the paint belongs to the TextView and may be changed
        // elsewhere; a width of 0 or less switches back to plain fill.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(strokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
