/*
 * Holds one goods specification choice: its name plus integer flags for whether it can be picked
 * and whether it is picked.
 */
package com.fendaria.lovepettalk.bean;

/**
 * desc:  商品规格
 */
public class SpecOptionBean {

    /*
        是否可选  0可选  1不可选
     */
    private int gray;

    /*
        是否选中  0非选中状态  1选中状态
     */
    private int selected;

    /*
        选项名称
     */
    private String specOption;

    /**
     * gray uses 0 for selectable, so an unset field reads as selectable. selected defaults to 0,
     * meaning not selected.
     */
    public int getGray() {
        return this.gray;
    }

    public int getSelected() {
        return this.selected;
    }

    public String getSpecOption() {
        return this.specOption;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSpecOption(String specOption) {
        this.specOption = specOption;
    }
}
