/*
 * Builds a bottom-docked, full-width choice dialog with a title, up to three text options and a
 * cancel button. The constructor creates the wrapped Dialog and calls initViews, which inflates
 * the layout, finds the views and routes all four clicks to this object's onClick. setContent
 * fills the texts and hides the third option when it is empty. onClick passes the tapped option's
 * trimmed text to the listener from setDialogClickListener, and does nothing while no listener is
 * set.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class ChooseDialog implements View.OnClickListener {
    /**
     * Created once in the constructor; every view field below is looked up from this dialog's
     * content.
     */
    private Dialog dialog;
    private DialogClickListener clickListener;
    private TextView titleView,textOneView,textTwoView;
    private TextView textThreeView;
    /**
     * Divider for the third option, hidden and shown together with textThreeView.
     */
    private View lineThreeView;
    private SuperTextView cancelView;

    public ChooseDialog(Context context) {
        // initViews needs the dialog to exist already, because it sets the dialog's content view.
        dialog = new Dialog(context, R.style.ChooseDialog);
        initViews();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    private void initViews() {
        // The content view must be set before the findViewById calls, or those lookups return
        // null.
        dialog.setContentView(R.layout.dialog_choose);
        titleView =  dialog.findViewById(R.id.tv_title);
        textOneView =  dialog.findViewById(R.id.tv_text_one);
        textTwoView =  dialog.findViewById(R.id.tv_text_two);
        cancelView =  dialog.findViewById(R.id.stv_cancel);
        textThreeView =  dialog.findViewById(R.id.tv_text_three);
        lineThreeView = dialog.findViewById(R.id.view_line_three);

        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen width at the
        // bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // An outside tap closes the dialog without calling any listener method, including
        // onCancelClick.
        dialog.setCanceledOnTouchOutside(true);

        textOneView.setOnClickListener(this);
        textTwoView.setOnClickListener(this);
        textThreeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all four views, so the view id decides which callback runs. The
        // dialog is not dismissed here; the listener has to dismiss it.
        switch (v.getId()) {
            case R.id.tv_text_one:
                if (clickListener != null) {
                    // The text is read when the click happens, so it reflects the latest
                    // setContent call; for example " Camera " is reported as "Camera".
                    clickListener.onOneClick(textOneView.getText().toString().trim());
                }
                break;
            case R.id.tv_text_two:
                if (clickListener != null) {
                    clickListener.onTwoClick(textTwoView.getText().toString().trim());
                }
                break;
            case R.id.tv_text_three:
                if (clickListener != null) {
                    clickListener.onThreeClick(textThreeView.getText().toString().trim());
                }
                break;
            case R.id.stv_cancel:
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
                break;
        }
    }

    /**
     * The title and the first two options are always set. A null or empty third hides both the
     * option and its divider; for example setContent("Pick", "A", "B", null) shows only A and B. A
     * later call with a non-empty third makes both visible again.
     */
    public void setContent(String title, String first, String two, String third) {
        titleView.setText(title);
        textOneView.setText(first);
        textTwoView.setText(two);
        if (TextUtils.isEmpty(third)) {
            textThreeView.setVisibility(View.GONE);
            lineThreeView.setVisibility(View.GONE);
        } else {
            textThreeView.setVisibility(View.VISIBLE);
            lineThreeView.setVisibility(View.VISIBLE);
            textThreeView.setText(third);
        }
    }

    /**
     * Passing null clears the listener, and clicks are then ignored.
     */
    public void setDialogClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each text parameter is the option's label, trimmed of surrounding whitespace.
     */
    public interface DialogClickListener {
        void onCancelClick();
        void onOneClick(String text);
        void onTwoClick(String text);
        void onThreeClick(String text);
    }
}
