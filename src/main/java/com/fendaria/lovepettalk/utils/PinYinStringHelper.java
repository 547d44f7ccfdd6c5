package com.fendaria.lovepettalk.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin for sorting and searching names. Chinese characters are converted one by one with the
 * platform's ICU "Han-Latin" transliterator (tone marks removed, lower case); every other
 * character is kept (letters in lower case). A polyphonic character gets its default reading. Where
 * the transliterator is unavailable (ICU arrived in API 29), characters are kept as they are.
 */
public class PinYinStringHelper {

    private static Transliterator transliterator;
    private static boolean unavailable;

    /**
     * 全拼，如 "中国abc" → "zhongguoabc"
     */
    public static String getPingYin(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(charPinYin(text.charAt(i)));
        }
        return builder.toString();
    }

    /**
     * 首字的拼音，如 "中国" → "zhong"；空串返回 ""
     */
    public static String getFirstPingYin(String text) {
        if (text == null || text.isEmpty()) return "";
        return charPinYin(text.charAt(0));
    }

    /**
     * 排序用的首字母：A-Z 大写，其他返回 "#"
     */
    public static String getAlpha(String text) {
        String first = getFirstPingYin(text);
        if (first.isEmpty()) return "#";
        char c = Character.toUpperCase(first.charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }

    /**
     * 拼音首字母缩写，如 "中国银行" → "zgyh"；非汉字原样保留
     */
    public static String getPinYinHeadChar(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = charPinYin(c);
            builder.append(isChinese(c) && !pinyin.isEmpty() ? pinyin.charAt(0) : c);
        }
        return builder.toString();
    }

    private static boolean isChinese(char c) {
        return c >= '\u4E00' && c <= '\u9FA5';
    }

    private static synchronized String charPinYin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c).toLowerCase(Locale.ROOT);
        }
        if (transliterator == null && !unavailable) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                // 低版本系统没有 ICU 转写
                unavailable = true;
            }
        }
        if (transliterator == null) {
            return String.valueOf(c);
        }
        return transliterator.transliterate(String.valueOf(c)).trim().toLowerCase(Locale.ROOT);
    }
}
