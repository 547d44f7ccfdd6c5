package com.fendaria.lovepettalk.mvp.ui.discover.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Offset listener for an AppBarLayout that also reports when the bar becomes fully expanded,
 * fully collapsed or in between. onOffsetChanged(AppBarLayout) runs on every offset change;
 * onStateChanged only when the state changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetChanged(appBarLayout);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onOffsetChanged(AppBarLayout appBarLayout);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
