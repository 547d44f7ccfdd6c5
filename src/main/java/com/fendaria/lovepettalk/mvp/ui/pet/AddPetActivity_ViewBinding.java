/*
 * Links `AddPetActivity`'s annotated fields to views in its layout and sends clicks on six views
 * to the activity's `onClick`. The constructor looks up each view by id, casts it to the field's
 * type, and keeps the clickable ones so `unbind` can remove their listeners. `unbind` must be
 * called only once, after which the activity's view fields are null.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.MyRadioGroup;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class AddPetActivity_ViewBinding implements Unbinder {
    private AddPetActivity target;

    /**
     * These references to the clickable views exist so `unbind` can clear their click listeners.
     */
    private View photoImageView;

    private View kindNameView;

    private View dayNameView;

    private View breedNameView;

    private View saveView;

    private View toolbarRightView;

    @UiThread
    public AddPetActivity_ViewBinding(AddPetActivity target) {
        // Uses the window's decor view as the lookup root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPetActivity_ViewBinding(final AddPetActivity target, View source) {
        this.target = target;

        View view;
        // The library throws if a required id is missing or has the wrong type. The quoted
        // description names the field or method in that error message.
        target.weightNameEt = Utils.findRequiredViewAsType(source, R.id.weight_name_et, "field 'weightNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.photoImage, "field 'photoImage' and method 'onClick'");
        target.photoImage = Utils.castView(view, R.id.photoImage, "field 'photoImage'", NiceImageView.class);
        photoImageView = view;
        // Every click listener here forwards to the same `target.onClick`, which switches on the
        // view id. The debouncing listener filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.kind_name_tv, "field 'kindNameTv' and method 'onClick'");
        target.kindNameTv = Utils.castView(view, R.id.kind_name_tv, "field 'kindNameTv'", TextView.class);
        kindNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'sexGroup'", MyRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.day_name_tv, "field 'dayNameTv' and method 'onClick'");
        target.dayNameTv = Utils.castView(view, R.id.day_name_tv, "field 'dayNameTv'", TextView.class);
        dayNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.breed_name_tv, "field 'breedNameTv' and method 'onClick'");
        target.breedNameTv = Utils.castView(view, R.id.breed_name_tv, "field 'breedNameTv'", TextView.class);
        breedNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sterGroup = Utils.findRequiredViewAsType(source, R.id.sterGroup, "field 'sterGroup'", MyRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.save_tv_, "field 'saveTv' and method 'onClick'");
        target.saveTv = Utils.castView(view, R.id.save_tv_, "field 'saveTv'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'toolBar'", ToolbarView.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.add_pet_tv, "field 'pageTitle'", TextView.class);
        target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
        target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
        // The right toolbar text is bound only for its click and has no field. It triggers the
        // delete dialog, which the activity uses only in edit mode.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "method 'onClick'");
        toolbarRightView = view;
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
        AddPetActivity target = this.target;
        // A second call fails here, because the first call already nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weightNameEt = null;
        target.photoImage = null;
        target.nameEt = null;
        target.kindNameTv = null;
        target.sexGroup = null;
        target.dayNameTv = null;
        target.breedNameTv = null;
        target.sterGroup = null;
        target.saveTv = null;
        target.tipsLl = null;
        target.toolBar = null;
        target.pageTitle = null;
        target.titleTips = null;
        target.contentTips = null;

        // Removing the listeners drops their references to the activity, which each listener holds
        // through `target`.
        photoImageView.setOnClickListener(null);
        photoImageView = null;
        kindNameView.setOnClickListener(null);
        kindNameView = null;
        dayNameView.setOnClickListener(null);
        dayNameView = null;
        breedNameView.setOnClickListener(null);
        breedNameView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
    }
}
