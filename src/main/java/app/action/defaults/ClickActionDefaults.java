/*
 * Supplies static default bodies for ClickAction: a no-op onClick and overloads that attach one
 * listener to views given directly or looked up by id through the action's findViewById.
 */
package app.action.defaults;

import android.view.View;

import androidx.annotation.IdRes;

import com.fendaria.lib.base.action.ClickAction;

/**
 * Activity Click 默认实现
 */
public final class ClickActionDefaults {

    public static void onClick(ClickAction action, View view) {

    }

    public static void setOnClickListener(ClickAction action, @IdRes int... ids) {
        // Passes the action itself as the listener, so clicks on these ids reach its own onClick.
        action.setOnClickListener(action, ids);

    }

    public static void setOnClickListener(ClickAction action, View.OnClickListener onClickListener, @IdRes int... ids) {
        for (int id : ids) {
            // Each id must resolve in the current layout; a null result here makes the next line
            // throw.
            View view = action.findViewById(id);
            view.setOnClickListener(onClickListener);
        }
    }

    public static void setOnClickListener(ClickAction action, View... views) {
        action.setOnClickListener(action, views);
    }


    public static void setOnClickListener(ClickAction action, View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }
}
