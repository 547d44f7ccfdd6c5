/*
 * Resizes the activity's first content child so it stays above the soft keyboard. The private
 * constructor takes the first child of the android.R.id.content frame, keeps its
 * FrameLayout.LayoutParams and registers a global-layout listener on it. On each layout pass,
 * adjustPanHeight compares the visible window frame with the root view height and writes a new
 * height into those params. One static instance is shared: assistActivity reuses it when it finds
 * the same content view and builds a new one otherwise. While pageType equals "player", the
 * listener still fires but changes nothing.
 */
package com.fendaria.lib.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.fendaria.lib.utils.immersion.StatusBarUtil;

public class FixAdjustPan {
    private View contentView;

    /**
     * Visible height used by the last adjustment. It starts at 0, so the first layout pass always
     * recalculates.
     */
    private int lastWindowHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public static FixAdjustPan instance;
    private FrameLayout.LayoutParams contentLayoutParams;
    private String pageType;

    private FixAdjustPan(final Activity activity) {
        super();
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!"player".equals(pageType)){
                    adjustPanHeight(activity);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast needs the child's params to be FrameLayout.LayoutParams. The same object is
        // changed in place later, so requestLayout picks up the new height without calling
        // setLayoutParams.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * A new activity replaces the instance. Later calls from the same activity re-add the listener
     * on its content view.
     */
    public static void assistActivity(Activity activity) {
        // Compares view identity, not equality, so only the exact content view the instance was
        // built on counts as the same activity.
        if (instance != null && instance.contentView
                == ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0)) {
            instance.addListener();
        } else {
            instance = new FixAdjustPan(activity);
        }
    }

    public void addListener() {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void removeListener() {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Uses getWindowVisibleDisplayFrame, so the result is the window area not covered by the
     * keyboard or system bars.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustPanHeight(Activity activity) {
        // 获取当前窗口可视区域的大小
        int windowHeight = getVisibleHeight();
        // Skips unchanged heights, so the requestLayout below cannot keep triggering new
        // adjustments with the same values.
        if (windowHeight != lastWindowHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();//获取整个布局的高度
            int heightDiff = rootViewHeight - windowHeight;
            // A gap over a quarter of the root height counts as the keyboard. For example, with
            // root 2000 and visible 1200, the gap of 800 exceeds 500, so the height becomes 1200
            // plus the status bar height. A gap of 100 restores the full 2000.
            if (heightDiff > (rootViewHeight / 4)) {
                //键盘弹出，补充状态栏高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = rootViewHeight - heightDiff + StatusBarUtil.getStatusBarHeight(activity);
                } else {
                    //键盘弹出，不需要补充高度
                    contentLayoutParams.height = rootViewHeight - heightDiff;
                }

            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = rootViewHeight;
            }
            // Without requestLayout, the changed params would only take effect on some later
            // unrelated layout.
            contentView.requestLayout();
            lastWindowHeight = windowHeight;
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType == null ? "" : pageType;
    }
}
