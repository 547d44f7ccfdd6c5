/*
 * Provides a base dialog fragment whose subclasses supply the layout, height, animation and
 * gravity, while this class sets up the window and wires the lifecycle. onAttach stores the host
 * Activity and onCreate applies the BottomDialog style. onCreateView inflates the layout once into
 * rootView and binds ButterKnife views on every call. onActivityCreated sizes and positions the
 * dialog window and applies the cancel rules. Lifecycle calls are forwarded to a
 * SimpleImmersionProxy, which calls back into immersionBarEnabled and initImmersionBar, and show
 * adds the fragment with a commit that tolerates state loss.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.fendaria.lovepettalk.R;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment implements SimpleImmersionOwner {
    private static final String TAG = "BaseDialogFragment";
    /**
     * Set in onAttach by casting the context, so attaching this fragment to anything but an
     * Activity throws ClassCastException.
     */
    public Activity mContext;
    /**
     * Holds the current ButterKnife binding; it is replaced on each onCreateView and released and
     * nulled in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Kept after the view is destroyed; onCreateView reuses it instead of inflating again, so the
     * state of the views inside it carries over.
     */
    public View rootView;
    private View cachedView;
    // contain Status Bar
    private boolean containStatusBar = false;

    /**
     * 是否可以取消
     */
    public boolean getCancel() {
        // Returning false here turns off back-key dismissal, cancel and touch-outside cancel
        // together, through onActivityCreated and handleKeyEvent.
        return true;
    }

    /**
     * Forwards this fragment's lifecycle events to ImmersionBar.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    /**
     * 是否冲突状态栏
     */
    public boolean isContainStatusBar() {
        return containStatusBar;
    }

    /**
     * 获取Dialog的宽
     */
    public int getWidth() {
        // MATCH_PARENT fills the window width; a subclass may return WRAP_CONTENT or a pixel size
        // instead.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 获取Dialog的高
     */
    public abstract int getHeight();

    /**
     * 获取Dialog出现的动画
     */
    public abstract int getAnimation();

    /**
     * 获取Dialog内容布局
     */
    public abstract int getContentView();

    /**
     * 获取出现的位置
     */
    public abstract int getLocation();

    /**
     * 获取偏移位置
     */
    public int getX() {
        // Written to the window's params.x; together with the gravity from getLocation, it shifts
        // the dialog horizontally from where that gravity places it.
        return 0;
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    /**
     * 监听返回键
     */
    private boolean handleKeyEvent(DialogInterface dialog, int keyCode, @NonNull KeyEvent event) {
        // Only the back key dismisses the dialog when it is cancelable. Returning
        // false still lets the dialog's default key handling run.
        if (getCancel() && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }

    /**
     * 沉浸式状态栏
     */

    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // 这行设置关键的：
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(uiOptions);
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
        // The attributes are set here, after the dialog exists, so the values from the subclass
        // replace the style's window defaults.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimation());
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = getWidth();
            params.height = getHeight();

            params.x = getX();
            params.gravity = getLocation();

            // A transparent window background lets the inflated layout draw its own shape instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The edits to params take effect only once they are passed back through
            // setAttributes.
            window.setAttributes(params);
        }
        // Both cancel paths follow getCancel, so a dialog that cannot be cancelled ignores outside
        // touches as well as the system cancel.
        getDialog().setCancelable(getCancel());
        getDialog().setCanceledOnTouchOutside(getCancel());
        // Key events go through handleKeyEvent, so the back key calls this class's dismiss.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return BaseDialogFragment.this.handleKeyEvent(dialog, keyCode, event);
        });

    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    /**
     * 初始化Dialog的View
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. The layout is inflated only the first time and
        // bound every time.
        if (rootView == null) {
            rootView = inflater.inflate(getContentView(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // A reused view may still be attached to its old parent. Only this root is removed
            // from that parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields. rootView itself is kept, and the next
            // onCreateView binds it again.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    public void setContainStatusBar(boolean containStatusBar) {
        this.containStatusBar = containStatusBar;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 展示弹窗
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Sets DialogFragment's private mDismissed to false and mShownByMe to true by reflection,
        // the state super.show would set, because this method adds the fragment itself. If
        // reflection fails, the exception is printed and the fragment is still added.
        try {
            Class<?> clazz = DialogFragment.class;
            Field failOnSaveInstanceState = clazz.getDeclaredField("mDismissed");
            Field shownByMe = clazz.getDeclaredField("mShownByMe");
            failOnSaveInstanceState.setAccessible(true);
            shownByMe.setAccessible(true);
            failOnSaveInstanceState.set(this, false);
            shownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing IllegalStateException; the add can then be lost if that saved state is
        // restored.
        ft.commitAllowingStateLoss();
        Log.e(TAG, "show: ");
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Dismisses only the Dialog object, and does nothing when no dialog exists yet.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    public View getWrapView() {
        // Returns the cached root view, which is null before the first onCreateView.
        return rootView;
    }

    public boolean immersionBarEnabled() {
        // Immersion is enabled only after setContainStatusBar(true) has been called.
        return containStatusBar;
    }

    public void initImmersionBar() {
        // Makes the status bar transparent for this fragment.
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}
