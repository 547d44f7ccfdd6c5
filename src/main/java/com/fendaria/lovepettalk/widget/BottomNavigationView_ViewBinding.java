/*
 * Binds BottomNavigationView's fields and click handling. The constructor finds each view by id in
 * source, assigns the matching public field on the target, and attaches a debouncing click
 * listener that forwards to target.onClick. The create button gets a listener but no field. unbind
 * undoes all of this, nulling the target's fields and detaching every listener, and may be called
 * only once. The view references kept here exist so that unbind can detach their listeners.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class BottomNavigationView_ViewBinding implements Unbinder {
    private BottomNavigationView target;
    private View tabTextView;
    private View materialTextView;
    private View msgTextView;
    private View mineTextView;
    private View tabImgView;
    private View mineImgView;
    private View materialImgView;
    private View msgImgView;
    private View createAddImgView;

    @UiThread
    public BottomNavigationView_ViewBinding(BottomNavigationView target) {
        // The navigation view inflates its layout into itself, so it serves as both the target and
        // the view to search.
        this(target, target);
    }

    @UiThread
    public BottomNavigationView_ViewBinding(final BottomNavigationView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field and
        // method in the message, so a layout that drops a tab view fails at bind time.
        view = Utils.findRequiredView(source, R.id.index_tabText, "field 'indexTabText' and method 'onClick'");
        // castView throws when the view found is not a TextView.
        target.indexTabText = Utils.castView(view, R.id.index_tabText, "field 'indexTabText'", TextView.class);
        tabTextView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The text and the icon of each tab call the same onClick, which tells them apart
                // by view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_materialText, "field 'indexMaterialText' and method 'onClick'");
        target.indexMaterialText = Utils.castView(view, R.id.index_materialText, "field 'indexMaterialText'", TextView.class);
        materialTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_msgText, "field 'indexMsgText' and method 'onClick'");
        target.indexMsgText = Utils.castView(view, R.id.index_msgText, "field 'indexMsgText'", TextView.class);
        msgTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mineText, "field 'indexMineText' and method 'onClick'");
        target.indexMineText = Utils.castView(view, R.id.index_mineText, "field 'indexMineText'", TextView.class);
        mineTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root layout is bound as a field only, with no click listener.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.bottomRootLayout, "field 'rootLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.index_tabImg, "field 'indexImg' and method 'onClick'");
        target.indexImg = Utils.castView(view, R.id.index_tabImg, "field 'indexImg'", ImageView.class);
        tabImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_mineImg, "field 'mineImg' and method 'onClick'");
        target.mineImg = Utils.castView(view, R.id.index_mineImg, "field 'mineImg'", ImageView.class);
        mineImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_materialImg, "field 'materialImg' and method 'onClick'");
        target.materialImg = Utils.castView(view, R.id.index_materialImg, "field 'materialImg'", ImageView.class);
        materialImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_msgImg, "field 'msgImg' and method 'onClick'");
        target.msgImg = Utils.castView(view, R.id.index_msgImg, "field 'msgImg'", ImageView.class);
        msgImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is attached to this view; it is kept so that unbind can remove that
        // listener.
        view = Utils.findRequiredView(source, R.id.index_createAddImg, "method 'onClick'");
        createAddImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomNavigationView target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the check above catches any repeat
        // call.
        this.target = null;

        // After these fields are nulled, the navigation view cannot touch its views until it is
        // bound again.
        target.indexTabText = null;
        target.indexMaterialText = null;
        target.indexMsgText = null;
        target.indexMineText = null;
        target.rootLayout = null;
        target.indexImg = null;
        target.mineImg = null;
        target.materialImg = null;
        target.msgImg = null;

        // Removing the listeners drops the anonymous listener objects, each of which holds a
        // reference to the target.
        tabTextView.setOnClickListener(null);
        tabTextView = null;
        materialTextView.setOnClickListener(null);
        materialTextView = null;
        msgTextView.setOnClickListener(null);
        msgTextView = null;
        mineTextView.setOnClickListener(null);
        mineTextView = null;
        tabImgView.setOnClickListener(null);
        tabImgView = null;
        mineImgView.setOnClickListener(null);
        mineImgView = null;
        materialImgView.setOnClickListener(null);
        materialImgView = null;
        msgImgView.setOnClickListener(null);
        msgImgView = null;
        createAddImgView.setOnClickListener(null);
        createAddImgView = null;
    }
}
