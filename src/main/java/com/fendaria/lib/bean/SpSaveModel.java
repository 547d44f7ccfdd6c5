/*
 * Serializable holder that pairs a stored value with saveTime and currentTime. No expiry is
 * computed here, so readers must compare the times themselves. The no-argument constructor leaves
 * value null and both times 0.
 */
package com.fendaria.lib.bean;

import java.io.Serializable;

/**
 * 基础数据类
 *
 * 用于 Sp 数据存储
 */

public class SpSaveModel<T> implements Serializable {
    private T value;

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public SpSaveModel(int saveTime, T t, long currentTime) {
        this.saveTime = saveTime;
        this.value = t;
        this.currentTime = currentTime;
    }

    public SpSaveModel() {
    }

    private int saveTime; //有效时间
    private long currentTime;//保存日期
}
