/*
 * Collects PopupWindow settings through chained setters and builds the window in apply(). Both
 * show methods call apply() only when no window exists yet, so settings changed after that reach
 * the window only through another apply(). With dimming on, showing adds a translucent
 * ColorDrawable to the overlay of a view group. The window's dismiss callback, routed through
 * onDismiss, removes that layer before calling the user's listener.
 */
package com.fendaria.lib.widget.popup.easy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builder around a {@link PopupWindow}: set the content and size, optionally dim a view group
 * behind it, call {@link #apply()} and show it.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * A fraction of full opacity: 0.7 gives alpha (int)(255 * 0.7) = 178.
     */
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    /**
     * After a dimmed show this holds the group that was dimmed, even when that group came from the
     * anchor's root view.
     */
    private ViewGroup dimView;
    /**
     * This is non-null only while a dim layer is on screen. showDim and clearDim use it so that no
     * second layer gets added.
     */
    private ColorDrawable dimDrawable;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it dismisses it
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * @param dimValue 0..1, the opacity of the dim layer
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    /**
     * The view group that is dimmed while the popup shows; without one the activity's content
     * is dimmed.
     */
    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    /**
     * 创建 PopupWindow
     */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        // Focus and outside touch are driven by the same flag.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The wrapper receives the dismissal itself so it can remove the dim layer. The user's
        // listener is stored separately and called from onDismiss.
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow == null) apply();
        // The dim layer is added before the window appears.
        showDim(anchor);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) apply();
        showDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Stored in the wrapper rather than on the PopupWindow, because apply() installs this object
     * as the window's listener.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    private void showDim(View anchor) {
        // Returns early when dimming is off or a layer is already showing, so repeated shows add
        // at most one layer.
        if (!backgroundDimEnable || dimDrawable != null) return;
        ViewGroup target = dimView;
        // Without a dim view, the anchor's root view is dimmed. Bounds are read at show time, so a
        // later resize of that group leaves the layer at its old size.
        if (target == null && anchor != null && anchor.getRootView() instanceof ViewGroup) {
            target = (ViewGroup) anchor.getRootView();
        }
        if (target == null) return;
        dimView = target;
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimView != null && dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
        }
        // Cleared even when nothing was removed, so the next show can dim again.
        dimDrawable = null;
    }
}
