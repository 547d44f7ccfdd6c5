package com.fendaria.lovepettalk.bean;

/**
 * A price range offered as a goods search filter, in the server's price unit. A max of 0 means
 * no upper bound.
 */
public class PriceOptionBean {

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
