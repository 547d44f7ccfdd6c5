/*
 * Callbacks a video player raises for login, completion, sharing, selecting videos, full-screen
 * changes, and closing the activity.
 */
package com.fendaria.lovepettalk.mvp.ui.video.player;

public interface HiVideoListener {

    void onLoginClick();

    void onVideoCompletion();

    void onShareClick(int selectPosition);

    void onSelectVideoClick();

    void onFullScreenChange(boolean isFullScreen);

    void onActivityFinishClick();
}
