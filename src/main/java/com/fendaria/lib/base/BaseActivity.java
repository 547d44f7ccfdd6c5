/*
 * Sets up a screen in a fixed order in onCreate: optional route injection, a transition hook,
 * reading extras, inflating the layout (optionally inside a multi-state container), forcing
 * portrait, hiding the keyboard, styling the status bar, registering a network receiver, then the
 * subclass hooks initViewsAndEvents, initData and requestData. Subclasses supply the layout id and
 * those hooks, and many other methods are no-op hooks or forward to the HandlerAction,
 * ActivityAction and ClickAction interfaces. The status methods switch the shared mBaseStatusView
 * between content, empty, error, no-network and loading; all except showLoadingView() do so after
 * a 500 ms delay. Retry buttons show loading again and call requestData. EventBus registration
 * follows onStart and onStop, and onDestroy releases the binding, receiver, dialog and pending
 * callbacks.
 */
package com.fendaria.lib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.R;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.action.ActivityAction;
import com.fendaria.lib.base.action.ClickAction;
import com.fendaria.lib.base.action.HandlerAction;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.net.NetStateReceiver;
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lib.widget.dialog.dialogactivity.CommonDialog;
import com.fendaria.lib.widget.dialog.dialogactivity.LoadingDialog;
import com.fendaria.lib.widget.statusview.ErrorLayout;
import com.fendaria.lib.widget.statusview.MultipleStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement getLayoutId, initViewsAndEvents and initData, and onCreate calls them
 * in that order.
 */
