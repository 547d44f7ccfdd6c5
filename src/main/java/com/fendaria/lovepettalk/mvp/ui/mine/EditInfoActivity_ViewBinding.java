/*
 * Binds EditInfoActivity's views for ButterKnife. The constructor looks up each required id in the
 * source view, casts the view into the activity's matching public field, and gives the five
 * clickable views a debouncing listener that forwards to onClick. Those five views are also kept
 * here so that unbind can detach their listeners after clearing every bound field on the activity.
 * unbind may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;

/**
 * 类描述：编辑资料
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EditInfoActivity target;

    /**
     * These references are kept only so that unbind can remove their click listeners.
     */
    private View nivHeadView;
    private View tvNickNameView;
    private View tvSexView;
    private View tvBirthdayView;
    private View tvAreaView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // Uses the window's decor view as the root, so an id anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the given field and method, when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.niv_head, "field 'nivHead' and method 'onClick'");
        target.nivHead = Utils.castView(view, R.id.niv_head, "field 'nivHead'", NiceImageView.class);
        nivHeadView = view;
        // ButterKnife's debouncing is added to the separate isFastClick check that onClick makes
        // itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tipsLl, titleTips and contentTips are only bound; they get no click handling.
        target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onClick'");
        target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        tvNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        tvSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
        target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the activity.
        target.nivHead = null;
        target.tipsLl = null;
        target.tvNickName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvArea = null;
        target.titleTips = null;
        target.contentTips = null;

        // Removing each listener drops the view's reference back to the activity through the
        // anonymous listener.
        nivHeadView.setOnClickListener(null);
        nivHeadView = null;
        tvNickNameView.setOnClickListener(null);
        tvNickNameView = null;
        tvSexView.setOnClickListener(null);
        tvSexView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
    }
}
