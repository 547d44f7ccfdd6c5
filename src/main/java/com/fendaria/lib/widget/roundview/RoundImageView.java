package com.fendaria.lib.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image view: a {@link NiceImageView} whose corners are rounded by 6dp unless the
 * layout sets radii or a circle (niv_* attributes).
 */
public class RoundImageView extends NiceImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isCircle() && !hasCorners()) {
            setDefaultCornerRadiusPx((int) (6 * context.getResources().getDisplayMetrics().density + 0.5f));
        }
    }
}
