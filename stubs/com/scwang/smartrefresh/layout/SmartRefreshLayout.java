/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, not served by any registry here): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container. It hosts one content view (its child from the layout) with a header
 * above and a footer below. Pulling the content down past the header height and letting go calls
 * the {@link OnRefreshListener}; pulling it up past the footer height (or scrolling a list to its
 * end, with auto load more) calls the {@link OnLoadMoreListener}. The layout stays in the
 * refreshing or loading state until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    /**
     * The setter stores this flag but nothing in this stub reads it, so content never overshoots
     * after a fling. In the library, this flag enables that overshoot bounce.
     */
    private boolean enableOverScrollBounce = true;
    private boolean enableOverScrollDrag = false;
    /**
     * The setter stores this flag but nothing in this stub reads it, so the footer's position does
     * not change once there is no more data. In the library, this flag keeps the footer attached
     * below the end of the content in that case.
     */
    private boolean enableFooterFollowWhenNoMoreData = false;
    private boolean noMoreData = false;

    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean headerInitialized;
    private boolean footerInitialized;
    private View scrollTarget;

    /**
     * The header and footer get a kernel that only returns this layout. In the library, the kernel
     * also lets them move the spinner, set the state and request redraws.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ views

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!isInternalView(child) && contentView == null && !(child instanceof RefreshInternal)) {
            contentView = child;
        }
    }

    private boolean isInternalView(View child) {
        return (refreshHeader != null && child == refreshHeader.getView())
                || (refreshFooter != null && child == refreshFooter.getView());
    }

    private void ensureHeaderAndFooter() {
        if (refreshHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (refreshFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        attachAutoLoadMore();
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null && refreshHeader.getView().getParent() == this) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        headerInitialized = false;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (refreshFooter != null && refreshFooter.getView().getParent() == this) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        footerInitialized = false;
        View view = footer.getView();
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.setNoMoreData(noMoreData);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            contentView.measure(getChildMeasureSpec(widthMeasureSpec, hPad, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vPad, lp.height));
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
        int resolvedWidth = resolveSize(width + hPad, widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, resolvedWidth - hPad), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView) {
                child.measure(childWidth, childHeight);
            }
        }
        setMeasuredDimension(resolvedWidth, resolveSize(height + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
            contentBottom = top + contentView.getMeasuredHeight();
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
            if (!headerInitialized && header.getMeasuredHeight() > 0) {
                headerInitialized = true;
                refreshHeader.onInitialized(kernel, header.getMeasuredHeight(), maxDragHeight(header));
            }
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
            if (!footerInitialized && footer.getMeasuredHeight() > 0) {
                footerInitialized = true;
                refreshFooter.onInitialized(kernel, footer.getMeasuredHeight(), maxDragHeight(footer));
            }
        }
        applySpinner();
    }

    private int headerHeight() {
        int h = refreshHeader == null ? 0 : refreshHeader.getView().getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        int h = refreshFooter == null ? 0 : refreshFooter.getView().getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int maxDragHeight(View view) {
        return Math.max(view.getMeasuredHeight() * 2, dp(120));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ spinner

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        applySpinner();
        if (value >= 0 && refreshHeader != null) {
            int h = headerHeight();
            refreshHeader.onMoving(isDragging, value / (float) h, value, h, maxDragHeight(refreshHeader.getView()));
        }
        if (value <= 0 && refreshFooter != null) {
            int h = footerHeight();
            refreshFooter.onMoving(isDragging, -value / (float) h, -value, h, maxDragHeight(refreshFooter.getView()));
        }
    }

    private void applySpinner() {
        if (contentView != null) contentView.setTranslationY(spinner);
        if (refreshHeader != null) refreshHeader.getView().setTranslationY(spinner);
        if (refreshFooter != null) refreshFooter.getView().setTranslationY(spinner);
    }

    private void animateSpinner(int target, Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (spinner == target) {
            animator = null;
            if (end != null) end.run();
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                moveSpinner(target, false);
                if (end != null) end.run();
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (refreshHeader != null) refreshHeader.onStateChanged(this, old, newState);
        if (refreshFooter != null) refreshFooter.onStateChanged(this, old, newState);
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ------------------------------------------------------------------ refresh / load more

    private boolean isIdle() {
        return state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.ReleaseToLoad;
    }

    private void startRefresh() {
        ensureHeaderAndFooter();
        int h = headerHeight();
        setState(RefreshState.Refreshing);
        animateSpinner(h, null);
        if (refreshHeader != null) refreshHeader.onStartAnimator(this, h, maxDragHeight(refreshHeader.getView()));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        ensureHeaderAndFooter();
        int h = footerHeight();
        setState(RefreshState.Loading);
        animateSpinner(-h, null);
        if (refreshFooter != null) refreshFooter.onStartAnimator(this, h, maxDragHeight(refreshFooter.getView()));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || !isIdle()) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || !isIdle()) return false;
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /**
     * Ends refreshing after {@code delayed} ms; the header then moves back.
     */
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing) return;
            int wait = refreshHeader == null ? 0 : refreshHeader.onFinish(this, success);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> {
                if (state == RefreshState.RefreshFinish) setState(RefreshState.None);
            }), Math.max(0, wait));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    /**
     * Ends loading after {@code delayed} ms; with {@code noMoreData} the footer then shows that
     * there is no more data and load more stops.
     */
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state != RefreshState.Loading) {
                if (noMoreData) setNoMoreData(true);
                return;
            }
            int wait = refreshFooter == null ? 0 : refreshFooter.onFinish(this, success);
            setState(RefreshState.LoadFinish);
            if (noMoreData) setNoMoreData(true);
            postDelayed(() -> animateSpinner(0, () -> {
                if (state == RefreshState.LoadFinish) setState(RefreshState.None);
            }), Math.max(0, wait));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) refreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    // ------------------------------------------------------------------ options

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        this.enableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * Also turns load more on, unless setEnableLoadMore was called before.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // Passing null here turns load more off unless setEnableLoadMore was called first. The
        // library only ever turns load more on from this setter and leaves it on when the listener
        // is null.
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ------------------------------------------------------------------ auto load more

    private void attachAutoLoadMore() {
        View target = findScrollTarget();
        if (target == scrollTarget) return;
        scrollTarget = target;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) checkAutoLoadMore(recyclerView);
                }
            });
        } else if (target != null && android.os.Build.VERSION.SDK_INT >= 23) {
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) checkAutoLoadMore(v);
            });
        }
    }

    private void checkAutoLoadMore(View target) {
        if (enableAutoLoadMore && enableLoadMore && !noMoreData && state == RefreshState.None
                && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ touch

    private View findScrollTarget() {
        return findScrollable(contentView);
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollTarget();
        if (target == null) target = contentView;
        return target != null && target.canScrollVertically(direction);
    }

    private boolean shouldStartDrag(float dy) {
        if (!isIdle()) return false;
        if (dy > touchSlop) {
            return enableRefresh && !canContentScroll(-1);
        }
        if (dy < -touchSlop) {
            return (enableLoadMore || enableOverScrollDrag) && !canContentScroll(1);
        }
        return false;
    }

    /**
     * Drags start only by intercepting raw touch events here. The library also takes part in
     * nested scrolling, so it can pull the header or footer while a nested-scrolling child such as
     * RecyclerView or NestedScrollView hands over its leftover scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(ev.getY() - downY)) {
                    dragging = true;
                    dragStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (shouldStartDrag(ev.getY() - downY)) {
                        dragging = true;
                        dragStartY = ev.getY();
                    }
                    return true;
                }
                onDrag(ev.getY() - dragStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float distance) {
        int offset = (int) (distance * DRAG_RATE);
        if (offset >= 0 && enableRefresh) {
            moveSpinner(offset, true);
            setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0 && (enableLoadMore || enableOverScrollDrag)) {
            moveSpinner(offset, true);
            if (enableLoadMore && !noMoreData) {
                setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                setState(RefreshState.PullUpToLoad);
            }
        } else {
            moveSpinner(0, true);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (refreshHeader != null) refreshHeader.onReleased(this, headerHeight(), maxDragHeight(refreshHeader.getView()));
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (refreshFooter != null) refreshFooter.onReleased(this, footerHeight(), maxDragHeight(refreshFooter.getView()));
            startLoadMore();
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
