/*
 * Supplies static default bodies for ActivityAction, taking the action as first argument and
 * calling back into its getContext, getActivity, getGoIntent and readyGo(Intent). Plain starts go
 * through readyGo(Intent), while starts with a request code need the Activity found by unwrapping
 * the context.
 */
package app.action.defaults;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.lib.base.action.ActivityAction;

/**
 * Activity Action 默认实现
 */
public final class ActivityActionDefaults {

    public static Activity getActivity(ActivityAction action) {
        Context context = action.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a context that is no wrapper,
        // or a null base context, yields null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
            if (context == null) {
                return null;
            }
        }
        return (Activity) context;
    }

    public static Intent getGoIntent(ActivityAction action, Class<?> cls) {
        return new Intent(action.getContext(), cls);
    }

    public static void readyGo(ActivityAction action, Intent intent) {
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(action.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        action.getContext().startActivity(intent);
    }

    //    类名跳转
    public static void readyGo(ActivityAction action, Class<?> cls) {
        // Routed through action.readyGo(Intent), so an override of that method also applies to
        // this overload.
        Intent intent = new Intent(action.getContext(), cls);
        action.readyGo(intent);
    }

    //    类名，带参数跳转，等待返回结果
    public static void readyGoForResult(ActivityAction action, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(action.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // With no hosting Activity there is nothing to receive the result, so the start is
        // silently skipped.
        if (action.getActivity() == null) {
            return;
        }
        action.getActivity().startActivityForResult(intent, requestCode);
    }

    //    类名，带参数跳转
    public static void readyGo(ActivityAction action, Class<?> cls, Bundle bundle) {
        Intent intent = action.getGoIntent(cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        action.readyGo(intent);
    }

    //    类名，带请求码跳转
    public static void readyGo(ActivityAction action, Class<?> cls, int requestCode) {
        Intent intent = action.getGoIntent(cls);
        if (action.getActivity() == null) {
            return;
        }
        action.getActivity().startActivityForResult(intent, requestCode);
    }

}
