/*
 * Loading indicator dialog with an animated image and a tip text. Used directly, an instance shows
 * itself: onCreate inflates the layout, starts the frame animation and applies the message, and
 * setMessage updates the text later. The show(Context...) and dismiss(Context) methods instead
 * manage a second LoadingDialog kept in the dialog field, creating one per show and skipping work
 * when the Activity is finishing or one is already showing. The isCancel flag makes the back key
 * be swallowed rather than close the dialog.
 */
package com.fendaria.lib.widget.dialog.dialogactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendaria.lib.R;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.StringUtil;

/**
 * <pre>
 *
 *  describe  ：加载中的dialog
 * </pre>
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    /**
     * The instance created by show(Context, String, boolean); this object acts as its manager.
     */
    private LoadingDialog dialog;
    private ImageView loadingView;
    private String message = "加载中...";
    private Context context;
    private static final String TAG = "LoadingDialog";
    private TextView tipView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_loading_view);
        this.context = context;
    }

    /**
     * 关闭时停止加载动画
     */
    @Override
    public void dismiss() {
        // loadingView is null until onCreate has run, hence the check.
        if (loadingView != null)
            loadingView.clearAnimation();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // As a click listener it closes the dialog through onDismiss, which does nothing when the
        // dialog is not showing.
        onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Touches outside never close it; the back key is governed by isCancel in onKeyDown.
        setCanceledOnTouchOutside(false);
        //初始化视图
        try {
            tipView = findViewById(R.id.tv_tip);
            loadingView = findViewById(R.id.iv_load);

            // The animation is set as the background, and the cast below expects that drawable to
            // be an AnimationDrawable; any failure in this block is caught and only printed.
            loadingView.setBackground(context.getResources().getDrawable(R.drawable.loading_animator));
            //通过ImageView对象拿到背景显示的AnimationDrawable
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getBackground();
            //为了防止在onCreate方法中只显示第一帧的解决方案之一
            animationDrawable.setOneShot(false);
            //启动动画
            animationDrawable.start();

            if (!StringUtil.isEmpty(message)) {
                tipView.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭Dialog
     */
    public void onDismiss() {
        // The isShowing guard makes repeated calls harmless.
        if (isShowing()) {
            this.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key, so with isCancel true the dialog stays open;
        // otherwise default Dialog handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //是否拦截“返回键”
    private boolean isCancel;

    /**
     * show(Context, String, boolean) sets this to !canBack: canBack false gives isCancel true, and
     * back is blocked.
     */
    public LoadingDialog setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }

    /**
     * Before onCreate tipView is null and only the field is stored for onCreate to apply;
     * afterwards the text changes at once, but a message EmptyUtils reports as empty leaves the
     * current text.
     */
    public LoadingDialog setMessage(String message) {
        this.message = message;
        if (tipView != null) {
            if (EmptyUtils.isNotEmpty(message)) {
                tipView.setText(this.message);
            }
        }
        return this;
    }

    public static final int SUCCESS_TYPE = 2;
    public static final int DIALOG_DELAY_TIME = 2000;
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int WARNING_TYPE = 3;

    /**
     * 带文字
     **/
    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog_loading_view);
        this.context = context;
        this.message = message;
    }

    /**
     * type 参数当前未使用，使用默认样式
     **/
    public LoadingDialog(Context context, int type) {
        super(context, R.style.dialog_loading_view);
        this.context = context;
    }

    public void show(Context context) {
        show(context, "");
    }

    public void show(Context context, String msg) {
        this.show(context, msg, false);
    }

    /**
     * 显示
     *
     * @param canBack 是否可以返回
     */
    public void show(Context context, String msg, boolean canBack) {
        // Nothing is shown over an Activity that is finishing.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()){
                return;
            }
        }
        // At most one managed dialog shows at a time; a second call while it shows is ignored,
        // even with another message.
        if (dialog != null && dialog.isShowing()){
            return;
        }
        // A fresh instance per show, whose onCreate applies msg.
        dialog = new LoadingDialog(context, msg);
        dialog.setIsCancel(!canBack);
        dialog.show();
    }

    /**
     * Every path, including the catch, drops the dialog reference; loadingView here is this
     * manager's own view, which stays null unless this instance itself was shown.
     */
    public void dismiss(Context context) {
        try {
            // If the Activity is finishing, a showing dialog is dismissed and the reference is dropped.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    if (loadingView != null)
                        loadingView.clearAnimation();
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    dialog = null;
                    return;
                }
            }
            // Otherwise the dialog's own context is checked too; both branches below dismiss it
            // and clear the reference the same way.
            if (dialog != null && dialog.isShowing()) {
                Context ctx = dialog.getContext();

                if (ctx instanceof Activity) {
                    if (((Activity) ctx).isFinishing()) {
                        if (loadingView != null)
                            loadingView.clearAnimation();
                        dialog.dismiss();
                        dialog = null;
                        return;
                    }
                }
                if (loadingView != null)
                    loadingView.clearAnimation();
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingView != null)
                loadingView.clearAnimation();
            dialog = null;
        }
    }
}
