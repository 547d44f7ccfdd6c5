/*
 * Orders letter-grouped entries: "#" first, then other letters in String order, then "热门品种", then
 * "@" last; equal letters compare as 0.
 */
package com.fendaria.lovepettalk.widget;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<String>> {
    @Override
    public int compare(AZItemEntity<String> o1, AZItemEntity<String> o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if ((o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))) {
            return 1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return -1;
        } else if (o1.getSortLetters().equals("热门品种") || o2.getSortLetters().equals("热门品种")) {
            // Example: "A" against "热门品种" returns -2, so the hot-breed group follows the letters.
            return o1.getSortLetters().equals("热门品种") ? 2 : -2;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
