/*
 * Lays out a fixed-height title bar inside a FrameLayout: a centred single-line title plus two
 * horizontal rows pinned to the start and end edges, all built in the constructor. Menu views are
 * added to these rows in call order and also kept in two lists so callers can fetch them by index;
 * the left list always starts with the back arrow drawn by the nested drawable. Sizes come from
 * dp, which rounds the density-scaled value to the nearest pixel.
 */
package com.fendaria.lib.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar with menu views on the left (a back arrow by default), a centred title and menu
 * views on the right. The views are built in code.
 */
public class SToolbar extends FrameLayout {

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView titleView;
    /**
     * Follow the children of leftLayout and rightLayout in add order; nothing removes from them,
     * so indexes stay stable.
     */
    private final List<View> leftMenus = new ArrayList<>();
    private final List<View> rightMenus = new ArrayList<>();

    public SToolbar(Context context) {
        this(context, null);
    }

    public SToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 44dp is the minimum height and the height of the title and both rows; e.g. at density 3
        // dp(44) gives 132px.
        int height = dp(44);
        setMinimumHeight(height);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // Added first, so the menu rows are drawn over the title where a long title reaches them.
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                Gravity.START | Gravity.CENTER_VERTICAL));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // 默认左侧返回箭头
        ImageView back = new ImageView(context);
        // The 2dp stroke is converted to pixels here, so line thickness scales with density while
        // the shape follows the drawable bounds.
        back.setImageDrawable(new BackArrowDrawable(dp(2)));
        // With this padding the 44dp square leaves a 16dp by 20dp area into which the arrow
        // drawable is fitted.
        back.setPadding(dp(14), dp(12), dp(14), dp(12));
        // Going through addLeftMenuView makes the arrow index 0 of the left menus.
        addLeftMenuView(back);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void addLeftMenuView(View view) {
        leftMenus.add(view);
        // Left menu views are forced to 44dp squares, unlike right ones.
        leftLayout.addView(view, new LinearLayout.LayoutParams(dp(44), dp(44)));
    }

    public void addRightMenuView(View view) {
        rightMenus.add(view);
        // Right menu views keep their own width and fill the row height.
        rightLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param index 0 is the back arrow
     * @return the left menu view at {@code index}
     */
    public View getLeftMenuView(int index) {
        // List.get throws IndexOutOfBoundsException for an index not yet added.
        return leftMenus.get(index);
    }

    public View getRightMenuView(int index) {
        return rightMenus.get(index);
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds positive values to nearest; e.g. 14 at density
        // 1.75 is 24.5, plus 0.5 gives 25.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A "<" arrow stroked in the given width.
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrowDrawable(float strokeWidth) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Points are fractions of the bounds: tip at 30% across and mid-height, arm ends at
            // 65% across and 20% and 80% down, so the arrow fits any bounds size.
            float w = getBounds().width();
            float h = getBounds().height();
            float l = getBounds().left;
            float t = getBounds().top;
            // The path is reused across draws, so it is cleared before the three points are added.
            path.reset();
            path.moveTo(l + w * 0.65f, t + h * 0.2f);
            path.lineTo(l + w * 0.3f, t + h * 0.5f);
            path.lineTo(l + w * 0.65f, t + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // A fixed 48px; the drawn shape follows the bounds it is given, not this size.
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the stroked line is painted and the rest of the bounds
            // stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
