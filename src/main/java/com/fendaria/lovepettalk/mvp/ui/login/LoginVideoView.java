/*
 * A VideoView that plays the packaged raw login video muted and looped. It takes the full size its
 * parent offers instead of keeping the video's aspect ratio. pause is redirected to stopPlayback,
 * so after a pause the owner must call setVideo again to resume.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.fendaria.lovepettalk.R;

public class LoginVideoView extends VideoView {
    public LoginVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoginVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginVideoView(Context context) {
        super(context);
    }


    public void setVideo() {
        // The android.resource URI points at the raw resource inside this app's own package, so no
        // file path is needed.
        this.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.login_video));
        start();

        setOnCompletionListener(mp -> {
            restartPlayback(mp);
        });

        setOnPreparedListener(mp -> {
            //静音循环播放
            mp.setVolume(0f, 0);
            mp.start();
            mp.setLooping(true);
        });
    }


    public void setPath(String path) {
        this.setVideoPath(path);
    }

    @Override
    public void pause() {
        // This releases the player rather than holding its position, and LoginActivity.onResume
        // reloads the video with setVideo.
        stopPlayback();
    }


    private void restartPlayback(MediaPlayer mediaPlayer) {
        start();
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        super.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED. Example: a 1080 by 2340 container gives a 1080 by 2340 view, and the
        // frame is stretched to fit.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
