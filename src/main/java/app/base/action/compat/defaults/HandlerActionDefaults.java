package app.base.action.compat.defaults;

import android.os.Handler;
import android.os.SystemClock;

import com.fendaria.lib.base.action.HandlerAction;

/**
 * Handler Action 默认实现
 * <p>
 * Every runnable is posted on the shared main-looper {@link HandlerAction#HANDLER} with the action
 * itself as token, so {@link #removeCallbacks(HandlerAction)} removes only that action's runnables.
 */
public final class HandlerActionDefaults {

    private HandlerActionDefaults() {
    }

    public static Handler getHandler(HandlerAction action) {
        return HandlerAction.HANDLER;
    }

    public static boolean post(HandlerAction action, Runnable run) {
        return postDelayed(action, run, 0);
    }

    public static boolean postDelayed(HandlerAction action, Runnable run, long delayMillis) {
        // 负数延迟按 0 处理
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(action, run, SystemClock.uptimeMillis() + delayMillis);
    }

    public static boolean postAtTime(HandlerAction action, Runnable run, long uptimeMillis) {
        // 以 action 作为 token，方便统一移除
        return HandlerAction.HANDLER.postAtTime(run, action, uptimeMillis);
    }

    public static void removeCallbacks(HandlerAction action) {
        HandlerAction.HANDLER.removeCallbacksAndMessages(action);
    }

    public static void removeCallbacks(HandlerAction action, Runnable run) {
        HandlerAction.HANDLER.removeCallbacks(run);
    }
}
