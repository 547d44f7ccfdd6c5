/*
 * Draws the image inside a clip path and then strokes an optional border on top. Corner and border
 * sizes come from XML in px or from the public setters, which convert dp to px and invalidate.
 * onDraw rebuilds the path from the current fields on every frame, so no other call is needed
 * after a setter. A circle uses the shorter side as its diameter; otherwise each corner uses its
 * own radius when above 0 and cornerRadius when not.
 */
package com.fendaria.lib.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fendaria.lib.R;

/**
 * ImageView that clips its picture to a circle or to a rectangle with rounded corners (each
 * corner may have its own radius) and can draw a border around it. Sizes given to the setters
 * are in dp.
 * <p>
 * XML attributes (styleable NiceImageView): niv_is_circle, niv_corner_radius,
 * niv_corner_top_left_radius, niv_corner_top_right_radius, niv_corner_bottom_left_radius,
 * niv_corner_bottom_right_radius, niv_border_width, niv_border_color.
 */
public class NiceImageView extends AppCompatImageView {

    private boolean isCircle;
    private int borderWidth;   //px
    private int borderColor = Color.WHITE;
    private int cornerRadius;  //px，四个角统一的圆角
    /**
     * Per-corner radii in px, where 0 means the corner falls back to cornerRadius.
     */
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;

    /**
     * The clip path, rect and radii are reused across frames, so building the clip allocates
     * nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes all radii and the border width stay 0, so the clip is a plain
        // rectangle and no border is drawn.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
            isCircle = a.getBoolean(R.styleable.NiceImageView_niv_is_circle, isCircle);
            // getDimensionPixelSize already converts XML dimensions to px, so these values do not
            // go through dp().
            cornerRadius = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_corner_radius, cornerRadius);
            cornerTopLeftRadius = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_corner_top_left_radius, 0);
            cornerTopRightRadius = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_corner_top_right_radius, 0);
            cornerBottomLeftRadius = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_corner_bottom_left_radius, 0);
            cornerBottomRightRadius = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_corner_bottom_right_radius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_border_width, 0);
            borderColor = a.getColor(R.styleable.NiceImageView_niv_border_color, borderColor);
            a.recycle();
        }
        // STROKE draws only the outline. Its width and colour are set on each frame in onDraw.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the radius used for every corner that has no radius of its own, in px.
     */
    protected void setDefaultCornerRadiusPx(int radius) {
        cornerRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With a zero width or height there is no shape to build, so the image is drawn unclipped.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // A stroke is centred on its path, so the border rect is inset by half the width to keep
        // the stroke inside the view. For example, a 4 px border on a 100x60 view gives a rect
        // from 2,2 to 98,58.
        float half = borderWidth / 2f;
        rect.set(half, half, w - half, h - half);
        if (isCircle) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            fillRadii();
            // The clip uses the full view bounds, while the border uses the inset rect with the
            // same radii.
            clipPath.addRoundRect(0, 0, w, h, radii, Path.Direction.CW);
        }
        // Saving and restoring keeps the clip from applying to the border drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // 边框
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            if (isCircle) {
                // Taking half the stroke off the radius puts the border's outer edge on the clip
                // circle. A 100 px square with a 6 px border gets radius 50 - 3 = 47.
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
            } else {
                Path border = new Path();
                border.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.drawPath(border, borderPaint);
            }
        }
    }

    /**
     * @return true if any corner has a radius
     */
    protected boolean hasCorners() {
        return cornerRadius > 0 || cornerTopLeftRadius > 0 || cornerTopRightRadius > 0
                || cornerBottomLeftRadius > 0 || cornerBottomRightRadius > 0;
    }

    private void fillRadii() {
        // Path.addRoundRect reads the radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. For example, cornerRadius 16 with top-left 0 gives 16 on
        // every corner.
        float tl = cornerTopLeftRadius > 0 ? cornerTopLeftRadius : cornerRadius;
        float tr = cornerTopRightRadius > 0 ? cornerTopRightRadius : cornerRadius;
        float br = cornerBottomRightRadius > 0 ? cornerBottomRightRadius : cornerRadius;
        float bl = cornerBottomLeftRadius > 0 ? cornerBottomLeftRadius : cornerRadius;
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;
    }

    /**
     * Rounds to the nearest px: at density 2.625, dp(3) = (int)(7.875 + 0.5) = 8.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isCircle() {
        return isCircle;
    }

    /**
     * Named like the getter but sets the flag. invalidate() redraws the view with the new shape.
     */
    public void isCircle(boolean isCircle) {
        this.isCircle = isCircle;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // Takes dp and converts it to px, unlike setDefaultCornerRadiusPx, which takes px
        // directly.
        this.borderWidth = dp(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp(cornerRadius);
        invalidate();
    }

    public void setCornerTopLeftRadius(int radius) {
        this.cornerTopLeftRadius = dp(radius);
        invalidate();
    }

    public void setCornerTopRightRadius(int radius) {
        this.cornerTopRightRadius = dp(radius);
        invalidate();
    }

    public void setCornerBottomLeftRadius(int radius) {
        this.cornerBottomLeftRadius = dp(radius);
        invalidate();
    }

    public void setCornerBottomRightRadius(int radius) {
        this.cornerBottomRightRadius = dp(radius);
        invalidate();
    }
}
