/*
 * Lets the user drag an image inside its parent and still tap it. onMeasure caches the view's and
 * parent's sizes. onTouchEvent moves the view by the finger's offset from the press point, clamped
 * to the parent, and placeView fixes the new spot as RelativeLayout margins. A gesture that never
 * moves more than 10 pixels on either axis is reported as a click on release.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class DraggableImageView extends AppCompatImageView {

    private final String TAG = DraggableImageView.class.getSimpleName();
    private Context context;
    /**
     * These sizes are refreshed by onMeasure and read by onTouchEvent as the bounds for clamping.
     */
    private int viewWidth;
    private int viewHeight;
    private int parentHeight;
    /**
     * The press point is in the view's own coordinates, and later move events are measured against
     * it.
     */
    private float downY;
    private int parentWidth;
    private float downX;
    /**
     * Set on the first move past the threshold and cleared on each press; it decides whether the
     * release is a click.
     */
    private boolean dragging = false;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Pins the view's top-left corner at (l, t) through margins, with size r - l by b - t; -1 is
     * the value RelativeLayout uses for a true rule.
     */
    private void placeView(View view, int l, int t, int r, int b) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(r - l, b - t);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        lp.setMargins(l, t, 0, 0);
        view.setLayoutParams(lp);
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    public boolean isDrag(){
        return dragging;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        ViewGroup parentView = (ViewGroup) getParent();
        parentWidth = parentView.getWidth();
        parentHeight = parentView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX() - downX;
                final float y = event.getY() - downY;
                // Moves of 10 pixels or less on both axes are ignored, so a slightly shaky tap
                // still ends as a click.
                if (Math.abs(x) > 10 || Math.abs(y) > 10) {
                    dragging = true;
                    // With parent width 1080, view width 200, getLeft 900 and x 50, left becomes
                    // 950 and right becomes 1150. That is past 1080, so right is clamped to 1080
                    // and left to 880.
                    int left = (int) (getLeft() + x);
                    int right = left + viewWidth;
                    if (left < 0) {
                        left = 0;
                        right = left + viewWidth;
                    } else if (right > parentWidth) {
                        right = parentWidth;
                        left = right - viewWidth;
                    }
                    int top = (int) (getTop() + y);
                    int bottom = top + viewHeight;
                    if (top < 0) {
                        top = 0;
                        bottom = top + viewHeight;
                    } else if (bottom > parentHeight) {
                        bottom = parentHeight;
                        top = bottom - viewHeight;
                    }
                    placeView(this, left, top, right, bottom);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    callOnClick();
                }
                break;

            default:
                break;
        }
        return true;
    }
}
