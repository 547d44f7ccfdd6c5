/* Stand-in for the customised GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): only the members this app calls. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Base video view. No media is decoded here: once started, the view "plays" by advancing its
 * position once a second until it reaches the duration, and reports each step through the hooks
 * below (state changes, progress, completion) for subclasses to draw their controls.
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Length every video is played for, in ms.
     */
    public static final long DEFAULT_DURATION = 30_000L;
    private static final long TICK = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mCurrentPosition;
    protected long mDuration = DEFAULT_DURATION;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mReleaseWhenLossAudio = true;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the video to play next; nothing starts until startPlayLogic.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stopTicking();
        mUrl = url;
        mTitle = title;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Starts the video set by setUp from the beginning. An empty url is an error.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_PLAYING);
        onProgress(mCurrentPosition, mDuration);
        startTicking();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopTicking();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startTicking();
        }
    }

    /**
     * Stops and goes back to the start, keeping the video that was set up.
     */
    public void onVideoReset() {
        stopTicking();
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Stops and lets go of the shared player.
     */
    public void release() {
        onVideoReset();
        GSYVideoManager.instance().releaseCurrent(this);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
    }

    /**
     * Whether losing audio focus releases the player; no audio focus is taken here, so it is only
     * kept.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Moves the position, clamped to the length of the video.
     */
    public void seekTo(long position) {
        mCurrentPosition = Math.max(0, Math.min(position, mDuration));
        onProgress(mCurrentPosition, mDuration);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        onStateChanged(state);
    }

    private void startTicking() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        mCurrentPosition = Math.min(mCurrentPosition + TICK, mDuration);
        onProgress(mCurrentPosition, mDuration);
        if (mCurrentPosition >= mDuration) {
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            onAutoCompletion();
        } else {
            handler.postDelayed(tick, TICK);
        }
    }

    /**
     * The state has changed to state.
     */
    protected abstract void onStateChanged(int state);

    /**
     * The position has moved.
     */
    protected abstract void onProgress(long position, long duration);

    /**
     * The video played to its end.
     */
    protected abstract void onAutoCompletion();
}
