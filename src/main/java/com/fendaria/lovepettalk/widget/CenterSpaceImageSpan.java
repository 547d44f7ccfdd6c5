/*
 * Draws an inline image in text, centred vertically on the line's text and padded on both sides.
 * getSize widens the span by leftPadding and rightPadding so the surrounding text makes room. draw
 * shifts the image right by leftPadding and puts its middle at the midpoint between the font's
 * ascent and descent.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CenterSpaceImageSpan extends ImageSpan {
    private final int leftPadding;
    private final int rightPadding;

    public CenterSpaceImageSpan(Context context, @DrawableRes int resourceId) {
        this(context, resourceId, 0, 0);
    }

    public CenterSpaceImageSpan(Context context, @DrawableRes int resourceId, int leftPadding, int rightPadding) {
        super(context, resourceId);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float translationX = x + leftPadding;
        // The text centre is y plus (ascent + descent) / 2, minus half the drawable's bottom
        // bound; for example, y 100, ascent -30 and descent 10 give a centre of 90, so a drawable
        // with bottom 40 is drawn from 70 to 110.
        int transY = ((y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2) - drawable.getBounds().bottom / 2;
        // save and restore keep this translation from carrying over to later drawing on the
        // canvas.
        canvas.save();
        canvas.translate(translationX, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is the image width from ImageSpan plus both paddings; for example, 40 plus 4
        // and 6 gives 50.
        return leftPadding + super.getSize(paint, text, start, end, fm) + rightPadding;
    }


    // 在需要时解除弱引用
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    // 弱引用持有的可绘制资源
    private WeakReference<Drawable> cachedDrawable;

}
