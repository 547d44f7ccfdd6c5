package com.fendaria.lib.widget.dialog;

/**
 * <pre>
 *
 *  describe :Dialog的回调接口
 * </pre>
 */
public interface DialogCallback {
    /**
     * 确认的操作
     * @param tag 可选字段 根据业务可填充自己需要的值来区分不同的点击事件
     */
    void  confirm(Object tag);
    /**
     * 取消的操作
     * @param tag  可选字段 根据业务可填充自己需要的值来区分不同的点击事件
     */
    void   cancel(String tag);
}
