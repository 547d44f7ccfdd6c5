package com.fendaria.lib.base;

import android.os.Bundle;
import android.view.View;

/**
 * BaseFragment calls these in order: arguments, initViewsAndEvents, initData. A layout id of 0
 * means no view.
 */
public interface IViewCallback {
    /**
     * 获取布局文件
     */
    int getLayoutId();

    /**
     * 初始化view
     *
     * @param contentView        布局
     * @param savedInstanceState SavedInstanceState参数
     */
    void initViewsAndEvents(View contentView, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 调用设置的数据方法
     */
    void requestData();
}
