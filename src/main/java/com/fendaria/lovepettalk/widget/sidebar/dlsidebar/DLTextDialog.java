/*
 * Wraps an Android Dialog that shows a single label in the dl_dialog layout with the given size,
 * colors and background. The constructor sets everything up once, and DLSideBar then calls showD
 * with each newly touched label and dismissD when the touch ends.
 */
package com.fendaria.lovepettalk.widget.sidebar.dlsidebar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.lovepettalk.R;

/**
 * 对外字母Dialog展示框
 */

public class DLTextDialog {

    private Dialog dialog;
    private TextView textView;
    private RelativeLayout contentLayout;

    public DLTextDialog(Context context,int width, int height,int dialogTextColor,float dialogTextSize,Drawable dialogBackground) {
        dialog = new Dialog(context, R.style.dlSideDialog);
        //用dl_dialog布局显示
        View contentView = LayoutInflater.from(context).inflate(R.layout.dl_dialog, null);
        contentLayout = contentView.findViewById(R.id.rl);
        textView = contentView.findViewById(R.id.txt);
        contentLayout.setBackground(dialogBackground);
        textView.setTextColor(dialogTextColor);
        textView.setTextSize(dialogTextSize);
        textView.setGravity(Gravity.CENTER);

        //对话框位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //对话框大小
        Window w = dialog.getWindow();
        //去掉窗口内边距
        w.getDecorView().setPadding(0, 0, 0, 0);
        // Sizes the window to the given width and height in pixels; the decor padding removed
        // above lets the content fill it.
        WindowManager.LayoutParams params = w.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        w.setAttributes(params);

        //显示布局
        dialog.setContentView(contentView);
    }
    //关闭对话框
    public void dismissD(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    //显示内容文字
    public void showD(String text){
        // The text changes on every call, but show() runs only while the dialog is hidden, so a
        // drag across several labels keeps one dialog open and just updates its text.
        if(textView!=null){
            textView.setText(text);
        }
        if(dialog!=null && !dialog.isShowing() ){
            dialog.show();
        }
    }
}
