/*
 * Builds one TextView per entry of LETTERS, so child i always shows LETTERS[i], and maps a touch's
 * height on the bar to one of those children. selectIndex is the state shared by both paths: a
 * touch and a call to OnItemScrollUpdateText both go through select, which recolours every child.
 * A touch reports only when the index differs from selectIndex, so a letter already highlighted by
 * the list's scrolling is not reported again. Without a listener set through setSideBarLayout,
 * touches still move the highlight but report nothing.
 */
package com.fendaria.lovepettalk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical letter index ("热", A–Z, "#") beside an A–Z list. Touching or sliding over it reports
 * the letter under the finger once per change; the list can in turn highlight the letter of its
 * top row through OnItemScrollUpdateText.
 */
public class SideBarLayout extends LinearLayout {

    private static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int TEXT_COLOR = Color.parseColor("#4F5266");
    private static final int SELECT_TEXT_COLOR = Color.parseColor("#00D6DC");

    private SideBarTouchListener touchListener;
    /**
     * Index of the highlighted letter, -1 for none.
     */
    private int selectIndex = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        for (String letter : LETTERS) {
            TextView textView = new TextView(context);
            textView.setText(letter);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(TEXT_COLOR);
            // Every letter gets the same weight, so spare height is shared evenly, roughly
            // matching the equal slices that onTouchEvent divides the height into.
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setSideBarLayout(SideBarTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Highlights letter without reporting it. Letters not on the bar clear the highlight.
     */
    public void OnItemScrollUpdateText(String letter) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                index = i;
                break;
            }
        }
        select(index);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 根据手指位置算出字母
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Turns the finger's height into a slice of the bar, then clamps it: with a height
                // of 560 and 28 letters, y = 100 gives 100 / 560 * 28 = 5, which is "E". A move
                // below the bar gives 28 or more and becomes 27 ("#"); one above it truncates to 0
                // or goes negative and becomes 0 ("热").
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reports only changes, so sliding within one letter's slice calls the listener
                // once.
                if (index != selectIndex) {
                    select(index);
                    if (touchListener != null) {
                        touchListener.onTouchLetterChange(LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes the following ACTION_MOVE events arrive
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because the constructor adds only TextViews, in LETTERS order.
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(i == index ? SELECT_TEXT_COLOR : TEXT_COLOR);
            // An index of -1 matches no child, so every letter goes back to the plain colour and
            // weight.
            textView.getPaint().setFakeBoldText(i == index);
            textView.invalidate();
        }
    }

    /**
     * Told the letter under the finger whenever it changes.
     */
    public interface SideBarTouchListener {
        void onTouchLetterChange(String letter);
    }
}
