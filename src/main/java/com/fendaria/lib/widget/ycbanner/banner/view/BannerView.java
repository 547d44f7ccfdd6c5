/*
 * Hosts a full-size ViewPager plus an optional indicator view at the bottom, and drives auto play
 * with a main-looper Handler that reposts playTask every playDelay milliseconds. Page positions
 * become item positions by a modulo of the real count, which is the item count for a loop adapter
 * and the page count otherwise. startPlay clears any pending task before posting, so repeated
 * calls from touch, attach, visibility, data and delay changes never stack tasks. onDataChanged
 * recentres a loop adapter, rebuilds the indicator and restarts play.
 */
package com.fendaria.lib.widget.ycbanner.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendaria.lib.widget.ycbanner.banner.adapter.AbsLoopPagerAdapter;
import com.fendaria.lib.widget.ycbanner.banner.hintview.HintView;

/**
 * Banner: a {@link ViewPager} that turns to the next page every play delay, with a page
 * indicator at the bottom. A tap on a page calls the {@link OnBannerClickListener} with the
 * item position. Touching the banner pauses the auto play.
 */
public class BannerView extends RelativeLayout {

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Kept as a View for layout; used as a HintView only when it also implements that interface.
     */
    private View hintView;
    private boolean showHintView = true;
    /**
     * 0 or less disables auto play; starts at 0.
     */
    private int playDelay;
    private OnBannerClickListener onBannerClickListener;
    /**
     * Bound to the main looper so playTask moves the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so a delay set to 0 or an adapter shrunk to one page ends the
            // chain.
            if (adapter != null && adapter.getCount() > 1 && playDelay > 0) {
                int next = viewPager.getCurrentItem() + 1;
                // A non-loop adapter wraps from the last page to 0; a loop adapter just moves
                // forward. E.g. 3 static pages at item 2 go to 0, a loop at page 150000 goes to
                // 150001.
                if (!(adapter instanceof AbsLoopPagerAdapter) && next >= adapter.getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                // Reposts itself only after a turn, so the chain ends once the condition fails.
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // A view needs an id for the hierarchy to save and restore its state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator gets the item index, not the raw page; e.g. page 150001 with 3
                // items marks item 1.
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(getRealPosition(position));
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Guarded because a tap can come before an adapter is set or while it is empty;
                // returning false leaves the tap to the pager and its pages.
                if (onBannerClickListener != null && adapter != null && adapter.getCount() > 0) {
                    onBannerClickListener.onItemClick(getRealPosition(viewPager.getCurrentItem()));
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed every event reaching the banner before the children see it, so taps are detected
        // even when a page consumes touches.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Play pauses from finger down and restarts after up or cancel with a full delay,
                // so a page does not turn under the finger.
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Called by the loop adapter when its data changed: resets the page and the indicator.
     */
    public void onDataChanged() {
        if (adapter == null) return;
        if (adapter instanceof AbsLoopPagerAdapter) {
            // Jumps without animation to the middle page showing item 0, so the user can swipe
            // backward as well as forward.
            viewPager.setCurrentItem(((AbsLoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
        startPlay();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private int getRealCount() {
        if (adapter instanceof AbsLoopPagerAdapter) {
            return ((AbsLoopPagerAdapter) adapter).getRealCount();
        }
        // Non-loop adapters use their page count directly; no adapter means 0.
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getRealPosition(int position) {
        int real = getRealCount();
        // Zero real items map to 0 to avoid a division by zero.
        return real == 0 ? 0 : position % real;
    }

    /**
     * @param hintView a {@link HintView} that is a View
     */
    public void setHintView(HintView hintView) {
        // The old indicator is removed even when the new one is rejected.
        if (this.hintView != null) removeView(this.hintView);
        // Anything that is not a View, null included, leaves the banner without an indicator.
        if (!(hintView instanceof View)) {
            this.hintView = null;
            return;
        }
        this.hintView = (View) hintView;
        // Full width at the bottom; the gravity passed in initHint positions the indicator's
        // content.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        this.hintView.setPadding(padding, padding, padding, padding);
        addView(this.hintView, lp);
        // Built at once for the current adapter; without one it gets length 0.
        initHint();
    }

    public void setShowHintView(boolean show) {
        this.showHintView = show;
        // Also stored so initHint reapplies it whenever the indicator is rebuilt.
        if (hintView != null) hintView.setVisibility(show ? VISIBLE : GONE);
    }

    private void initHint() {
        if (hintView instanceof HintView) {
            ((HintView) hintView).initView(getRealCount(), Gravity.CENTER);
            ((HintView) hintView).setCurrent(getRealPosition(viewPager.getCurrentItem()));
            hintView.setVisibility(showHintView ? VISIBLE : GONE);
        }
    }

    /**
     * @param delay 自动翻页间隔，毫秒；0 表示不自动翻页
     */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        startPlay();
    }

    public void startPlay() {
        // 父类构造期间可能回调可见性变化，此时 handler 尚未创建
        if (handler == null) return;
        // Removing first keeps at most one pending playTask however often this runs.
        handler.removeCallbacks(playTask);
        // Schedules only when a turn is possible: a positive delay and more than one page.
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    public void stopPlay() {
        if (handler == null) return;
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching so no task stays queued on the main looper holding this view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility is that of changedView, which may be an ancestor; any value other than
        // VISIBLE stops play until the banner becomes visible again.
        if (visibility == VISIBLE) startPlay(); else stopPlay();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public interface OnBannerClickListener {
        /**
         * Receives the item position, already reduced modulo the real count.
         */
        void onItemClick(int position);
    }
}
