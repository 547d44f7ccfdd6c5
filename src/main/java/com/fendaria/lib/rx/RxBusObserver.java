package com.fendaria.lib.rx;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * RxBus 事件的订阅者：子类在 onNext 中处理事件；处理时抛出的异常只记录，不结束订阅
 */
public abstract class RxBusObserver<T> implements Consumer<T> {

    @Override
    public void accept(T t) {
        try {
            onNext(t);
        } catch (Exception e) {
            LogUtils.e("RxBusObserver onNext error: " + e);
        }
    }

    public abstract void onNext(T t);
}
