/*
 * Formats numbers for display: an amount in cents becomes a two-decimal yuan string, and a phone
 * number gets its middle digits masked.
 */
package com.fendaria.lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化工具
 */
public final class DigitUtil {

    private DigitUtil() {
    }

    /**
     * 金额（分）转元，保留两位小数，例如 1990 → "19.90"
     */
    public static String formatMoney(int fen) {
        // Dividing an int by 100 at scale 2 is exact, so HALF_UP never actually rounds; for
        // example 5 → "0.05" and -150 → "-1.50".
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 手机号中间四位隐藏，例如 13812345678 → "138****5678"；不足 7 位原样返回
     */
    public static String phoneHide(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            // A null input gives an empty string.
            return phone == null ? "" : phone;
        }
        // With exactly 7 characters nothing is hidden: "1234567" gives "123****4567", because the
        // mask is inserted between the first three and the last four.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
