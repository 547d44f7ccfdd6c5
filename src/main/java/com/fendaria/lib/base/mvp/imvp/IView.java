package com.fendaria.lib.base.mvp.imvp;

import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * MVP UI效果 接口 (view层)
 *  与 activity 和 fragment 关联,可显示相应的页面效果
 */

public interface IView {
    void showLoading();
    void hideLoading();
    void showLoadingDialog(String msg);
    void showLoadingDialog();

    void showMessage(String msg);
    void showKickOutDialog(int code, String msg);
    void showEmpty(); //空状态

    void onError(int code, String msg); //错误数据返回

    void onLoadRetry(); //网络重新加载

    /**
     * Source for bindToLifecycle in IModel, so requests are disposed by this lifecycle.
     */
    LifecycleProvider<Lifecycle.Event> getProvider();
}
