/*
 * Dialog button callbacks: the positive one receives String content, the negative one takes no
 * arguments.
 */
package com.fendaria.lovepettalk.listeners;

public interface DialogButtonClickListener {

    //底部按钮样式
    public abstract void onPositiveClick(String content);
    public abstract void onNegtiveClick();
}
