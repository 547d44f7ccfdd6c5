/* Stand-in for SuperTextView (com.coorchice.library, JitPack only, not served by any registry here): only the members this app calls. */
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fendaria.lib.R;

/**
 * TextView that draws a rounded, filled (and optionally stroked) background behind its text.
 * XML attributes (styleable SuperTextView): stv_corner, stv_solid, stv_stroke_width,
 * stv_stroke_color.
 */
public class SuperTextView extends AppCompatTextView {

    private float corner;
    private int solid;
    private float strokeWidth;
    private int strokeColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView, defStyleAttr, 0);
            corner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0);
            solid = a.getColor(R.styleable.SuperTextView_stv_solid, 0);
            strokeWidth = a.getDimension(R.styleable.SuperTextView_stv_stroke_width, 0);
            strokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, 0);
            a.recycle();
        }
    }

    /**
     * @param solid fill colour of the background, 0 for none
     */
    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        invalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    /**
     * @param corner corner radius in px
     */
    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = Math.min(corner, Math.min(rect.width(), rect.height()) / 2);
        if (solid != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
