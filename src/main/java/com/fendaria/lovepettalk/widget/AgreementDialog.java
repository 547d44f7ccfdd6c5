/*
 * Wraps a plain Dialog to show a title and body text in a centred window that spans the full
 * width, with a close icon. Callers fill the text with setAgreementInfo and then call show. The
 * back key, an outside tap or the close icon dismisses it.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.lovepettalk.R;

public class AgreementDialog implements View.OnClickListener {

    private final Dialog dialog;
    private TextView titleView;
    private TextView contentView;

    public AgreementDialog(Context context) {
        dialog = new Dialog(context, R.style.ChooseDialog);
        initView();
    }

    private void initView() {
        dialog.setContentView(R.layout.dialog_agreement);
        titleView = dialog.findViewById(R.id.tv_title);
        contentView = dialog.findViewById(R.id.tv_content);
        ImageView closeView = dialog.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 宽度铺满屏幕
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other ID falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                if (dialog!=null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Works before or after show(), because the text views were found when the dialog was built.
     */
    public void setAgreementInfo(String title, String content) {
        if (titleView!=null) {
            titleView.setText(title);
        }

        if (contentView!=null) {
            contentView.setText(content);
        }
    }

    public void show() {
        dialog.show();
    }


}
