/*
 * Adds a lock button and window full screen to the base player. Button taps are reported to a
 * HiVideoListener; the full-screen button only reports the state it wants, and the window changes
 * only through startWindowFullscreen and exitWindowFullscreen. Entering full screen detaches this
 * view, remembers its parent, index and layout params, and re-adds it to the activity's content
 * view; exiting puts it back. The lock is laid over the base onStateChanged: while locked, every
 * state change hides the controls again, and leaving full screen unlocks.
 */
package com.fendaria.lovepettalk.mvp.ui.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The album player of the video detail screen. Its buttons (back, share, episodes, full screen,
 * login) and the end of a video are reported to a HiVideoListener. Full screen moves this same
 * view over the whole window and back; while full screen a lock button can freeze the controls.
 */
public class HiVideoPlayer extends HiBaseVideoPlayer {

    /**
     * While null, every forwarded tap and the completion event are dropped.
     */
    private HiVideoListener hiVideoListener;
    private boolean needLockFull;
    /**
     * Can stay true only in full screen; updateLockButton clears it whenever the view is not full
     * screen.
     */
    private boolean locked;
    private TextView lockButton;
    /**
     * Where the view sat before going full screen.
     */
    private ViewGroup normalParent;
    /**
     * Index and layout params in the old parent, so exiting full screen restores the same slot and
     * size.
     */
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public HiVideoPlayer(Context context) {
        super(context);
        initListeners(context);
    }

    public HiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    private void initListeners(Context context) {
        lockButton = new TextView(context);
        lockButton.setTextColor(Color.WHITE);
        lockButton.setText("锁定");
        lockButton.setVisibility(GONE);
        // Added last, so it draws above the other controls, at the start edge and centred
        // vertically.
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        lockButton.setOnClickListener(v -> setLocked(!locked));

        backButton.setOnClickListener(v -> onBackClick());
        shareButton.setOnClickListener(v -> {
            // 全屏时为0，由播放页弹出全屏分享
            if (hiVideoListener != null) {
                hiVideoListener.onShareClick(isIfCurrentIsFullscreen() ? 0 : 1);
            }
        });
        selectButton.setOnClickListener(v -> {
            if (hiVideoListener != null) {
                hiVideoListener.onSelectVideoClick();
            }
        });
        fullscreenButton.setOnClickListener(v -> {
            if (hiVideoListener != null) {
                // Reports the opposite of the current state; nothing in the window changes here.
                hiVideoListener.onFullScreenChange(!isIfCurrentIsFullscreen());
            }
        });
    }

    public void setHiVideoListener(HiVideoListener listener) {
        this.hiVideoListener = listener;
    }

    private void onBackClick() {
        if (hiVideoListener == null) {
            return;
        }
        // In full screen, back asks to leave full screen instead of closing the screen.
        if (isIfCurrentIsFullscreen()) {
            hiVideoListener.onFullScreenChange(false);
        } else {
            hiVideoListener.onActivityFinishClick();
        }
    }

    /**
     * Makes the back button close the screen; used by the no-video UI, where it is the only
     * control left.
     */
    public void setBackListener() {
        topBar.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        // Replaces the listener set in initListeners, so from now on back always closes the
        // screen, even in full screen.
        backButton.setOnClickListener(v -> {
            if (hiVideoListener != null) {
                hiVideoListener.onActivityFinishClick();
            }
        });
    }

    /**
     * The album has no videos: only a tip stays.
     */
    public void changeUiToNoVideo() {
        // The base player is reset before the tip is shown.
        onVideoReset();
        showTip("暂无可播放的视频", null);
        // showTip leaves the top bar alone, so share and title are hidden here, leaving back as
        // the only control.
        startButton.setVisibility(GONE);
        shareButton.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
    }

    /**
     * Whether a lock button is offered in full screen.
     */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        // Applies at once if the view is already in full screen.
        updateLockButton();
    }

    private void setLocked(boolean locked) {
        this.locked = locked;
        lockButton.setText(locked ? "解锁" : "锁定");
        // Locking hides the top bar, start button and bottom bar; the lock button itself stays so
        // the user can unlock.
        topBar.setVisibility(locked ? GONE : VISIBLE);
        startButton.setVisibility(locked ? GONE : VISIBLE);
        if (locked) {
            bottomBar.setVisibility(GONE);
        } else {
            // Unlocking replays the current state through onStateChanged rather than forcing the
            // bottom bar visible, so it shows only while playing or paused.
            onStateChanged(mCurrentState);
        }
    }

    private void updateLockButton() {
        lockButton.setVisibility(needLockFull && isIfCurrentIsFullscreen() ? VISIBLE : GONE);
        // Leaving full screen while locked unlocks, so the portrait controls are not left hidden.
        if (!isIfCurrentIsFullscreen() && locked) {
            setLocked(false);
        }
    }

    @Override
    protected void onStateChanged(int state) {
        // The base class sets visibility first, then the lock hides the controls again.
        super.onStateChanged(state);
        if (locked) {
            topBar.setVisibility(GONE);
            startButton.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
        }
    }

    @Override
    protected void onLoginClick() {
        if (hiVideoListener != null) {
            hiVideoListener.onLoginClick();
        }
    }

    @Override
    protected void onAutoCompletion() {
        if (hiVideoListener != null) {
            hiVideoListener.onVideoCompletion();
        }
    }

    /**
     * Moves this view over the whole window, hiding the action bar and/or status bar as asked.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Calling it again in full screen does nothing, so the saved parent is not overwritten by
        // the content view.
        if (isIfCurrentIsFullscreen()) {
            return;
        }
        Activity activity = findActivity(context);
        // Without an activity or a ViewGroup parent nothing changes and the view stays out of full
        // screen.
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        if (statusBar) {
            // FLAG_FULLSCREEN hides the status bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        // 记下原位置，退出全屏时放回
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // The view must leave its old parent before it can be added to the content view.
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added to the activity's content view over its existing children, filling it.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This flag is the only guard the enter and exit methods check.
        setIfCurrentIsFullscreen(true);
        fullscreenButton.setText("退出全屏");
        updateLockButton();
    }

    /**
     * Puts the view back where it was before full screen.
     */
    public void exitWindowFullscreen(Context context) {
        if (!isIfCurrentIsFullscreen()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            // The exit always clears the fullscreen flag and shows the action bar, whatever
            // entering hid.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (normalParent != null) {
            // The index is clamped: if the view was at 3 but the parent now has 2 children, it is
            // added at 2 (the end), since a larger index would throw.
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        setIfCurrentIsFullscreen(false);
        fullscreenButton.setText("全屏");
        updateLockButton();
    }

    /**
     * Follows a rotation: landscape enters full screen, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, HiVideoOrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // Any orientation other than landscape or portrait leaves the view as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitWindowFullscreen(activity);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until one is an Activity; returns null if none is.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
