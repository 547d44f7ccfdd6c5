/*
 * Turns Chinese text into lowercase, toneless pinyin using the system ICU transliterator, which is
 * built on first use and cached in a static field.
 */
package com.fendaria.lib.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin 转换）
 */
public final class PinyinUtils {

    private static Transliterator transliterator;

    private PinyinUtils() {
    }

    /**
     * 汉字转为不带声调的小写拼音，音节之间不留空格，例如 "金毛" → "jinmao"；其他字符保留，空白去掉
     */
    public static String getPingYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            if (transliterator == null) {
                // Han-Latin produces toned syllables separated by spaces; Latin-ASCII then strips
                // the tone marks.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text).replaceAll("\\s+", "").toLowerCase();
        } catch (Exception e) {
            // If the transliterator cannot be built or run, the input comes back unchanged.
            return text;
        }
    }
}