public abstract class BaseActivity
        extends AppCompatActivity
        implements HandlerAction, ActivityAction, ClickAction {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name, not under
     * BaseActivity.
     */
    public String TAG = "" + this.getClass().getSimpleName();
    /**
     * Delay in milliseconds for the status switches. Posts with equal delays run in posting order,
     * so showEmptyView() and then showContent() ends on content about 500 ms later.
     */
    public static final int HANDLER_DELAY_TIME = 500;
    /**
     * One shared instance that fills both dimensions, passed with every custom view that is shown
     * in the status container.
     */
    public RelativeLayout.LayoutParams statusViewLayoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    );
    /**
     * Set first in onCreate and nulled in onDestroy. Delayed status runnables test it to detect a
     * destroyed screen.
     */
    public BaseActivity mContext = null;
    /**
     * True only between onResume and onPause.
     */
    private boolean foreground = false;
    /**
     * Created lazily by showLoadingDialog and then reused for every later call.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set by ButterKnife.bind in setContentView; stays null when the layout id is 0, so onDestroy
     * checks it before unbinding.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * Fetched lazily by hideSoftKeyBoard and cleared in onDestroy.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Assigned only when isLoadDefaultTitleBar() returns true; otherwise it stays null and every
     * public status method returns without doing anything.
     */
    public MultipleStatusView mBaseStatusView;//状态布局---根布局
    /**
     * Receives the subclass layout in wrapper mode, and is null otherwise.
     */
    private LinearLayout contentLayout;
    //下拉刷新的位置
    public int currentPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else because the receiver registration below, and later the
        // delayed status callbacks, depend on it.
        mContext = this;
        // Any exception in the setup steps is caught and printed, so a failing hook skips all the
        // steps after it and leaves the screen half-initialised instead of crashing.
        try {
            // 注入框架
            if (injectRouter()) {
                // Runs only for subclasses whose injectRouter() returns true, and it runs before
                // extras are read or the layout is set.
                ARouterUtils.injectActivity(this);
            }
            // 界面动画
            transitionAnimtaion();
            // 获取参数
            Bundle bundle = getIntent().getExtras();
            // The two extras hooks never both run: an intent with extras goes to getBundleExtras,
            // and one without extras goes to getIntentExtras.
            if (bundle != null) {
                getBundleExtras(bundle);
            } else if (getIntent() != null) {
                getIntentExtras(getIntent());
            }
            // 设置布局
            setContentView(getLayoutId());
            //设置竖屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 收起系统键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // 初始化状态栏
            initStatusBar();
            // Uses the application context, matching the unregister call in onDestroy.
            NetStateReceiver.registerNetworkStateReceiver(mContext.getApplicationContext());
            // 处理对应逻辑
            initViewsAndEvents(savedInstanceState);
            // 构造器 数据初始化
            initData();
            //重新获取数据按钮监听
            initStatusViewRetry();
            //配置默认网络请求
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Null when setContentView returned early for a layout id of 0.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        //隐藏软键盘
        hideSoftKeyBoard();
        ImmersionBar.destroy(this, null);

        // Must run before mContext is nulled a few lines later, because it reads the application
        // context through mContext.
        NetStateReceiver.unRegisterNetworkStateReceiver(mContext.getApplicationContext());
        // Closes the loading dialog before the window is torn down.
        dismissLoadingDialog();
        super.onDestroy();
        // The delayed status switches are posted on their own Handler instances, not through
        // getHandler.
        removeCallbacks();
        // Nulling this makes the pending no-network and error runnables return early instead of
        // inflating views into a dead screen.
        mContext = null;
        inputMethodManager = null;
    }

    /**
     * Values reported by getOverridePendingTransitionMode, which returns RIGHT by default.
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE, NONE
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyBoard() {
        View v = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (v != null && inputMethodManager != null) {
            LogUtils.e("隐藏软键盘呀");
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hook that runs before extras are read and before the layout is set; empty by default.
     */
    public void transitionAnimtaion() {
    }

    /**************************
     * 状态栏(沉浸式状态栏,权限,键盘弹起不遮挡输入框等)
     */
    public void initStatusBar() {
        // Runs once from onCreate after the layout is set. Subclasses override it for another
        // colour or mode, and onDestroy's ImmersionBar.destroy releases it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0f)
                .keyboardEnable(true)//true使用沉浸式时,在显示键盘时隐藏状态栏false沉浸式时,显示状态栏
                .init();
    }

    /**************************
     * dialog
     */

    /**
     * 关闭 dialog
     */
    public void dismissDialog(Dialog dialog) {
        // Null or already-hidden dialogs are skipped, and any Throwable from dismiss is only
        // printed.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 取消加载等待动画-Dialog形式
     */
    public void dismissLoadingDialog() {
        // Also called from onDestroy, where loadingDialog may never have been created;
        // dismissDialog's null check covers that case.
        try {
            dismissDialog(loadingDialog);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 是否注入路由
     *
     * @return true->注入   false->不注入 默认返回false
     */
    public boolean injectRouter() {
        return false;
    }

    /**
     * 接收EventBus消息  并做处理
     *
     * @param event
     */
    public void onEventComing(EventCenter event) {
    }

    /**
     * 当前界面是否处于前台
     *
     * @return 是 true 否 false
     */
    public boolean isForeground() {
        // Lets code that may run while the screen is paused check whether it is currently resumed.
        return foreground;
    }

    /**
     * Returning 0 makes setContentView skip both inflation and ButterKnife binding.
     */
    public abstract @LayoutRes
    int getLayoutId();

    /**
     * Receives the whole intent, and only when it carries no extras.
     */
    public void getIntentExtras(Intent bundle) {
    }

    //获取界面传递的参数,子类重写该方法获取相应参数并赋值给相应成员参数
    public void getBundleExtras(Bundle extras) {
    }

    /**
     * 是否加载默认的多状态根布局
     *
     * @return true: 布局加载到 MultipleStatusView 的内容区域中
     * false: 直接设置布局
     */
    public boolean isLoadDefaultTitleBar() {
        // Every status-view method needs this to return true, because only then is mBaseStatusView
        // found.
        return false;
    }

    /**
     * onCreate's setContentView(getLayoutId()) goes through this override.
     */
    public void setContentView(int layoutResID) {
        // With an id of 0 nothing is inflated or bound, and mBaseStatusView stays null.
        if (layoutResID == 0) return;
        //使用默认的多状态根布局
        if (isLoadDefaultTitleBar()) {
            // Wrapper mode inflates the shared multi-state layout first, then nests the subclass
            // layout inside it.
            super.setContentView(R.layout.base_activity_title_status);
            mBaseStatusView = findViewById(R.id.base_mult_status);
            contentLayout = findViewById(R.id.lly_content);
            //把需要加载的布局放进内容区域
            addContentView(layoutResID);
        } else {
            //不使用默认的根布局
            super.setContentView(layoutResID);
        }


        // 初始化控件
        butterKnifeUnbinder = ButterKnife.bind(this);
    }

    /**
     * 添加加载的布局到多状态布局 MultipleStatusView 的内容区域
     *
     * @param layoutId 要加载的布局
     */
    public void addContentView(int layoutId) {
        // Inflating with contentLayout as the root attaches the new views to it; the call does
        // nothing outside wrapper mode.
        if (contentLayout != null) {
            View.inflate(this, layoutId, contentLayout);
        }
    }


    /**
     * These four overloads only forward to ClickAction's default methods, so their behaviour lives
     * there.
     */
    public void setOnClickListener(View.OnClickListener l, View... views) {
        ClickAction.super.setOnClickListener(l, views);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l, int... ids) {
        ClickAction.super.setOnClickListener(l, ids);
    }

    @Override
    public void setOnClickListener(int... ids) {
        ClickAction.super.setOnClickListener(ids);
    }

    @Override
    public void setOnClickListener(View... views) {
        ClickAction.super.setOnClickListener(views);
    }

    /**
     * 是否使用 eventBus
     */
    public boolean isBindEventBus() {
        // Checked only in onStart.
        return true;
    }

    /**
     * Called last in onCreate, after the views exist, and again from every retry button. It does
     * nothing by default.
     */
    public void requestData() {
    }

    private void initStatusViewRetry() {
        if (mBaseStatusView != null) {
            // Set only in wrapper mode. A retry first shows the loading state, then requests the
            // data again.
            mBaseStatusView.setOnRetryClickListener(this::retryLoadData);
        }
    }


    public boolean toggleOverridePendingTransition() {
        return false;
    }

    public TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    /**
     * 处理逻辑
     */
    public abstract void initViewsAndEvents(Bundle savedInstanceState);

    /**
     * 构造器 数据初始化  做任何有关数据的事情
     */
    public abstract void initData();


    /**
     * 当前Activity上下文
     */
    public BaseActivity getContext() {
        // Null before onCreate and after onDestroy.
        return mContext;
    }

    public CommonDialog.Builder getDialogBuilder(Context context) {
        // Returns a new builder on each call, bound to the given context.
        return new CommonDialog.Builder(context);
    }

    public void showLoading() {
        showLoadingDialog(null);
    }

    /**
     * Skipped while the activity is finishing, since a dialog cannot be shown for a window that is
     * going away.
     */
    public void showLoadingDialog(String message) {
        if (!isFinishing()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                // Only a non-empty message replaces the text, so showLoadingDialog("A") followed
                // by showLoading() shows "A" again.
                if (!StringUtil.isEmpty(message)) loadingDialog.setMessage(message);
                loadingDialog.show();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    // BaseActivity的隐藏members和view*******************************************************

    /**
     * initStatusViewRetry-->父类直接-调用保护方法
     */
    private void retryLoadData(View view) {
        // The loading state is shown at once, not delayed, and then the data is requested.
        showLoadingView();//加载到多状态布局，先显示正在加载
        requestData();
    }

    // ---------------------------父类的统一状态布局-----------start  状态---------
    private void applyContentStatus() {
        // These private helpers use mBaseStatusView without a null check. They are reached only
        // through posts from public methods that checked it first, and nothing resets it
        // afterwards.
        mBaseStatusView.showContent();
    }

    private void applyEmptyStatus() {
        mBaseStatusView.showEmpty();
    }

    private void showEmptyStatusWithView(View view) {
        mBaseStatusView.showEmpty(view, statusViewLayoutParams);
    }

    private void showErrorStatusWithView(View view) {
        mBaseStatusView.showError(view, statusViewLayoutParams);
    }

    /**
     * Empty hook for subclasses.
     */
    public void hideTipsLl() {

    }

    public void showTipsLl() {

    }

    //1.------------------无网络请求失败状态--retry----------//无网络   //刷新当前页面
    private void retryLoadFromNoNetwork() {
        // Does the same as retryLoadData, but is wired to the no-network layout's refresh control.
        showLoadingView();
        requestData();
    }

    private void showNoNetworkLayout() {
        if (mContext == null) {
            return;
        }
        // Each call inflates a fresh no-network view and attaches a new refresh listener to it.
        View errorView = View.inflate(mContext, R.layout.no_network_view, null);
        ErrorLayout netlv = errorView.findViewById(R.id.netlv);
        netlv.setRefreshListener(() -> {
            retryLoadFromNoNetwork();
        });
        mBaseStatusView.showNoNetwork(errorView, statusViewLayoutParams);
    }

    private void showNoNetworkStatusWithView(View view) {
        if (mContext == null) {
            return;
        }
        mBaseStatusView.showNoNetwork(view, statusViewLayoutParams);
    }

    //2. ------------------请求服务端失败状态-------retry--  //刷新当前页面
    private void retryLoadFromError() {
        showLoadingView();
        requestData();
    }

    private void showErrorLayout() {
        // Runs 500 ms after posting, and the screen may have been destroyed meanwhile.
        if (mContext == null) {
            return;
        }
        // Uses the error layout, which is separate from the no-network layout but built the same
        // way.
        View errorView = View.inflate(mContext, R.layout.error_view, null);
        ErrorLayout netlv = errorView.findViewById(R.id.netlv);
        netlv.setRefreshListener(() -> {
            retryLoadFromError();
        });
        mBaseStatusView.showError(errorView, statusViewLayoutParams);
    }

    //3. ----------------正在加载中的状态-------------------
    private void showLoadingStatusWithView(View view) {
        // Runs delayed from showLoadingView(View), unlike the plain loading state.
        mBaseStatusView.showLoading(view, statusViewLayoutParams);
    }
    //-------------------------父类的统一状态布局-----------end----------------------------


    //A   显示网络异常的布局
    public void showNoNetWorkView() {
        if (mBaseStatusView == null || mContext == null) {
            return;
        }
        // new Handler() binds to the looper of the calling thread, so these show methods must be
        // called from a thread with a looper, normally the main thread.
        new Handler().postDelayed(() -> showNoNetworkLayout(), HANDLER_DELAY_TIME);
    }

    /**
     * 显示自定义  网络异常的布局
     */
    public void showNoNetWorkView(View view) {
        if (mBaseStatusView == null || mContext == null || view == null) {
            return;
        }
        // The custom view is kept by the lambda until the post runs 500 ms later.
        new Handler().postDelayed(() -> showNoNetworkStatusWithView(view), HANDLER_DELAY_TIME);
    }

    //======================================BaseActivity的可见方法************************************************
    //状态布局

    //B  没有数据的时候显示的默认空布局
    public void showEmptyView() {
        // Unlike the overload that takes a view, this one does not check mContext before posting.
        LogUtils.d(TAG, " ---showEmptyView--mBaseStatusView--" + mBaseStatusView);
        if (mBaseStatusView != null) {
            new Handler().postDelayed(() -> applyEmptyStatus(), HANDLER_DELAY_TIME);
        }
    }

    /**
     * B 没有数据的时候显示   自定义   view
     */
    public void showEmptyView(View view) {
        LogUtils.d(TAG, " ---showEmptyView--mBaseStatusView--" + mBaseStatusView + "--view--" + view);
        if (mBaseStatusView == null || mContext == null || view == null) {
            return;
        }
        new Handler().postDelayed(() -> showEmptyStatusWithView(view), HANDLER_DELAY_TIME);
    }

    //C  显示内容
    public void showContent() {
        LogUtils.d(TAG, " ---showContent--mBaseStatusView--" + mBaseStatusView);
        if (mBaseStatusView != null) {
            // The switch to content happens 500 ms later, so a loading state shown in the meantime
            // is replaced when the post runs.
            new Handler().postDelayed(() -> applyContentStatus(), HANDLER_DELAY_TIME);
        }
    }

    //D  默认的异常显示布局
    //显示默认异常布局
    public void showErrorViews() {
        LogUtils.d(TAG, " ---showErrorViews--mBaseStatusView--" + mBaseStatusView);
        // Posts showErrorLayout, whose retry shows loading and calls requestData again.
        if (mBaseStatusView != null && mContext != null) {
            new Handler().postDelayed(() -> showErrorLayout(), HANDLER_DELAY_TIME);
        }
    }

    //显示自定义异常布局
    public void showErrorViews(View view) {
        // A null custom view is ignored and nothing is posted.
        if (mBaseStatusView != null && mContext != null && view != null) {
            new Handler().postDelayed(() -> showErrorStatusWithView(view), HANDLER_DELAY_TIME);
        }
    }


    //E  显示默认的自定义   加载中的视图
    public void showLoadingView() {
        LogUtils.d(TAG, " ---showLoadingView--mBaseStatusView--" + mBaseStatusView);
        if (mBaseStatusView != null) {
            // The only status switch that is not delayed, so showContent() followed at once by
            // showLoadingView() shows loading first and content about 500 ms later.
            mBaseStatusView.showLoading();
        }
    }

    //F   自定义view   显示正在加载布局
    public void showLoadingView(View view) {
        LogUtils.d(TAG, " ---showLoadingView--mBaseStatusView--" + mBaseStatusView + "--view--" + view);
        if (mBaseStatusView == null || mContext == null || view == null) {
            return;
        }
        // Delayed like the other custom-view switches, unlike the plain showLoadingView().
        new Handler().postDelayed(() -> showLoadingStatusWithView(view), HANDLER_DELAY_TIME);
    }

    /************************************************
     * ActivityAction
     */
    @Override
    public Activity getActivity() {
        // This override and the readyGo and getGoIntent overrides below only forward to
        // ActivityAction's default methods.
        return ActivityAction.super.getActivity();
    }

    /**
     * {@link ActivityAction}
     *
     * @param activityClass
     */
    @Override
    public void readyGo(Class<? extends Activity> activityClass) {
        ActivityAction.super.readyGo(activityClass);
    }

    /**
     * {@link ActivityAction}
     *
     * @param bundle
     * @param activityClass
     */
    @Override
    public void readyGo(Class<?> activityClass, Bundle bundle) {
        ActivityAction.super.readyGo(activityClass, bundle);
    }

    /**
     * {@link ActivityAction}
     *
     * @param activityClass
     * @param requestCode
     */
    @Override
    public void readyGo(Class<?> activityClass, int requestCode) {
        ActivityAction.super.readyGo(activityClass, requestCode);
    }

    /**
     * {@link ActivityAction}
     *
     * @param intent
     */
    @Override
    public void readyGo(Intent intent) {
        ActivityAction.super.readyGo(intent);
    }

    /**
     * {@link ActivityAction}
     *
     * @param bundle
     * @param activityClass
     */
    @Override
    public void readyGoForResult(Class<?> activityClass, int requestCode, Bundle bundle) {
        ActivityAction.super.readyGoForResult(activityClass, requestCode, bundle);
    }

    /**
     * {@link ActivityAction}
     *
     * @param activityClass
     */
    @Override
    public Intent getGoIntent(Class<?> activityClass) {
        return ActivityAction.super.getGoIntent(activityClass);
    }

    //==========================   * HandlerAction *  ========================

    // 自定义带消息队列的封装 可处理子线程更新ui============== getHandler   =======

    //*******************begin

    @NonNull
    @Override
    public Handler getHandler() {
        // These overrides only forward to HandlerAction. onDestroy calls removeCallbacks() on this
        // path.
        return HandlerAction.super.getHandler();
    }

    @Override
    public boolean post(Runnable r) {
        return HandlerAction.super.post(r);
    }

    @Override
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return HandlerAction.super.postAtTime(r, uptimeMillis);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return HandlerAction.super.postDelayed(r, delayMillis);
    }

    @Override
    public void removeCallbacks() {
        HandlerAction.super.removeCallbacks();
    }

    @Override
    public void removeCallbacks(Runnable r) {
        HandlerAction.super.removeCallbacks(r);
    }

    //*******************end

    @Override
    public void onClick(View v) {
        // Forwards to ClickAction, which is where the click handling is defined.
        ClickAction.super.onClick(v);
    }

    //============================eventbus=======================================================

    @Override
    public void onStart() {
        super.onStart();
        if (isBindEventBus()) {
            // The check prevents a second register call, which EventBus rejects with an exception
            // when the subscriber is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are delivered only between onStart and onStop, so events posted while the screen
        // is stopped do not reach this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter event) {
        // Runs on the main thread, as ThreadMode.MAIN requires; null events never reach
        // onEventComing.
        if (event != null) {
            onEventComing(event);
        }
    }
    //============================生命周期=======================================================

    /**
     * 这里受否处理完全不同的intent数据
     * <p>
     * <p>The system calls this method when an activity, which should launch
     * with the {@link android.content.Intent#FLAG_ACTIVITY_SINGLE_TOP}
     * flag, is relaunched.  In this case a new instance of the activity is
     * not created.</p>
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the new one.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        // Unlike onCreate, an intent without extras calls no hook here; getIntentExtras is not
        // invoked.
        if (bundle != null) {
            getBundleExtras(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag is true only once the screen has resumed.
        foreground = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared as soon as the screen pauses, before it is stopped.
        foreground = false;
    }
}
