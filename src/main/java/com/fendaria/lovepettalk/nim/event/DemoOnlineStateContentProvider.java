/*
 * Builds the online-status text shown for a chat account: empty for null or the user's own
 * account, "在线" for filtered accounts, and otherwise text formatted from the cached online state.
 * getSimpleDisplay wraps any non-empty result in brackets.
 */
package com.fendaria.lovepettalk.nim.event;

import android.text.TextUtils;

import com.fendaria.lovepettalk.nim.DemoCache;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * 在线状态内容展示
 *
 */
 public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    private String getOnlineDisplay(String account, boolean simple) {
        String display = "";
        if (account == null || account.equals(DemoCache.getAccount())) { //聊天对象是自己:不显示
            return display;
        }

        if (OnlineStateEventSubscribe.subscribeFilter(account)) { // 特殊账号过滤: 显示在线
            return  "在线";
        }

        // 其他人: 根据在线状态事件显示
        OnlineStateEventManager.checkSubscribe(account);
        OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
        return  OnlineStateEventManager.getOnlineClientContent(DemoCache.getContext(), onlineState, simple);
    }

    @Override
    public String getDetailDisplay(String account) {
        return getOnlineDisplay(account, false);
    }

    @Override
    public String getSimpleDisplay(String account) {
        String ret = getOnlineDisplay(account, true);
        // For example "在线" becomes "[在线]", while an empty result stays empty instead of showing
        // "[]".
        if (!TextUtils.isEmpty(ret)) {
            ret = "[" + ret + "]";
        }
        return ret;
    }
}
