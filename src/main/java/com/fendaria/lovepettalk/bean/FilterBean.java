/*
 * Groups a title with a list of LabelBean entries; the list is stored by reference, so changes a
 * caller makes to it after setLabelBeanList show through getLabelBeanList.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class FilterBean {

    private String title;
    private List<LabelBean> labelBeanList;

    public List<LabelBean> getLabelBeanList() {
        return labelBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setLabelBeanList(List<LabelBean> labelBeanList) {
        this.labelBeanList = labelBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
