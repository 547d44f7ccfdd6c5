/*
 * Holds presenters in a HashMap whose keys are DEFAULT_KEY, a colon and the caller's key. For
 * example, a key of "a.b.MainPresenter" is stored as DEFAULT_KEY + ":a.b.MainPresenter". put and
 * get both add the prefix, so callers pass the bare key. getMap, however, returns the live map
 * with its prefixed keys.
 */
package com.fendaria.lib.base.mvp.imvp;

import com.fendaria.lib.base.mvp.BasePresenter;

import java.util.HashMap;

/**
 * 基础工具类 (PresenterStore 存储器)
 *  用于存储 hostClass 上 presenter 对象
 *  再与 IView 对应的 activity fragment 联系起来
 */
public class PresenterStore<P extends BasePresenter> {
    private HashMap<String, P> presenters = new HashMap<>();
    public static final String DEFAULT_KEY = "PresnterStore.defaultkey";

    public final void put(String key, P presenter) {
        BasePresenter oldPresenter = presenters.get(DEFAULT_KEY + ":" + key);
        if (null != oldPresenter) {//不为空移除旧的,手动回收旧的
            presenters.remove(oldPresenter);
        }
        presenters.put(DEFAULT_KEY + ":" + key, presenter);
    }

    public final P get(String key) {
        return presenters.get(DEFAULT_KEY + ":" + key);
    }

    public HashMap<String, P> getMap() {
        return presenters;
    }

    public int getSize() {
        return presenters.size();
    }

    public void clear() {
        for (P presenter : presenters.values()) {
        }
        presenters.clear();
    }
}
