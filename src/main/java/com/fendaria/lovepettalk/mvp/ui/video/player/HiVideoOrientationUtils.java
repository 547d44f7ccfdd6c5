package com.fendaria.lovepettalk.mvp.ui.video.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Switches the video screen between portrait and landscape full screen, on a tap (resolveByClick)
 * or when the phone is turned. Turning is ignored while paused and after releaseListener.
 */
public class HiVideoOrientationUtils {

    private static final int REGION_UNKNOWN = -1;
    private static final int REGION_PORTRAIT = 0;
    private static final int REGION_LANDSCAPE = 1;

    private Activity activity;
    private HiVideoPlayer videoPlayer;
    private OrientationEventListener orientationListener;
    private boolean isPause;
    /**
     * Last region the sensor reported; only a change of region rotates the screen, so a tap is not
     * undone while the phone is held still.
     */
    private int lastRegion = REGION_UNKNOWN;

    public HiVideoOrientationUtils(Activity activity, HiVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                onSensorChanged(orientation);
            }
        };
        orientationListener.enable();
    }

    private void onSensorChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int region;
        if (orientation <= 30 || orientation >= 330) {
            region = REGION_PORTRAIT;
        } else if ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300)) {
            region = REGION_LANDSCAPE;
        } else {
            return;
        }
        int previous = lastRegion;
        lastRegion = region;
        if (isPause || previous == REGION_UNKNOWN || previous == region || videoPlayer == null) {
            return;
        }
        boolean fullscreen = videoPlayer.isIfCurrentIsFullscreen();
        if ((region == REGION_LANDSCAPE) != fullscreen) {
            resolveByClick();
        }
    }

    /**
     * Goes to landscape full screen, or back to portrait when already there.
     */
    public void resolveByClick() {
        if (activity == null || videoPlayer == null) {
            return;
        }
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoPlayer.exitWindowFullscreen(activity);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoPlayer.startWindowFullscreen(activity, true, true);
        }
    }

    /**
     * Used when the screen opens already in landscape full screen: keeps it landscape.
     */
    public void initGravity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * While paused, turning the phone does not rotate the screen.
     */
    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Stops following the sensor and lets go of the screen.
     */
    public void releaseListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        activity = null;
        videoPlayer = null;
    }
}
