/*
 * Carries one selectable label with an id, a name, a checked flag and a price range given as
 * lowPrice and highPrice. checked starts false and both prices start at 0. No code here keeps
 * lowPrice at or below highPrice, so the pair is only as ordered as the values set.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String labelName;
    private String labelId;
    private boolean checked;
    private int highPrice;
    private int lowPrice;

    public int getHighPrice() {
        return highPrice;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHighPrice(int highPrice) {
        this.highPrice = highPrice;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }
}
