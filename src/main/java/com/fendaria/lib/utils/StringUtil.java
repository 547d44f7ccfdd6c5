/*
 * Small text helpers: truncation with an ellipsis, an emptiness test that also matches "null", and
 * null-safe trimming.
 */
package com.fendaria.lib.utils;

import android.text.SpannableString;
import android.text.TextUtils;

public class StringUtil {

    /**
     *
     * @param text 全部文本
     * @param more 需要展示的文本长度
     * @return
     */
    public static SpannableString getMoreText(String text,int more){
        if (TextUtils.isEmpty(text)) return new SpannableString("");
        String str =text;
        // E.g. "abcdef" with more=4 gives "abcd..."; text no longer than more comes back whole.
        if (text.length()>more){
            str=text.substring(0,more);
        }
        SpannableString spannableString=new SpannableString(str);
        if (text.length()>more){
            str=str+"...";
            spannableString=new SpannableString(str);
        }
        return spannableString;
    }

    public static boolean isEmpty(String str) {
        // The literal "null" in any letter case counts as empty.
        return (str == null) || (str.length() == 0)|| str.equalsIgnoreCase("null");
    }
    public static String trim(String str) {
        return (str == null) ? "" : str.trim();
    }


}
