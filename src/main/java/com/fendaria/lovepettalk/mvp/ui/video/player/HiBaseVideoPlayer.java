/*
 * Builds every control in code on top of GSYVideoView: the cover container, top bar, centre start
 * button, bottom progress bar and centre tip panel, added in that order so that later views draw
 * above the cover. State callbacks drive what is visible. onStateChanged swaps the cover for the
 * progress bar while playing or paused and shows the error tip, and onProgress moves the seek bar
 * and the two times. showTip puts the cover and a tip in place of the start and progress controls
 * until the next state change hides the tip again. Subclasses hook onLoginClick and
 * onAutoCompletion, which do nothing here.
 */
package com.fendaria.lovepettalk.mvp.ui.video.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.Locale;

/**
 * Video player with its own controls: cover image, title bar, play/pause button, progress bar
 * with times, and a tip panel used for the login prompt. Videos that need login are not set up
 * at all; the host shows the login UI instead and marks unLoginPlay.
 */
public class HiBaseVideoPlayer extends GSYVideoView {

    /**
     * true while the current video waits for login; the play button then asks for login.
     */
    public boolean unLoginPlay;

    /**
     * Holds the cover image; it is hidden only while the state is playing or paused.
     */
    protected FrameLayout thumbContainer;
    protected LinearLayout topBar;
    protected TextView backButton;
    protected TextView titleTextView;
    protected TextView shareButton;
    protected TextView startButton;
    protected LinearLayout bottomBar;
    protected TextView currentTimeView;
    protected SeekBar progressBar;
    protected TextView totalTimeView;
    protected TextView selectButton;
    protected TextView fullscreenButton;
    protected LinearLayout tipLayout;
    protected TextView tipTextView;
    protected TextView tipButton;

    public HiBaseVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public HiBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Black shows wherever neither the cover nor the video covers the view.
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 顶部：返回、标题、分享
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtils.dp2px(12);
        topBar.setPadding(pad, pad, pad, pad);
        backButton = newButton(context, "返回");
        titleTextView = newText(context, "");
        titleTextView.setSingleLine(true);
        // Starts hidden; setUp still fills in its text.
        titleTextView.setVisibility(GONE);
        shareButton = newButton(context, "分享");
        topBar.addView(backButton);
        // Zero width with weight 1 lets the title take all the space between back and share.
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(shareButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = newButton(context, "▶");
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 底部：时间、进度、选集、全屏
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);
        // Starts at "00:00"; onProgress replaces both time labels once progress is reported.
        currentTimeView = newText(context, formatTime(0));
        progressBar = new SeekBar(context);
        totalTimeView = newText(context, formatTime(mDuration));
        selectButton = newButton(context, "选集");
        fullscreenButton = newButton(context, "全屏");
        bottomBar.addView(currentTimeView);
        // Weight 1 lets the seek bar stretch between the two time labels.
        bottomBar.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(totalTimeView);
        bottomBar.addView(selectButton);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 中间提示：登录、无视频
        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipTextView = newText(context, "");
        tipButton = newButton(context, "");
        tipLayout.addView(tipTextView);
        tipLayout.addView(tipButton);
        // Hidden until showTip; every state change hides it again.
        tipLayout.setVisibility(GONE);
        addView(tipLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton.setOnClickListener(v -> onStartClick());
        tipButton.setOnClickListener(v -> onLoginClick());
        // The seek bar counts in milliseconds; onProgress later resets its max to the duration and
        // its progress to the position.
        progressBar.setMax((int) mDuration);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from onProgress also triggers this callback, but with fromUser
                // false, so only a user's drag seeks and no loop forms.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bottom bar is hidden until the state becomes playing or paused.
        bottomBar.setVisibility(GONE);
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return textView;
    }

    /**
     * A button is a 13 sp white text with 6 dp padding and centred text.
     */
    private TextView newButton(Context context, String text) {
        TextView button = newText(context, text);
        int pad = SizeUtils.dp2px(6);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * In this player the view itself is always the one playing, also in full screen.
     */
    public HiBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Shows image as the cover until playback starts.
     */
    public void setThumbImageView(ImageView image) {
        // Any earlier cover is removed first, so a null image leaves the container empty.
        thumbContainer.removeAllViews();
        if (image != null) {
            thumbContainer.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The title is set before setting up the video; the result comes from the base class.
        titleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    /**
     * Cover plus a login prompt in place of the play button.
     */
    public void changeUiToLogin() {
        showTip("登录后即可观看", "立即登录");
    }

    protected void showTip(String tip, String button) {
        // The cover is forced visible and the play and progress controls hidden; a null button
        // text hides the tip button, as the error tip does.
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        tipTextView.setText(tip);
        tipButton.setText(button);
        tipButton.setVisibility(button == null ? GONE : VISIBLE);
        tipLayout.setVisibility(VISIBLE);
    }

    private void onStartClick() {
        // While unLoginPlay is true, this button never starts playback and only forwards to
        // onLoginClick.
        if (unLoginPlay) {
            onLoginClick();
            return;
        }
        // Playing pauses and paused resumes; any other state starts playback through
        // startPlayLogic.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /**
     * The login button was tapped.
     */
    protected void onLoginClick() {
    }

    @Override
    protected void onStateChanged(int state) {
        // Every state change hides the tip first, so a login or error tip lasts only until the
        // next state; the error branch below shows it again.
        tipLayout.setVisibility(GONE);
        // Paused counts as playing here, so the video frame and the progress bar stay visible
        // while paused.
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        thumbContainer.setVisibility(playing ? GONE : VISIBLE);
        startButton.setVisibility(VISIBLE);
        // The pause symbol shows only while playing; every other state shows the play symbol.
        startButton.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : "▶");
        bottomBar.setVisibility(playing ? VISIBLE : GONE);
        if (state == CURRENT_STATE_ERROR) {
            // showTip hides the start button and bottom bar that were just shown, leaving the
            // cover and the failure text with no button.
            showTip("视频播放失败", null);
        }
    }

    @Override
    protected void onProgress(long position, long duration) {
        // The max is reset on every tick, so a duration learned late still gives a correct range.
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) position);
        currentTimeView.setText(formatTime(position));
        totalTimeView.setText(formatTime(duration));
    }

    @Override
    protected void onAutoCompletion() {
    }

    /**
     * mm:ss, for example 65000 ms gives "01:05".
     */
    private static String formatTime(long ms) {
        // Minutes are not wrapped into hours: 3723000 ms is 3723 s and gives "62:03".
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
