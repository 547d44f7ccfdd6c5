/*
 * Generic event wrapper for the bus carrying a payload, an integer code, or both through the
 * setters. Each constructor sets one field and leaves the other at its default, data null or
 * eventCode 0.
 */
package com.fendaria.lib.rx;

/**
 * <p>文件描述：通过调用方式,自定义中转 事件类型（code 用于精细定位）</p>
 */
public class RxBusEvent<T> {
    private T data;
    private int eventCode;

    public RxBusEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public RxBusEvent(T data) {
        this.data = data;
    }


    public T getData() {
        return data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    @Override
    public String toString() {
        return "RxBusEvent{" +
                "data=" + data +
                ", eventCode=" + eventCode +
                '}';
    }
}
