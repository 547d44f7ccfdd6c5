/*
 * Describes one spec by id and name, with its list of SpecOptionBean options, each behind a plain
 * getter and setter; specName is declared at the end of the class but behaves like the other
 * fields.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class GoodsSpecBean {
    private String specId;
    private List<SpecOptionBean> specOptions;

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public List<SpecOptionBean> getSpecOptions() {
        return specOptions;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecOptions(List<SpecOptionBean> specOptions) {
        this.specOptions = specOptions;
    }

    private String specName;
}
