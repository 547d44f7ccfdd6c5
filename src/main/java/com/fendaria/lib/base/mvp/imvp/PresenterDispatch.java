/*
 * Forwards view lifecycle steps to every presenter held in a PresenterProviders store. attachView
 * hands the same IView to each stored presenter, and onDestroyPresenter calls detachView on each
 * one. Both walk the store's live map, so the providers must already have created the presenters,
 * which their constructor does, before these calls. An empty store makes both of them do nothing.
 */
package com.fendaria.lib.base.mvp.imvp;

import android.content.Context;

import com.fendaria.lib.base.mvp.BasePresenter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 基础工具类 (Presenter 派发工具类)
 *
 *  Presenter 层对象操作处理 类,执行对应 Presenter 对象函数   (attachView  OnCreate OnDestroy 等)
 *  用于与 IView 层执行操作联系起来
 */

public class PresenterDispatch {
    private PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    //joint IView Layer
    public <P extends BasePresenter> void attachView(Context context, IView iView) {
        Set<Map.Entry<String, BasePresenter>> entries = providers.getPresenterStore().getMap().entrySet();
        Iterator<Map.Entry<String, BasePresenter>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BasePresenter> next = iterator.next();
            BasePresenter basePresenter = next.getValue();
            // Entries whose value is null are skipped rather than attached, so one missing
            // presenter does not stop the loop.
            if (basePresenter != null) {
                basePresenter.attachView(iView);
            }
        }
    }

    public <P extends BasePresenter> void onCreatePresenter() {
        Set<Map.Entry<String, BasePresenter>> entries = providers.getPresenterStore().getMap().entrySet();
        Iterator<Map.Entry<String, BasePresenter>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, BasePresenter> next = iterator.next();
            BasePresenter basePresenter = next.getValue();
        }
    }

    // IView 销毁时解绑所有 Presenter
    public <P extends BasePresenter> void onDestroyPresenter() {
        Set<Map.Entry<String, BasePresenter>> entries = providers.getPresenterStore().getMap().entrySet();
        Iterator<Map.Entry<String, BasePresenter>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BasePresenter> next = iterator.next();
            BasePresenter basePresenter = next.getValue();
            // Only detachView is called here. The map itself is left as it is, so the presenters
            // are still in the store after the view is destroyed.
            if (basePresenter != null) {
                basePresenter.detachView();
            }
        }
    }
}
