/*
 * Refresh footer built on the library's ClassicsFooter that replaces its no-more-data text and
 * toggles the arrow itself when the no-more-data state flips.
 */
package com.fendaria.lovepettalk.widget.sidebar;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class EmptyFooter extends ClassicsFooter {

    public EmptyFooter(Context context) {
        super(context);
        mTextNothing = "";
        getRootView().setPadding(0,20,0,20);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Updates the text and arrow only on a real state change, and returns true either way.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            final View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }
}
