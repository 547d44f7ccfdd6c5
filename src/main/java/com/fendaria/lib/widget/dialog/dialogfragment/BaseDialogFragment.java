/*
 * Shows a dialog hosted in a fragment, with layout, size, dim, position and cancel behaviour set
 * through chained setters before it is shown. The setters only store fields. onCreate picks a
 * window style from the position. onCreateView inflates the subclass layout and passes it to
 * convertView wrapped in a ViewHolder. onStart writes size, dim and gravity into the window
 * attributes each time the dialog starts, so subclasses can override the getters and isCancel to
 * change what is applied there.
 */
package com.fendaria.lib.widget.dialog.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Dialog基类
 *
 */

public abstract class BaseDialogFragment extends DialogFragment {
    private static final String LAYOUT_RES_KEY = "base_layout_res";
    private static final String HEIGHT_KEY = "base_height";
    private static final String WIDTH_KEY = "base_width";
    private static final String DIM_KEY = "base_dim";
    private static final String CANCEL_OUTSIDE_KEY = "base_cancel_outside";

    /**
     * Dim used until setDimAmount is called; it is applied to the window in both onCreateView and
     * onStart.
     */
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;
    /**
     * Serves both as the log tag and as the fragment tag that the one-argument and no-argument
     * show overloads pass to the transaction.
     */
    private String tag = "base_dialog";
    public enum Local {
        TOP, CENTER, BOTTOM
    }
    /**
     * Read in onCreate to choose the style and in every onStart to choose the gravity. It must be
     * set before onCreate for the style to match the position.
     */
    private Local local = Local.BOTTOM;
    /**
     * Cached from getDialog in onCreateView or onStart. dismissDialog clears it, and onStart
     * fetches it again when it is null.
     */
    private Dialog dialog;

    /**
     * Called at most once per registration: onDestroy invokes it and then clears it.
     */
    public onLoadFinishListener mListener;

    /**
     * Dismisses and drops the cached reference only while the dialog is showing. A dialog that is
     * not showing keeps its reference.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public interface onLoadFinishListener {
        /**
         * 等待过程监听
         */
        void listener();
    }

    public interface ViewListener {
        void bindView(ViewHolder holder, BaseDialogFragment dialogFragment);
    }


    /**
     * Called from onCreateView after inflation and ButterKnife binding, so bound fields are ready.
     * The holder wraps the inflated root.
     */
    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialogFragment);

    /**
     * -1 means unset. It only takes effect for subclasses that return it from getLayoutResId.
     */
    @LayoutRes
    public int mLayoutRes = -1;
    private float dimAmount = DEFAULT_DIM_AMOUNT;//背景灰色深度
    /**
     * A value of zero or less becomes WRAP_CONTENT in onStart; positive values are pixels.
     */
    private int height = -1;//高度
    /**
     * A value of zero or less becomes MATCH_PARENT in onStart; positive values are pixels, so the
     * default -1 gives a full-width dialog.
     */
    private int width = -1;//宽度
    /**
     * Only the no-argument show uses this manager.
     */
    private FragmentManager fragmentManager;
    private boolean cancelOutside = true;
    private ViewListener viewListener;

    public float getDimAmount() {
        return dimAmount;
    }

    public String getFragmentTag() {
        return tag;
    }

    public int getHeight() {
        return height;
    }

    public ViewListener getViewListener() {
        return viewListener;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate--local--" + local);
        setStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists once onCreateView runs, so its window can be configured here before
        // any content is set.
        dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The title feature has to be requested before the dialog's content is set, which
                // is why this is done here rather than in onStart.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setDimAmount(dimAmount);
            }
            dialog.setCanceledOnTouchOutside(cancelOutside);
            dialog.setCancelable(isCancel());
        }
        // If inflating, binding or convertView throws, the stack trace is printed and the
        // superclass view is returned instead. An unset layout id of -1 ends up here.
        try {
            View view = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, view);
            convertView(ViewHolder.create(view), this);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.listener();
            mListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(tag, "onStart: ");
        if (dialog == null) {
            dialog = getDialog();
        }
        // This runs on every start and reapplies the cancel settings applied in onCreateView.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setCancelable(isCancel());

        Window window = dialog.getWindow();
        if (window != null) {
            // Example: with the defaults (-1, -1, BOTTOM) the window becomes MATCH_PARENT wide,
            // WRAP_CONTENT high and anchored at the bottom. A width of 600 gives exactly 600 px.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            if (getWidth() > 0) {
                lp.width = getWidth();//设置宽度
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (getHeight() > 0) {
                lp.height = getHeight();//设置高度
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // A null position falls through to BOTTOM gravity.
            if (local == Local.TOP) {
                lp.gravity = Gravity.TOP;
            } else if (local == Local.CENTER) {
                lp.gravity = Gravity.CENTER;
            } else {
                lp.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(lp);
        }
        setStyle();
    }

    /**
     * Controls back-key cancel each time the dialog starts; when false, outside touch does not cancel either.
     */
    public boolean isCancel() {
        return true;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public BaseDialogFragment setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BaseDialogFragment setDimAmount(float dim) {
        this.dimAmount = dim;
        return this;
    }

    public BaseDialogFragment setFragmentManager(FragmentManager manger) {
        this.fragmentManager = manger;
        return this;
    }

    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialogFragment setLayoutResId(@LayoutRes int layoutResId) {
        mLayoutRes = layoutResId;
        return this;
    }

    public BaseDialogFragment setListener(onLoadFinishListener listener) {
        mListener = listener;
        return this;
    }

    public BaseDialogFragment setLoadFinishListener(onLoadFinishListener listener) {
        mListener = listener;
        return this;
    }

    public BaseDialogFragment setLocal(Local local) {
        this.local = local;
        return this;
    }

    /**
     * TOP and CENTER share the untitled CenterDialog style; a null position selects no style.
     */
    public void setStyle() {
        if (local == Local.BOTTOM) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        } else if ((local == Local.CENTER) || (local == Local.TOP)) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
        }
    }

    public BaseDialogFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BaseDialogFragment setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Uses the given manager and ignores the one stored by setFragmentManager. A null manager only
     * shows a toast.
     */
    public void show(FragmentManager fm) {
        if (fm != null) {
            show(fm, getFragmentTag());
        } else {
            ToastUtils.showShort("需要设置setFragmentManager");
        }
    }

    public void show() {
        if (fragmentManager != null) {
            show(fragmentManager, getFragmentTag());
        } else {
            ToastUtils.showShort("需要设置setFragmentManager");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor<?> constructor = dialogFragmentClass.getConstructor();
            Object dialogFragmentObj = constructor.newInstance();
            Field field = dialogFragmentClass.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(dialogFragmentObj, false);
            Field mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogFragmentObj, false);
            FragmentTransaction ft = manager.beginTransaction();
            // When the fragment is already added, show dismisses it instead, so two calls in a row
            // open and then close it. commitAllowingStateLoss lets the add go through even after
            // the host has saved its state.
            if (!isAdded()) {
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } else {
                dismiss();
            }
        } catch (Exception e) {
            // If anything in the block throws, the trace is printed and nothing is added or
            // dismissed.
            e.printStackTrace();
        }
    }






}
