/*
 * Starts and cancels vibration patterns through the Activity's vibrator service. It does nothing
 * when the activity is null or the device has no vibrator.
 */
package com.fendaria.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 震动工具
 */
public class VibratorUtil {

    /**
     * 按 pattern（停、震、停、震…毫秒）震动；repeat 为重复起点下标，-1 不重复
     */
    public void vibrate(Activity activity, long[] pattern, int repeat) {
        Vibrator vibrator = getVibrator(activity);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the pattern goes through VibrationEffect.createWaveform, and older
            // versions use the long[] overload. For example, {0, 200, 100, 200} with repeat -1
            // buzzes 200 ms, pauses 100 ms and buzzes 200 ms, once.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
        } else {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public void vibrateCancel(Activity activity) {
        Vibrator vibrator = getVibrator(activity);
        if (vibrator != null) {
            // Needed to end a pattern started with repeat 0 or higher, which otherwise loops.
            vibrator.cancel();
        }
    }

    private static Vibrator getVibrator(Activity activity) {
        if (activity == null) {
            return null;
        }
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
