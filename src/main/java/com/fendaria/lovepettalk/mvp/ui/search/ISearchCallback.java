package com.fendaria.lovepettalk.mvp.ui.search;

/**
 * Callback that receives the keyword of each triggered search.
 */
public interface ISearchCallback {
    /**
     * 搜索事件回调
     *
     * @param key 关键字
     */
    void SearchAction(String key);
}
