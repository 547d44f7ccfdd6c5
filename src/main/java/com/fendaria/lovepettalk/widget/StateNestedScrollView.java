/*
 * Extends NestedScrollView to tell a listener both that the view is scrolling and that scrolling
 * has stopped. Each scroll change calls onScrolling and restarts a 200 ms delayed message, so
 * onScrollStop fires only after no scroll change has arrived for 200 ms.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StateNestedScrollView extends NestedScrollView {
    private OnScrollStatusListener getScrollStatusListener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Message 1
     * marks the end of the quiet period, and the listener is checked again on delivery because it
     * may have been cleared since.
     */
    private Handler scrollStopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (getScrollStatusListener != null)
                    getScrollStatusListener.onScrollStop();
            }
        }
    };

    public StateNestedScrollView(Context context) {
        super(context);
    }

    public StateNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending stop message so it is not delivered after the view has left its
        // window.
        scrollStopHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, nothing is scheduled, so no stop message can be pending.
        if (getScrollStatusListener != null) {
            getScrollStatusListener.onScrolling();
            // This is a debounce: changes at 0, 50 and 120 ms give a single stop call at 320 ms.
            scrollStopHandler.removeCallbacksAndMessages(null);
            scrollStopHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void setOnScrollStatusListener(OnScrollStatusListener l) {
        getScrollStatusListener = l;
    }

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }
}
