package com.fendaria.lib.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    /**
     * Whether the percentage text is drawn.
     */
    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    private int max = 100;
    private int progress;
    private int reachedColor = Color.parseColor("#FF8840");
    private int unreachedColor = Color.parseColor("#E5E5E5");
    private int textColor = Color.parseColor("#FF8840");
    private boolean textVisible = true;
    private final float barHeight;
    private final float textSize;
    private final float textOffset;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        barHeight = 3 * density;
        textSize = 11 * scaled;
        textOffset = 4 * density;
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.max(textSize, barHeight) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float fraction = max > 0 ? Math.min(1f, progress / (float) max) : 0f;
        String text = (int) (fraction * 100) + "%";
        textPaint.setColor(textColor);
        float textWidth = textVisible ? textPaint.measureText(text) : 0;
        float usable = right - left - (textVisible ? textWidth + 2 * textOffset : 0);
        float reachedEnd = left + usable * fraction;

        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(unreachedColor);
        if (reachedEnd > left) {
            rect.set(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2);
            canvas.drawRect(rect, reachedPaint);
        }
        float unreachedStart = textVisible ? reachedEnd + textWidth + 2 * textOffset : reachedEnd;
        if (unreachedStart < right) {
            rect.set(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2);
            canvas.drawRect(rect, unreachedPaint);
        }
        if (textVisible) {
            float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, reachedEnd + textOffset, baseline, textPaint);
        }
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public void incrementProgressBy(int by) {
        setProgress(getProgress() + by);
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        this.textVisible = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    public void setReachedBarColor(int color) {
        this.reachedColor = color;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        this.unreachedColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        this.textColor = color;
        invalidate();
    }
}
