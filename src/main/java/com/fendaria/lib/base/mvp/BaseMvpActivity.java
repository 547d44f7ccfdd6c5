/*
 * Activity base that connects presenters to this activity as their IView. After setContentView and
 * on every onResume, it builds the providers and dispatch once, attaches this activity and asks
 * the dispatch to create presenters. onDestroy dismisses the kick-out dialog, destroys presenters
 * through the dispatch and drops it. Presenter callbacks map onto BaseActivity's loading, empty,
 * error and no-network views and its loading dialog. A kick-out shows a dialog whose confirm
 * button exits the app through AppManager.
 */
package com.fendaria.lib.base.mvp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.base.mvp.imvp.PresenterDispatch;
import com.fendaria.lib.base.mvp.imvp.PresenterProviders;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.RxLifecycleUtils;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.uber.autodispose.AutoDisposeConverter;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements IView {
    private T mPresenter;
    public PresenterProviders mPresenterProviders;
    public PresenterDispatch mPresenterDispatch;
    /**
     * Paging defaults for subclasses: pages start at 1 and hold 18 items.
     */
    public int pageNum = 1;
    public int pageSize = 18;
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs once the layout is set, so presenters are wired before the activity is shown.
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Providers and dispatch are reused thanks to the null checks, but attachView and
        // onCreatePresenter run again on every resume.
        initPresenters();
    }

    @Override
    public void onDestroy() {
        dismissDialog(kickOutDialog);
        if (null != mPresenterDispatch) {
            mPresenterDispatch.onDestroyPresenter();
            // Cleared so nothing reuses a dispatch whose presenters were destroyed.
            mPresenterDispatch = null;
        }
        LogUtils.i(TAG, "onDestroy--mPresenter--" + mPresenter);
        super.onDestroy();
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(this);
    }

    @Override
    public LifecycleProvider<Lifecycle.Event> getProvider() {
        return AndroidLifecycle.createLifecycleProvider(this);
    }

    private void initPresenters() {
        if (null == mPresenterProviders) {
            mPresenterProviders = PresenterProviders.inject(this);
        }
        if (null == mPresenterDispatch) {
            mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        }
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }


    public Dialog kickOutDialog;

    @Override
    public void onError(int code, String msg) {
        // code and msg are ignored; only connectivity decides between the error view and the
        // no-network view.
        if (NetworkUtils.isConnected()) {
            showErrorViews();
        } else {
            showNoNetWorkView();
        }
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
        // Retrying reloads the page through requestData.
        requestData();
    }

    @Override
    public void showLoadingDialog() {
        // Supplies a default "loading" text.
        showLoadingDialog("加载中...");
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showKickOutDialog(int code, String msg) {
        // Cancels a dialog that is still showing so that only one kick-out dialog is on screen.
        if (kickOutDialog != null && kickOutDialog.isShowing()) kickOutDialog.cancel();
        TextView view = new TextView(this);
        view.setText(TextUtils.isEmpty(msg) ? "账号已失效或在其他地方登录，请重新登录" : msg);
        view.setPadding(10, 30, 10, 10);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15f);
        kickOutDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Dismisses first, then exits the app through AppManager with true.
                    AppManager.getAppManager().appExit(true);
                }).show();
    }
}
