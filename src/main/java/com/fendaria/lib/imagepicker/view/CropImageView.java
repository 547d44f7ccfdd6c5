/*
 * Scales the bitmap through one Matrix so it covers a centred focus rectangle, and lets one-finger
 * drags and pinches edit that matrix, after which keepCovering pulls the picture back so no part
 * of the frame shows empty. resetMatrix recomputes the frame and a fitting matrix whenever the
 * bitmap, frame size or view size changes. onDraw darkens everything outside the frame.
 * getCropBitmap replays the same matrix, shifted to the frame's corner and scaled to the output
 * size, to render what the frame shows.
 */
package com.fendaria.lib.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture behind a focus frame (rectangle or circle). The user drags and pinches the
 * picture; it always covers the frame. {@link #getCropBitmap(int, int, boolean)} returns the part
 * of the picture inside the frame.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Shape of the focus frame.
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style style = Style.RECTANGLE;
    private int focusWidth = 250;
    private int focusHeight = 250;
    /**
     * In view coordinates; stays empty until the view has a size, and the methods below treat an
     * empty rect as not laid out yet.
     */
    private final RectF focusRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes the view draw with setImageMatrix; other types compute
        // their own matrix.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0xAF000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus point keeps the spot between the fingers in
                // place; keepCovering then undoes any shrink below the frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepCovering();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public Style getFocusStyle() {
        return style;
    }

    /**
     * Sets the frame size in px; a frame larger than the view is shrunk to fit, keeping its
     * aspect ratio.
     */
    public void setFocusWidth(int width) {
        this.focusWidth = width;
        resetMatrix();
    }

    public void setFocusHeight(int height) {
        this.focusHeight = height;
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void computeFocusRect() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float fw = focusWidth;
        float fh = focusHeight;
        // The frame is kept within 90% of each view side and the factor is capped at 1 so it never
        // grows: a 300x600 view with a 280x280 frame gives min(270/280, 540/280) = 0.964, a
        // 270x270 frame.
        float shrink = Math.min(1f, Math.min(w * 0.9f / fw, h * 0.9f / fh));
        fw *= shrink;
        fh *= shrink;
        focusRect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    /**
     * 图片缩放到刚好覆盖裁剪框并居中
     */
    private void resetMatrix() {
        computeFocusRect();
        if (bitmap == null || focusRect.isEmpty()) return;
        // The larger ratio makes the picture cover the frame: a 1000x500 bitmap in a 270x270 frame
        // gives max(0.27, 0.54) = 0.54, so 540x270; the smaller ratio would leave gaps.
        float scale = Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Shifts after scaling so the scaled picture's centre lands on the frame's centre, e.g.
        // 540 wide means starting 270 left of it.
        matrix.postTranslate(focusRect.centerX() - bitmap.getWidth() * scale / 2,
                focusRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * Moves and, if needed, enlarges the picture so it covers the whole frame.
     */
    private void keepCovering() {
        if (bitmap == null) return;
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        if (shown.width() < focusRect.width() || shown.height() < focusRect.height()) {
            // Enlarges about the frame centre, then maps the bounds again because the scale moved
            // every edge.
            float s = Math.max(focusRect.width() / shown.width(), focusRect.height() / shown.height());
            matrix.postScale(s, s, focusRect.centerX(), focusRect.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the frame, at most one check per axis can fire,
        // so the later one never overrides a needed shift.
        if (shown.left > focusRect.left) dx = focusRect.left - shown.left;
        if (shown.right < focusRect.right) dx = focusRect.right - shown.right;
        if (shown.top > focusRect.top) dy = focusRect.top - shown.top;
        if (shown.bottom < focusRect.bottom) dy = focusRect.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Tracking the finger that stays down keeps the next drag delta from jumping to
                // the lifted finger's spot.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // The last position is updated even while pinching, so a drag that follows a pinch
                // starts from where the finger is now.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovering();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) return;
        // 裁剪框外的半透明遮罩
        maskPath.reset();
        // With EVEN_ODD the frame shape, lying inside the full-view rectangle, is covered twice
        // and so stays unfilled, leaving a clear hole in the mask.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            float r = Math.min(focusRect.width(), focusRect.height()) / 2;
            maskPath.addCircle(focusRect.centerX(), focusRect.centerY(), r, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), r, borderPaint);
        } else {
            maskPath.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * @param expectedWidth   width of the result in px
     * @param expectedHeight  height of the result in px
     * @param isSaveRectangle true: keep a rectangle even for a circle frame
     * @return the part of the picture inside the frame, scaled to the expected size, or null
     * without a picture
     */
    public Bitmap getCropBitmap(int expectedWidth, int expectedHeight, boolean isSaveRectangle) {
        if (bitmap == null) return null;
        // Before layout the frame is computed on demand; if it is still empty, the whole bitmap
        // with an identity matrix is used, which also changes the view's own frame and matrix.
        if (focusRect.isEmpty()) computeFocusRect();
        if (focusRect.isEmpty()) {
            focusRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.reset();
        }
        // Bitmap.createBitmap rejects sizes below 1, hence the clamp.
        Bitmap out = Bitmap.createBitmap(Math.max(1, expectedWidth), Math.max(1, expectedHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix(matrix);
        // Moving the frame's corner to 0,0 and scaling by output over frame size maps the frame
        // onto the whole output: a 270-wide frame into 800 px scales by about 2.96.
        m.postTranslate(-focusRect.left, -focusRect.top);
        m.postScale(out.getWidth() / focusRect.width(), out.getHeight() / focusRect.height());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, m, paint);
        if (style == Style.CIRCLE && !isSaveRectangle) {
            Bitmap circle = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(circle);
            c.drawCircle(out.getWidth() / 2f, out.getHeight() / 2f, Math.min(out.getWidth(), out.getHeight()) / 2f, paint);
            // SRC_IN keeps the cropped pixels only where the circle was drawn, leaving the corners
            // transparent; the mode is set after the circle so the circle itself draws normally.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(out, 0, 0, paint);
            out.recycle();
            return circle;
        }
        return out;
    }
}
