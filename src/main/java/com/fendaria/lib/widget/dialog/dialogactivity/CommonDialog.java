/*
 * Builds a confirm dialog entirely in code. The Builder's setters only store the title, message,
 * button texts, listeners and cancelable flag, and nothing is built until create() turns them into
 * a vertical LinearLayout on a rounded white background. A null or empty text leaves out its view,
 * so a builder with no button texts gives a dialog with an empty button row. show() is create()
 * followed by Dialog.show(), and each button tap runs its listener and then dismisses the dialog.
 */
package com.fendaria.lib.widget.dialog.dialogactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Simple confirm dialog with a title, a message and up to two buttons, built in code.
 * Create it through {@link Builder}.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds a {@link CommonDialog}.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * Defaults to true, so the dialog can be cancelled (for example by the back key) unless
         * setCancelable(false) is called before create().
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 创建对话框；按钮点击后先回调监听再关闭
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // Has to come before setContentView below, because Android rejects window features
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // For example, at density 2.0 dp(20) gives (int)(40 + 0.5) = 40 px. The bottom padding
            // is only 8 dp because the buttons add their own 12 dp vertical padding.
            int pad = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, dp(8));
            // This rounded white shape is the visible card. Its corners only show because the
            // window background is made transparent further down.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(0, dp(12), 0, dp(12));
                root.addView(messageView);
            }
            // Negative is added before positive, so it sits on the left. Each button has width 0
            // and weight 1, so two buttons split the row equally and a single button fills it.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (!TextUtils.isEmpty(negativeText)) {
                buttons.addView(button(dialog, negativeText, Color.GRAY, negativeListener),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (!TextUtils.isEmpty(positiveText)) {
                buttons.addView(button(dialog, positiveText, Color.parseColor("#FF8840"), positiveListener),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Replaces the default window frame with transparent, so only the rounded root is
            // drawn.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            return dialog;
        }

        public CommonDialog show() {
            // Each call builds a new dialog, so calling show() twice on one builder gives two
            // separate dialogs.
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView button(Dialog dialog, CharSequence text, int color, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            // The listener runs while the dialog is still showing, and a null listener still
            // dismisses it. An exception thrown by the listener skips dismiss().
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            });
            return button;
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, dp(8) =
         * (int)(12.5) = 12.
         */
        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
