/*
 * Gives fragments one root view that is inflated once and reused when the view is recreated, with
 * ButterKnife bound to it and optional EventBus registration. The host fragment switches a
 * MultipleStatusView between loading, empty, error, no-network and content states. Subclasses
 * supply the layout id and setup code through IViewCallback; onViewCreated passes any arguments to
 * getBundleExtras, then calls initViewsAndEvents and then initData. Retry and refresh taps from
 * the status layouts call showLoadingView and then requestData. mBaseStatusView is not assigned
 * here, so each public status method does nothing while it is null. Handler, click and navigation
 * calls are forwarded to the matching Defaults helper classes.
 */
package com.fendaria.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.fendaria.lib.R;
import com.fendaria.lib.base.action.ActivityAction;
import com.fendaria.lib.base.action.ClickAction;
import com.fendaria.lib.base.action.HandlerAction;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.widget.dialog.dialogactivity.CommonDialog;
import com.fendaria.lib.widget.statusview.ErrorLayout;
import com.fendaria.lib.widget.statusview.MultipleStatusView;

import app.action.defaults.ActivityActionDefaults;
import app.action.defaults.ClickActionDefaults;
import app.base.action.compat.defaults.HandlerActionDefaults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends ImmersionFragment implements IViewCallback,
        ClickAction, HandlerAction, ActivityAction {

    /**
     * Uses the runtime subclass name, so the requestData log names the concrete fragment rather
     * than BaseFragment.
     */
    public String TAG = getClass().getSimpleName();

    public View mRootView;
    public MultipleStatusView mBaseStatusView;
    /**
     * One shared MATCH_PARENT x MATCH_PARENT params object is passed with every custom empty,
     * error, loading and no-network view.
     */
    public RelativeLayout.LayoutParams statusViewLayoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set only on the first inflation of mRootView and released in onDestroy, because the bound
     * views live as long as the reused root.
     */
    private Unbinder unbinder;
    /**
     * Holds the host activity from onAttach until onDetach. The status methods check it so that
     * nothing is inflated for a detached fragment.
     */
    public Activity mContext = null;
    public int pageNum = 1;
    public int pageSize = 18;
    public Object mData;
    public boolean isLazy = false;

    public View errorView = null;
    /**
     * A 0 ms postDelayed still defers the switch to a later pass of the message loop, after the
     * current work such as layout has finished.
     */
    public static final int HANDLER_DELAY_TIME = 0; // 刷新布局延迟时间

    /**
     * 重试
     */
    private void retryLoad(View view) {
        // Loading is shown first so the user gets feedback while data is fetched again. The base
        // requestData only logs, so a subclass has to override it for a retry to load anything.
        showLoadingView();
        requestData();
    }

    /**
     * 显示内容
     */
    private void showContentView() {
        mBaseStatusView.showContent();
    }

    /**
     * 显示没有内容
     *
     * @param msg 没有数据时显示的信息
     */
    public void showEmptyView(String msg, int resId) {
        if (mBaseStatusView != null && mContext != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // Looper thread such as the main thread.
            new Handler().postDelayed(() -> {
                showEmptyLayout(resId, msg);
            }, HANDLER_DELAY_TIME);
        }
    }

    /**
     * 显示没有数据的布局
     */
    private void showEmptyLayout(int resId, String msg) {
        // Checked again because the fragment can detach between posting the runnable and running
        // it.
        if (mContext == null)
            return;
        View emptyView = View.inflate(mContext, R.layout.empty_view_layout, null);

        ImageView empty_logo = emptyView.findViewById(R.id.empty_icon);
        // A resId of 0 keeps the icon defined in empty_view_layout.
        if (resId != 0) {
            // An image failure is only logged, so the tip text and the empty state are still
            // shown.
            try {
                empty_logo.setImageResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView textView = emptyView.findViewById(R.id.empty_tip);
        textView.setText(msg);
        mBaseStatusView.showEmpty(emptyView, statusViewLayoutParams);
    }

    public void showEmptyView(View view) {
        if (mBaseStatusView != null && mContext != null && view != null) {
            new Handler().postDelayed(() -> showEmptyWithView(view)
                    , HANDLER_DELAY_TIME);
        }
    }

    private void showEmptyWithView(View view) {
        mBaseStatusView.showEmpty(view, statusViewLayoutParams);
    }

    /**
     * 显示无数据状态
     */
    public void showEmptyView() {
        if (mBaseStatusView != null) {
            new Handler().postDelayed(() -> showEmptyStatus(), HANDLER_DELAY_TIME);
        }
    }

    private void showEmptyStatus() {
        mBaseStatusView.showEmpty();
    }

    /**
     * 显示网络错误
     */
    public void showErrorViews() {
        if (mBaseStatusView != null && mContext != null) {
            new Handler().postDelayed(() -> showErrorLayout(), HANDLER_DELAY_TIME);
        }
    }

    private void showErrorLayout() {
        if (mContext == null)
            return;
        // Kept in a field so a subclass can reach the current error view. Its refresh listener
        // leads back through refreshData to requestData.
        errorView = View.inflate(mContext, R.layout.error_view, null);
        ErrorLayout mErrorLayout = errorView.findViewById(R.id.netlv);
        mErrorLayout.setRefreshListener(() -> refreshData());
        mBaseStatusView.showError(errorView, statusViewLayoutParams);
    }

    public void showErrorViews(View view) {
        if (mBaseStatusView != null && mContext != null && view != null) {
            new Handler().postDelayed(() -> showErrorWithView(view)
                    , HANDLER_DELAY_TIME);
        }
    }

    private void showErrorWithView(View view) {
        mBaseStatusView.showError(view, statusViewLayoutParams);
    }

    /**
     * 显示错误后继续加载
     */
    private void refreshData() {
        showLoadingView();
        requestData();
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        // Unlike the other state methods this switches at once, so during a retry the loading
        // state appears before requestData starts.
        if (mBaseStatusView != null) {
            mBaseStatusView.showLoading();
        }
    }

    /**
     * 显示加载中
     */
    public void showLoadingView(View view) {
        if (mBaseStatusView != null && mContext != null && view != null) {
            new Handler().postDelayed(() -> showLoadingWithView(view)
                    , HANDLER_DELAY_TIME);
        }
    }

    private void showLoadingWithView(View view) {
        mBaseStatusView.showLoading(view, statusViewLayoutParams);
    }

    /**
     * 显示没有网络的布局
     */
    public void showNoNetWorkView() {
        if (mBaseStatusView != null && mContext != null) {
            new Handler().postDelayed(() -> showNoNetworkLayout(), HANDLER_DELAY_TIME);
        }
    }

    /**
     * 显示没有网络的布局
     */
    public void showNoNetWorkView(View view) {
        if (mBaseStatusView != null && mContext != null && view != null) {
            new Handler().postDelayed(() -> showNoNetworkWithView(view)
                    , HANDLER_DELAY_TIME);
        }
    }

    private void showNoNetworkWithView(View view) {
        // Checked again at run time because the fragment may have detached after the post.
        if (mContext != null) {
            mBaseStatusView.showNoNetwork(view, statusViewLayoutParams);
        }
    }

    private void refreshNetworkData() {
        showLoadingView();
        requestData();
    }

    /**
     * 显示没有网络的布局
     */
    private void showNoNetworkLayout() {
        if (mContext == null)
            return;
        // Uses the same error_view layout as showErrorLayout and differs only in the state it is
        // shown under and in its refresh callback.
        View view = View.inflate(mContext, R.layout.error_view, null);
        ErrorLayout mErrorLayout = view.findViewById(R.id.netlv);
        mErrorLayout.setRefreshListener(() -> refreshNetworkData());
        mBaseStatusView.showNoNetwork(view, statusViewLayoutParams);
    }


    /**
     * 在布局展示后显示内容,防止快速加载数据时闪屏
     */
    public void showContent() {
        if (mBaseStatusView != null) {
            // Posting, even with no delay, lets the loading state draw before the content replaces
            // it, which avoids a flash on fast loads.
            new Handler().postDelayed(() -> showContentView(), HANDLER_DELAY_TIME);
        }
    }

    /** ---------------------------- status view control end----------------------------**/


    public BaseFragment setLazy(boolean lazy) {
        // Returns this to allow chaining, e.g. new SomeFragment().setLazy(true).
        isLazy = lazy;
        return this;
    }

    public boolean isLazy() {
        return isLazy;
    }

    public void showLoading() {
        // If the host is not a BaseActivity, this and the two dialog methods below do nothing.
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading();
    }

    public void dismissLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).dismissLoadingDialog();
    }

    public void showLoadingDialog(String msg) {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoadingDialog(msg);

    }

    /**
     * Override to return true to register in onCreate and unregister in onDestroy. Both checks
     * call this method, so it should return the same value every time.
     */
    public boolean isBindEventBus() {
        return false;
    }

    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        // Resolves against mRootView, so it only works after onCreateView has inflated a layout.
        // It also provides the findViewById that ClickAction declares.
        return mRootView.findViewById(id);
    }

    public boolean onBackPressed() {
        return false;
    }

    public CommonDialog.Builder getDialogBuilder(Context context) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogBuilder(context);
        } else {
            // Fails loudly instead of returning null when the host cannot build the dialog.
            throw new IllegalStateException("CommonDialog can only be used in a class which extends BaseActivity!");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host Activity from requireActivity() instead of the passed Context, which
        // matches the Activity-typed getContext below.
        mContext = requireActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exceptions from subclass setup are caught and only printed. If initViewsAndEvents
        // throws, initData is skipped.
        try {
            if (getArguments() != null) {
                getBundleExtras(getArguments());
            }
            initViewsAndEvents(view, savedInstanceState);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a layout id of 0 no view is inflated, and whatever mRootView already holds (null at
        // first) is returned.
        if (getLayoutId() != 0) {
            // The root is inflated and bound only once. On later calls the same view tree is
            // returned, so its state survives view recreation.
            if (mRootView == null) {
                mRootView = inflater.inflate(getLayoutId(), container, false);
                unbinder = ButterKnife.bind(this, mRootView);
            } else {
                // A view cannot be added while it still has a parent. Only this root is removed
                // from the old parent.
                if (mRootView.getParent() != null) {
                    ViewGroup group = (ViewGroup) mRootView.getParent();
                    group.removeView(mRootView);
                }
            }
            // A clickable root consumes touches, so taps do not fall through to views under this
            // fragment.
            mRootView.setClickable(true);
            return mRootView;
        } else {
            return mRootView;
        }
    }

    @Override
    public View getView() {
        // Returns the cached root, which outlives onDestroyView, instead of the framework's view
        // reference.
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化根布局
     */
    public void initStatusView() {
        if (mBaseStatusView != null) {
            // Retry taps from the status view run retryLoad. The listener is only set if
            // mBaseStatusView was assigned before this call.
            mBaseStatusView.setOnRetryClickListener(view -> {
                retryLoad(view);
            });

        }
    }

    /**
     * eventbus onEventComing
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter event) {
        // With ThreadMode.MAIN, EventBus delivers on the main thread, and null events are dropped
        // before dispatch.
        if (event != null) {
            onEventComing(event);

        }

    }

    public void onEventComing(EventCenter event) {
        if (event == null) {
            return;
        }
        // The base class only has an empty network-connected case, so subclasses override this to
        // react to event codes.
        switch (event.getEventCode()) {
            case EventCenter.CODE_NETWORK_CONNECTED:
                break;
        }
    }

    public void onEventMainThread(EventCenter event) {
        if (event != null) {
            onEventComing(event);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding happens in onDestroy rather than onDestroyView because the bound root is kept
        // across view recreation.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        // Clears runnables queued through this fragment's HandlerAction post methods.
        removeCallbacks();

        if (isBindEventBus()) {
            // Mirrors the registration in onCreate, under the same isBindEventBus check.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing this makes pending status runnables return early instead of touching a detached
        // fragment.
        mContext = null;
    }

    @Override
    public void requestData() {
        LogUtils.d(TAG, "requestData: ");
    }

    public Object getData() {
        return mData;
    }

    /**
     * 通过setData() 设置参数
     *
     * @param data 传递参数
     */
    public void setData(Object data) {
        this.mData = data;
    }



    @Nullable
    @Override
    public Activity getContext() {
        // Narrowed to Activity. It returns null before onAttach and after onDetach.
        return mContext;
    }

    /**
     * 获取BaseStatusView
     */
    public MultipleStatusView getBaseStatusView() {
        return mBaseStatusView;
    }

    public FragmentManager getSupportFragmentManager() {
        // Dereferences getActivity() directly, so it is only valid while the fragment is attached.
        return getActivity().getSupportFragmentManager();
    }

    @Override
    public void initData() {

    }

    @Override
    public Intent getGoIntent(Class clazz) {
        // This and the overrides below forward to the same Defaults helpers as the interface
        // defaults, passing this fragment as the first argument.
        return ActivityActionDefaults.getGoIntent(this, clazz);
    }

    @Override
    public Handler getHandler() {
        return HandlerActionDefaults.getHandler(this);
    }

    @Override
    public void onClick(View view) {
        ClickActionDefaults.onClick(this, view);
    }

    @Override
    public boolean post(Runnable runnable) {
        return HandlerActionDefaults.post(this, runnable);
    }

    @Override
    public boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return HandlerActionDefaults.postAtTime(this, runnable, uptimeMillis);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return HandlerActionDefaults.postDelayed(this, runnable, delayMillis);
    }

    @Override
    public void readyGo(Intent intent) {
        ActivityActionDefaults.readyGo(this, intent);
    }

    @Override
    public void readyGo(Class clazz) {
        ActivityActionDefaults.readyGo(this, clazz);
    }

    @Override
    public void readyGo(Class clazz, int requestCode) {
        ActivityActionDefaults.readyGo(this, clazz, requestCode);
    }

    @Override
    public void readyGo(Class clazz, Bundle bundle) {
        ActivityActionDefaults.readyGo(this, clazz, bundle);
    }

    @Override
    public void readyGoForResult(Class clazz, int requestCode, Bundle bundle) {
        ActivityActionDefaults.readyGoForResult(this, clazz, requestCode, bundle);
    }

    @Override
    public void removeCallbacks() {
        HandlerActionDefaults.removeCallbacks(this);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        HandlerActionDefaults.removeCallbacks(this, runnable);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        ClickActionDefaults.setOnClickListener(this, listener, ids);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener, View... views) {
        ClickActionDefaults.setOnClickListener(this, listener, views);
    }

    @Override
    public void setOnClickListener(int... ids) {
        ClickActionDefaults.setOnClickListener(this, ids);
    }

    @Override
    public void setOnClickListener(View... views) {
        ClickActionDefaults.setOnClickListener(this, views);
    }
}
