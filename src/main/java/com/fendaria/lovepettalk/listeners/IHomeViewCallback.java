/*
 * Contract for a view that accepts untyped data through setData and sets itself up from a Context.
 */
package com.fendaria.lovepettalk.listeners;

import android.content.Context;

public interface IHomeViewCallback {

    /**
     * 注入数据
     * @param data
     */
    public void setData(Object data);

    public void initView(Context context);
}
