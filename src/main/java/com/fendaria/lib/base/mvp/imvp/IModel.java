/*
 * Wraps RxJava requests for the model layer. Each observable is bound to the view's lifecycle
 * provider, subscribed on the IO scheduler and observed on the Android main thread, and it hides
 * the view's loading state when it ends for any reason. The second addObservable overload also
 * shows loading when it is subscribed. The view is set only by the constructor, so with the
 * no-argument constructor it stays null and both overloads return null instead of an Observable.
 */
package com.fendaria.lib.base.mvp.imvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * MVP 数据处理接口 (model层)
 *  存储 IView 层对象,主要用于添加观察者等 Observable
 */

public class IModel {
    private IView view;

    /**
     * Loading types for the second addObservable. DIALOG and PAGE both call view.showLoading(),
     * while NULL or any other value shows nothing.
     */
    public static final int LOADING_TYPE_NULL = 0;
    public static final int LOADING_TYPE_DIALOG = 1;
    public static final int LOADING_TYPE_PAGE = 2;

    //当请求结束后调用方法
    private void onRequestFinished() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }
    //请求开始添加等待框的显示 具体实现需放在 view 层
    private void showLoadingState(int type, Object o) throws Exception {
        switch (type) {
            case LOADING_TYPE_DIALOG:
                view.showLoading();
                break;
            case LOADING_TYPE_PAGE:
                view.showLoading();
                break;
        }
    }

    //添加观察者
    public  Observable addObservable ( Observable observable) {
        if (view == null) {
            return null;
        }
        return applySchedulers(observable);
    }
    //添加观察者2
    public  Observable addObservable ( Observable observable, int loadingType) {
        if (view == null) {
            return null;
        }
        return applySchedulers(observable)
                .doOnSubscribe(o -> showLoadingState(loadingType, o));
    }

    private Observable applySchedulers(Observable observable) {
        return observable.compose(view.getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRequestFinished());
    }

    public IModel(IView view) {
        this.view = view;
    }

    public IModel() {
    }
}
