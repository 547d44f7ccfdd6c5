/*
 * Fragment counterpart of the MVP activity base. Each time its view is created, it destroys any
 * earlier dispatch, builds new providers and a new dispatch, attaches the fragment's context and
 * itself, and asks the dispatch to create presenters. onDestroy destroys presenters through the
 * dispatch, and onPause cancels a showing kick-out dialog. Presenter callbacks map onto
 * BaseFragment's views and loading dialog. hideLoading waits 200 ms before dismissing.
 */
package com.fendaria.lib.base.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.base.BaseFragment;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.base.mvp.imvp.PresenterDispatch;
import com.fendaria.lib.base.mvp.imvp.PresenterProviders;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.RxLifecycleUtils;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements IView {
    public T mPresenter;
    public String TAG = "BaseMvpFragment";
    public PresenterProviders mPresenterProviders;
    public PresenterDispatch mPresenterDispatch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Called before super.onViewCreated, so presenters exist by the time the superclass
        // handles the new view.
        initPresenters();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViewsAndEvents(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        if (null != mPresenterDispatch) {
            mPresenterDispatch.onDestroyPresenter();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (kickOutDialog != null && kickOutDialog.isShowing()) kickOutDialog.cancel();
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(this);
    }

    @Override
    public LifecycleProvider<Lifecycle.Event> getProvider() {
        return AndroidLifecycle.createLifecycleProvider(this);
    }

    private void initPresenters() {
        // onViewCreated can run more than once for one fragment, so the old presenters are
        // destroyed before new ones replace them.
        if (null != mPresenterDispatch) {
            mPresenterDispatch.onDestroyPresenter();
        }
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(mContext, this);
        mPresenterDispatch.onCreatePresenter();
        if (null != mPresenter) {
            // The cast throws ClassCastException if a subclass with a non-null mPresenter does not
            // implement BaseView.
            mPresenter.attachView((BaseView) this);
        }
    }


    public Dialog kickOutDialog;

    @Override
    public void onError(int code, String msg) {
        // Unlike the activity, it always shows the error view and never checks the network.
        showErrorViews();
    }

    @Override
    public void showMessage(String message) {
        if (EmptyUtils.isNotEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void onLoadRetry() {
        requestData();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissLoadingDialog(), 200);
    }

    @Override
    public void showKickOutDialog(int code, String msg) {
        // Returns quietly when mContext is null.
        if (mContext == null) return;
        TextView view = new TextView(mContext);
        view.setText(TextUtils.isEmpty(msg) ? "账号已失效或在其他地方登录，请重新登录" : msg);
        view.setPadding(10, 30, 10, 10);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15f);
    }

}
