package com.fendaria.lib.base.mvp.imvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;

/**
 * MVP 逻辑处理接口 (presenter层)
 *  与 lifeCycler 相关联,当 IView 层 销毁 onDestroy() 等生命周期方法是会自动调用
 *  对应 Presenter 层 对应生命周期方法 onDestroy() 等方法
 *
 *  来监听 IView 层的生命周期,执行 Presenter 层相应的处理方法
 */

public interface IPresenter<T extends IView> extends LifecycleObserver {
    /**
     * Gives the presenter its view; detachView releases it again.
     */
    public void attachView(T iVIew);

    public void detachView();

    // lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NotNull LifecycleOwner owner);
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NotNull LifecycleOwner owner);

    /**
     * ON_ANY fires for every lifecycle event, including those that also reach onCreate and
     * onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event);
}
