/*
 * Picks the colour resource for a mall order status: orange for the PAY, WAIT_SHIP and
 * WAIT_RECEIPT names, and grey for any other value, including null.
 */
package com.fendaria.lovepettalk.utils;

import android.text.TextUtils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.MallOrderState;

public class OrderStatusUtils {

    /**
     * @param mallOrderStatus {@link com.fendaria.lovepettalk.bean.MallOrderState}
     */
    public static int parseMallOrderStateColorRes(String mallOrderStatus) {
        int colorRes = R.color.color_gray_ffc5c5cc;
        // Compares against each state's getName() text, so the input must match that exact string.
        if (TextUtils.equals(mallOrderStatus, MallOrderState.PAY.getName())
                || TextUtils.equals(mallOrderStatus, MallOrderState.WAIT_SHIP.getName())
                || TextUtils.equals(mallOrderStatus, MallOrderState.WAIT_RECEIPT.getName())) {
            colorRes = R.color.color_orange_ffff8033;
        }
        return colorRes;
    }
}
