/*
 * Orders SortBean objects by name, one character at a time. Names starting with Chinese characters
 * or letters come first, then names starting with digits 1 to 9, then all others. compare resets a
 * counter and calls compareNames, which recurses on the remaining suffixes when the leading
 * characters tie. The counter reveals whether the current character is the first one, which
 * changes the order of the pinyin-initial and character-kind tie-breaks. The counter is instance
 * state, so one comparator can't serve two sorts at once.
 */
package com.fendaria.lovepettalk.utils;

import com.fendaria.lovepettalk.bean.SortBean;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortComparator implements Comparator {
    /**
     * Incremented on every compareNames call, including recursive ones, so it equals 1 only while
     * the first characters are compared.
     */
    private int compareCount = 0;


    private int compareNames(String str1, String str2) {
        compareCount++;//进入方法统计自增

        // An empty string sorts before a non-empty one, so a name that is a prefix of another
        // comes first.
        if (str1.length() == 0 && str2.length() == 0) {
            return 0;
        } else if (str1.length() == 0) {
            return -1;
        } else if (str2.length() == 0) {
            return 1;
        } else {
            String character1 = str1.substring(0, 1);
            String character2 = str2.substring(0, 1);
            int group1 = getFirstCharGroup(str1);
            int group2 = getFirstCharGroup(str2);
            // A higher group sorts earlier. For example, "Apple" (group 10) against "8ball" (group
            // 8) returns -1.
            if (group1 > group2) {
                return -1;
            } else if (group1 < group2) {
                return 1;
            } else {
                int result = 0;
                // Digits and other characters are compared by the UTF-16 value of the first
                // character, then by the rest of the name.
                if (group1 < 9 && group2 < 9) {
                    result = character1.compareTo(character2);
                    if (result != 0) {
                        return result;
                    } else {
                        result = compareNames(str1.substring(1), str2.substring(1));
                        return result;
                    }
                } else {
                    //首字母拼音
                    String py1 = PinYinStringHelper.getFirstPingYin(str1).substring(0, 1);
                    String py2 = PinYinStringHelper.getFirstPingYin(str2).substring(0, 1);
                    // At the first character only, the first letter of each pinyin is compared
                    // before the character kind, so Chinese and Latin names interleave by initial.
                    if (compareCount == 1) {//首个字符先按拼音首字母比较
                        result = py1.compareTo(py2);
                        if (result != 0) return result; //已排序完成
                    }

                    int order1 = getFirstCharOrder(str1);
                    int order2 = getFirstCharOrder(str2);
                    // When the initials tie, a Chinese character (10) sorts before a letter (9).
                    if (order1 > order2) {
                        return -1;
                    } else if (order1 < order2) {
                        return 1;
                    } else {
                        if (compareCount != 1) {
                            result = py1.compareTo(py2);
                            if (result != 0) return result; //已排序完成
                        }

                        // Letters compare by code, which is case-sensitive: 'B' sorts before 'a'.
                        if (isLetter(str1) && isLetter(str2)) {
                            result = character1.compareTo(character2);
                            if (result != 0)
                                return result;
                        }
                        if (isChinese(str1) && isChinese(str2)) {
                            // Compares the full strings from getFirstPingYin, then the characters
                            // themselves when those match.
                            result = PinYinStringHelper.getFirstPingYin(str1).compareTo(PinYinStringHelper.getFirstPingYin(str2));
                            if (result != 0)
                                return result;
                            else {//同为中文且首字拼音相同
                                result = character1.compareTo(character2);
                                if (result != 0) return result; //已排序完成
                            }
                        }

                        // Falls through to the next character only when every tie-break above is
                        // equal.
                        result = compareNames(str1.substring(1), str2.substring(1));
                    }

                }
                return result;
            }
        }
    }


    private int getFirstCharGroup(String str) {
        int strChar = 0;
        // Chinese characters and letters share group 10, so they sort together against digits and
        // other characters.
        if (isChinese(str)) {
            strChar = 10;
        } else if (isLetter(str)) {
            strChar = 10;
        } else if (isDigit(str)) {
            strChar = 8;
        }
        return strChar;
    }

    private int getFirstCharOrder(String str) {
        int strChar = 0;
        if (isChinese(str)) {
            strChar = 10;//z+1
        } else if (isLetter(str)) {
            strChar = 9;//z
        } else if (isDigit(str)) {
            strChar = 8;
        }
        return strChar;
    }

    private boolean isChinese(String str) {
        String firstChar = str.charAt(0) + "";
        String regex = "[\\u4E00-\\u9FA5]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(firstChar);
        return matcher.matches();
    }

    private boolean isLetter(String str) {
        String firstChar = str.charAt(0) + "";
        String regex = "^[A-Za-z]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(firstChar);
        return matcher.matches();
    }

    private boolean isDigit(String str) {
        String firstChar = str.charAt(0) + "";
        // '0' doesn't match, so a name starting with 0 lands in group 0 with the other characters.
        String regex = "^[1-9]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(firstChar);
        return matcher.matches();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Without this reset, the counter would keep growing across comparisons, and the
        // first-character pinyin rule would apply only to the first pair sorted.
        compareCount = 0;//重置排序逻辑统计值
        String str1 = ((SortBean) o1).getName();
        String str2 = ((SortBean) o2).getName();
        int result = compareNames(str1, str2);//从第一位开始比较
        return result;
    }
}
