/*
 * Base observer whose subclasses implement only onNext; subscription and completion are ignored,
 * and errors are logged.
 */
package com.fendaria.lib.rx;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxBus 事件的订阅者：子类在 onNext 中处理事件。RxBus.toObservable 用 ofType 跳过别的类型的事件；
 * 订阅出错时这里只记录该错误，不让它抛到主线程。
 */
public abstract class RxBusObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this class gives no handle to cancel the subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        LogUtils.e("RxBusObserver error: " + e);
    }

    @Override
    public void onComplete() {
    }
}
