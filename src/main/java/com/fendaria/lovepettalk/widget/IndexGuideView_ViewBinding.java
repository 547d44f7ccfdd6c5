/*
 * Connects IndexGuideView to its inflated layout. The constructor finds each view by id, casts it
 * to its field's type and stores it on the target. It also gives the four clickable views
 * debouncing listeners that call target.onClick. Those views are kept here as well, so unbind can
 * detach their listeners after clearing the target's fields; unbind may run only once, and a
 * second call throws.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class IndexGuideView_ViewBinding implements Unbinder {
    private IndexGuideView target;

    /**
     * These are held apart from the target's fields because unbind nulls those fields before
     * removing the click listeners.
     */
    private View stepImg1View;
    private View stepImg2View;
    private View stepImg3View;
    private View exitGuideView;

    @UiThread
    public IndexGuideView_ViewBinding(IndexGuideView target) {
        // With no separate source, the lookups search the target view itself, which holds the
        // inflated layout.
        this(target, target);
    }

    @UiThread
    public IndexGuideView_ViewBinding(final IndexGuideView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has another type, so a layout change surfaces at bind time.
        target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guideImg1, "field 'guideImg1'", ImageView.class);
        target.guidePetImg = Utils.findRequiredViewAsType(source, R.id.guidePetImg, "field 'guidePetImg'", ImageView.class);
        // Each clickable view is found once, cast for the field and reused for the listener. Its
        // description names both the field and the method for error messages.
        View view = Utils.findRequiredView(source, R.id.guide_stepImg1, "field 'guideStepImg1' and method 'onClick'");
        target.guideStepImg1 = Utils.castView(view, R.id.guide_stepImg1, "field 'guideStepImg1'", ImageView.class);
        stepImg1View = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before handing them to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stepGroup_1 = Utils.findRequiredViewAsType(source, R.id.stepGroup_1, "field 'stepGroup_1'", Group.class);
        target.guideKnowledge = Utils.findRequiredViewAsType(source, R.id.guide_knowledge, "field 'guideKnowledge'", ImageView.class);
        target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.guide_stepImg2, "field 'guideStepImg2' and method 'onClick'");
        target.guideStepImg2 = Utils.castView(view2, R.id.guide_stepImg2, "field 'guideStepImg2'", ImageView.class);
        stepImg2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guideImg2, "field 'guideImg2'", ImageView.class);
        target.stepGroup_2 = Utils.findRequiredViewAsType(source, R.id.stepGroup_2, "field 'stepGroup_2'", Group.class);
        target.guideAdd = Utils.findRequiredViewAsType(source, R.id.guide_add, "field 'guideAdd'", ImageView.class);
        target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.guide_stepImg3, "field 'guideStepImg3' and method 'onClick'");
        target.guideStepImg3 = Utils.castView(view3, R.id.guide_stepImg3, "field 'guideStepImg3'", ImageView.class);
        stepImg3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.guideImg3 = Utils.findRequiredViewAsType(source, R.id.guideImg3, "field 'guideImg3'", ImageView.class);
        target.stepGroup_3 = Utils.findRequiredViewAsType(source, R.id.stepGroup_3, "field 'stepGroup_3'", Group.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.exitGuide, "field 'exitView' and method 'onClick'");
        target.exitView = Utils.castView(view4, R.id.exitGuide, "field 'exitView'", TextView.class);
        exitGuideView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }


    /**
     * Subclasses that override unbind must call this to release these bindings.
     */
    @CallSuper
    @Override
    public void unbind() {
        IndexGuideView target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching references
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the target's references to every bound view.
        target.guideImg1 = null;
        target.guidePetImg = null;
        target.guideStepImg1 = null;
        target.stepGroup_1 = null;
        target.guideKnowledge = null;
        target.arrow1 = null;
        target.guideStepImg2 = null;
        target.guideImg2 = null;
        target.stepGroup_2 = null;
        target.guideAdd = null;
        target.arrow2 = null;
        target.guideStepImg3 = null;
        target.guideImg3 = null;
        target.stepGroup_3 = null;
        target.rootView = null;
        target.exitView = null;

        // Listeners are removed so the views no longer call back into the target after unbinding.
        stepImg1View.setOnClickListener(null);
        stepImg1View = null;
        stepImg2View.setOnClickListener(null);
        stepImg2View = null;
        stepImg3View.setOnClickListener(null);
        stepImg3View = null;
        exitGuideView.setOnClickListener(null);
        exitGuideView = null;
    }
}
