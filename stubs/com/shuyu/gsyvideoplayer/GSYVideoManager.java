/* Stand-in for the customised GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): only the members this app calls. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * The one media player shared by all video views: starting a view makes it the current one and
 * stops the previous one.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Makes view the playing view; the previous one is reset.
     */
    public void setCurrent(GSYVideoView view) {
        if (current != null && current != view) {
            current.onVideoReset();
        }
        current = view;
    }

    /**
     * Forgets view if it is the current one.
     */
    public void releaseCurrent(GSYVideoView view) {
        if (current == view) {
            current = null;
        }
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }
}
