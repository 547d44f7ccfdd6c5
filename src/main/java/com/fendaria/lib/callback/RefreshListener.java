package com.fendaria.lib.callback;

/**
 * 错误页、无网络页点击“重试”时的回调
 */
public interface RefreshListener {

    void refresh();
}
