/*
 * Holds one value of any type together with its sort-letter string. A plain holder with no logic
 * of its own.
 */
package com.fendaria.lovepettalk.widget;

public class AZItemEntity<T> {
    private T value;
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public T getValue() {
        return value;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setValue(T value) {
        this.value = value;
    }

}
