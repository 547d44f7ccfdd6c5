/*
 * Modal confirmation dialog, 270 dp wide on a transparent window, holding a title, a message, a
 * cancel button and a confirm button. ButterKnife binds these views from an inflated layout. The
 * mode passed at construction decides, in setupDialog, which of the title and message become
 * visible. A tap on either button is first filtered by CommonUtil.isFastClick, then the dialog is
 * dismissed and the DialogButtonClickListener is notified. The public setters change texts,
 * colours, message gravity and the single-button layout after construction. The class also
 * implements AutoSize's CancelAdapt marker, which excludes it from that library's screen
 * adaptation.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.utils.ToastUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class CustomerDialog extends Dialog implements View.OnClickListener, CancelAdapt {

    public static final int ONLY_SHOW_MESSAGE = 0;//只显示一个消息
    public static final int SHOW_LIVE_ID = 1;//显示直播号码 和 msg
    public static final int SHOW_PUSH_INPUT = 2;//直播推拉流

    /**
     * setupDialog treats JOIN_LIVE and SHOW_PUSH_INPUT the same way: only the title is made
     * visible.
     */
    public static final int JOIN_LIVE = 3;//加入直播

    /**
     * The bound view fields are public and non-final so the generated binding class can assign
     * them during setupDialog and set them back to null in unbind.
     */
    @BindView(R.id.titleView)
    public TextView title;
    @BindView(R.id.singleMsgView)
    public TextView singleMsgView;
    @BindView(R.id.dialog_cancelButton)
    public TextView cancelButton;
    @BindView(R.id.dialog_sureButton)
    public TextView sureButton;
    private DialogButtonClickListener clickListener;
    private Context context;
    /**
     * setupDialog switches on this value, so it must be assigned before setupDialog runs.
     */
    private int mode;

    public CustomerDialog(@NonNull Context context, DialogButtonClickListener clickListener, int mode) {
        // The dialog_confirm style is used by default, and all view setup happens inside the
        // constructor called here.
        this(context, R.style.dialog_confirm, clickListener, mode);
        this.clickListener = clickListener;
        this.mode = mode;
    }

    public CustomerDialog(@NonNull Context context, int themeResId, DialogButtonClickListener clickListener, int mode) {
        super(context, themeResId);
        // Stored because setupDialog inflates from it and setButtonColor resolves resources
        // through it.
        this.context = context;
        this.clickListener = clickListener;
        this.mode = mode;
        // The call has to come after mode is assigned; called any earlier, mode would still be 0
        // and every dialog would behave as ONLY_SHOW_MESSAGE.
        setupDialog();
    }

    private boolean validateInput(String inputContent) {
        if (JOIN_LIVE == mode) {
            if (inputContent.trim().length() != 6) {
                ToastUtils.showShort("直播号码为6位数字");
                return false;
            }
        } else if (SHOW_PUSH_INPUT == mode) {
            if (TextUtils.isEmpty(inputContent.trim())) {
                ToastUtils.showShort("请输入拉流地址");
                return false;
            }
            String lowerCase = inputContent.trim().toLowerCase();
        }
        return true;
    }

    private void setupDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        // Binding runs against the inflated view before it becomes the content view. The returned
        // Unbinder is not kept.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is a fixed 270 dp wide, for example 810 px at density 3.0, and its height
        // wraps the content.
        int width = SizeUtils.dp2px(270);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // This only switches views to VISIBLE, so any view not named keeps its visibility from the
        // layout. An unknown mode changes nothing.
        switch (mode) {
            case ONLY_SHOW_MESSAGE:
                singleMsgView.setVisibility(View.VISIBLE);
                break;
            case SHOW_LIVE_ID:
                title.setVisibility(View.VISIBLE);
                singleMsgView.setVisibility(View.VISIBLE);
                break;
            case JOIN_LIVE:
            case SHOW_PUSH_INPUT:
                title.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.dialog_cancelButton, R.id.dialog_sureButton})
    @Override
    public void onClick(View v) {
        // A tap that follows the previous one too quickly is dropped. This works alongside the
        // binding's own debouncing.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_cancelButton:
                // The dialog is dismissed before the listener is called, so the callback runs
                // after the dialog has started closing.
                dismiss();
                if (clickListener != null) {
                    clickListener.onNegtiveClick();
                }
                break;
            case R.id.dialog_sureButton:
                dismiss();
                if (clickListener == null) {
                    return;
                }
                String inputMsg = "";
                clickListener.onPositiveClick(inputMsg);
                break;
        }
    }

    public void setButtonColor(int cancelColor, int sureColor) {
        // Both arguments are colour resource ids, not colour ints; passing 0 keeps that button's
        // current colour.
        if (cancelColor != 0) {
            cancelButton.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (sureColor != 0) {
            sureButton.setTextColor(context.getResources().getColor(sureColor));
        }
    }

    public void setButtonText(String cancelText, String sureText) {

        // A null or empty text keeps the existing label, so one button can be renamed alone.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
    }

    /**
     * This changes only the message's text gravity, for example Gravity.START for left-aligned
     * text.
     */
    public void setGrivaty(int grivaty) {
        this.singleMsgView.setGravity(grivaty);
    }

    /**
     * The confirm button is always made visible; the flag controls only the cancel button.
     */
    public void setSingleButton(boolean isHidden) {
        if (isHidden) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        sureButton.setVisibility(View.VISIBLE);
    }

    public void setSingleMsg(String msg) {
        // An empty message keeps the previous text, and the null check skips the update when the
        // field is unbound.
        if (!TextUtils.isEmpty(msg) && singleMsgView != null) {
            this.singleMsgView.setText(msg);
        }
    }

    public void setTitleMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && title != null) {
            title.setText(msg);
        }
    }
}
