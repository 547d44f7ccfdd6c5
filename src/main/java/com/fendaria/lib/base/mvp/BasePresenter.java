/*
 * Presenter base that holds its view weakly, its model, a set of Rx subscriptions and an optional
 * lifecycle owner. attachView fills in the view and model only where they are unset, then calls
 * initRepository. detachView clears the view reference, drops the model and disposes every
 * subscription, and onDestroy leads to the same path. bindLifecycle needs setLifecycleOwner to
 * have been called first, or it throws.
 */
package com.fendaria.lib.base.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.imvp.IModel;
import com.fendaria.lib.base.mvp.imvp.IPresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter<V> {
    /**
     * A weak reference, so the presenter does not keep a destroyed view in memory.
     */
    public Reference<V> mRefView;
    public M mModel;

    @Override
    public void detachView() {
        if (mRefView != null) {
            mRefView.clear();
            mRefView = null;
        }
        if (mModel != null) {
            mModel = null;
        }
        disposeSubscriptions();
        // Runs after clearing, so all three values log as null.
        LogUtils.d("detachView:--mRefView---" + mRefView + "--mCompositeDisposable--" + mCompositeDisposable + "--mModel--" + mModel);
    }

    private CompositeDisposable mCompositeDisposable;

    private void disposeSubscriptions() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            // Nulled because a disposed CompositeDisposable disposes anything added later; the
            // next addSubscribe creates a new one.
            mCompositeDisposable = null;
        }
    }

    public void addSubscribe(Disposable subscription) {
        if (null == mCompositeDisposable) {
            // Created lazily on the first subscription.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public LifecycleOwner mLifecycle;

    public BasePresenter() {
    }

    public BasePresenter(V v, M m) {
        this.mRefView = new WeakReference<>(v);
        this.mModel = m;
    }

    public boolean isViewAttached() {
        // False when never attached, after detachView, or after the view has been garbage
        // collected.
        return mRefView != null && mRefView.get() != null;
    }

    public V getView() {
        // Returns null instead of throwing, so callers must check the result.
        if (!isViewAttached()) return null;
        return mRefView.get();
    }

    public LifecycleOwner getLifecycle() {
        // Throws NullPointerException with "lifecycleOwner == null" until setLifecycleOwner is
        // called.
        return Objects.requireNonNull(mLifecycle, "lifecycleOwner == null");
    }

    public void setLifecycleOwner(LifecycleOwner lifecycle) {
        mLifecycle = lifecycle;
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(getLifecycle());
    }

    /**
     * Called from attachView once the view and model are set.
     */
    public abstract void initRepository();

    @Override
    public void attachView(V v) {
        // The first view is kept; attaching another view does not replace it until detachView
        // clears it.
        if (this.mRefView == null)
            this.mRefView = new WeakReference<>(v);
        if (this.mModel == null)
            this.mModel = (M) new IModel(v);
        initRepository();
    }

    @Override
    @CallSuper
    @MainThread
    public void onCreate(@NotNull LifecycleOwner owner) {
    }

    @Override
    @CallSuper
    @MainThread
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {
    }

    @Override
    @CallSuper
    @MainThread
    public void onDestroy(LifecycleOwner owner) {
        if (mModel != null) {
            mModel = null;
        }
        detachView();
    }
}
