/*
 * A process-wide event bus: post pushes any object into one serialized PublishSubject, and each
 * subscription method filters that stream by class with ofType, subscribes and unsubscribes on the
 * io scheduler and delivers on the Android main thread, optionally bound to a LifecycleOwner.
 * postSticky also keeps the latest event per runtime class in stickyEvents, and the sticky methods
 * merge that stored event into the live stream. Sticky reads and writes all lock on stickyEvents.
 */
package com.fendaria.lib.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fendaria.lib.net.http.ExceptionUtils;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>文件描述：RxBus 全局事件管理 </p>
 * 支持普通事件订阅与粘性事件订阅；粘性事件缓存在 stickyEvents 中，订阅时可收到之前发送且仍缓存的事件。
 */
public class RxBus {

    //volatile 不具备互斥性，(1 保证可见性)(2 禁止指令重排序)
    private volatile static RxBus instance;

    /**
     * toSerialized lets post be called from several threads at once, which a bare PublishSubject
     * does not allow.
     */
    private Subject<Object> subject;

    /**
     * One slot per exact runtime class, so a later sticky event of the same class replaces the
     * earlier one.
     */
    private Map<Class<?>, Object> stickyEvents;

    public RxBus() {
        subject = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }


    /**
     * 单例
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            // Returns null when no event of exactly this class is stored.
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    /**
     * 发送一个新事件
     */
    public void post(Object o) {
        // Reaches only current subscribers; nothing is kept, so an event posted before subscribing
        // is lost unless sent with postSticky.
        subject.onNext(o);
    }


    /**
     * 发送一个新Sticky事件
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by getClass(): for B extends A, a B is stored under B, so
            // getStickyEvent(A.class) returns null although toObservable(A.class) still receives
            // it through ofType.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }


    public void reset() {
        // Only clears the singleton reference; the next getInstance builds a new bus with an empty
        // sticky store, and existing subscribers stay on the old subject.
        instance = null;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {

        // ofType skips posted events of another type, as the sticky variants do.
        return subject.ofType(eventType).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // The handler's result is discarded; doOnError only observes, so the error
                    // still reaches the subscriber.
                    ExceptionUtils.handleException(e);
                });
    }


    public <T> Observable<T> toObservable(Class<T> eventType, LifecycleOwner owner) {
        // Each call builds a new provider for owner; bindToLifecycle ends the stream as the
        // owner's lifecycle winds down.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(owner);

        return subject.ofType(eventType).subscribeOn(Schedulers.io())
                .compose(provider.bindToLifecycle())//lifecycle 管控
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    ExceptionUtils.handleException(e);
                });
    }

    //lifecycle 生命管控 粘性事件订阅
    public <T> Observable<T> toObservableSticky(LifecycleOwner owner, final Class<T> eventType) {
        synchronized (stickyEvents) {
            //lifecycle 管控
            LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(owner);

            Observable<T> observable = subject.ofType(eventType)
                    .compose(provider.bindToLifecycle())//lifecycle 管控
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // The stored event is read once while building the observable, not at subscription
            // time.
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // Each subscriber gets the stored event in addition to live ones; the store is not
                // cleared, so later subscriptions receive it again until removeStickyEvent or
                // removeAllStickyEvents.
                return observable.mergeWith(
                        Observable.create(emitter -> emitter.onNext(eventType.cast(event))));
            } else {
                return observable;
            }
        }
    }

    /**
     * 通过Class 去订阅不同的事件
     */
    public <T> Observable<T> toObservable(LifecycleOwner owner, final Class<T> eventType) {
        //lifecycle 管控
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(owner);

        // Same stream as toObservable(eventType, owner) with the arguments in the other order.
        return subject.ofType(eventType)
                .subscribeOn(Schedulers.io())
                .compose(provider.bindToLifecycle())//lifecycle 管控
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((e) -> {
                    ExceptionUtils.handleException(e);
                });
    }

    /**
     * 注册Sticky事件
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        // Unlike the owner variant, this stream has doOnError but no lifecycle binding, so the
        // subscriber must dispose it.
        synchronized (stickyEvents) {
            Observable<T> observable = subject
                    .ofType(eventType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError((e) -> {
                        ExceptionUtils.handleException(e);
                    });
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                return observable.mergeWith(
                        Observable.create(emitter -> {
                            emitter.onNext(eventType.cast(event));
                        }));
            } else {
                return observable;
            }
        }
    }
}
