/*
 * Runs a three-step overlay guide. redrawLayout moves the pet image and shows step group 1, and
 * each tap on a step image hides the current group and shows the next. A tap on the step 3 image
 * or the exit text hides the whole view and tells the GuideListener. ButterKnife binds the fields
 * and the click handler when the layout is inflated, and the root swallows touches so views
 * beneath the overlay get none.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lovepettalk.R;

public class IndexGuideView extends RelativeLayout {

    private Context context;

    @BindView(R.id.guide_stepImg1)
    public ImageView guideStepImg1;
    @BindView(R.id.guide_stepImg2)
    public ImageView guideStepImg2;
    @BindView(R.id.guide_stepImg3)
    public ImageView guideStepImg3;
    @BindView(R.id.rootView)
    public ConstraintLayout rootView;
    @BindView(R.id.guideImg1)
    public ImageView guideImg1;
    @BindView(R.id.guidePetImg)
    public ImageView guidePetImg;
    @BindView(R.id.guide_knowledge)
    public ImageView guideKnowledge;
    @BindView(R.id.arrow1)
    public ImageView arrow1;

    @BindView(R.id.guideImg2)
    public ImageView guideImg2;
    @BindView(R.id.guide_add)
    public ImageView guideAdd;
    @BindView(R.id.arrow2)
    public ImageView arrow2;

    @BindView(R.id.guideImg3)
    public ImageView guideImg3;
    @BindView(R.id.exitGuide)
    public TextView exitView;
    @BindView(R.id.stepGroup_1)
    public Group stepGroup_1;
    @BindView(R.id.stepGroup_2)
    public Group stepGroup_2;
    @BindView(R.id.stepGroup_3)
    public Group stepGroup_3;

    private GuideListener listener;

    /**
     * The listener is optional; onClick checks it for null before calling it.
     */
    public GuideListener getListener() {
        return listener;
    }

    public interface GuideListener {
        void guideRemove();
    }

    public IndexGuideView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IndexGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public IndexGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout directly, so binding against it
        // fills the fields declared here.
        View view = LayoutInflater.from(context).inflate(R.layout.main_guide_1, this);
        ButterKnife.bind(this, view);
        //屏蔽触摸事件透传
        rootView.setOnTouchListener((v, event) -> true);
    }

    /**
     * 切换引导页
     */
    @OnClick({R.id.guide_stepImg1, R.id.guide_stepImg2, R.id.guide_stepImg3, R.id.exitGuide})
    public void onClick(View view) {
        if (view.getId() == R.id.guide_stepImg1) {
            stepGroup_1.setVisibility(GONE);
            stepGroup_2.setVisibility(VISIBLE);
            stepGroup_3.setVisibility(GONE);

        } else if (view.getId() == R.id.guide_stepImg2) {
            stepGroup_1.setVisibility(GONE);
            stepGroup_2.setVisibility(GONE);
            stepGroup_3.setVisibility(VISIBLE);

            // Exit is hidden at step 3, which leaves the step 3 image as the only way out.
            exitView.setVisibility(GONE);

        } else if (view.getId() == R.id.guide_stepImg3 || view.getId() == R.id.exitGuide) {
            stepGroup_1.setVisibility(GONE);
            stepGroup_2.setVisibility(GONE);
            stepGroup_3.setVisibility(GONE);
            // The guide hides itself before notifying the listener, which may be absent.
            setVisibility(GONE);
            if(listener!=null){
                listener.guideRemove();
            }
        }
    }

    /**
     * window_height is added to a pixel value, so it is in pixels. At a density of 3, a height of
     * 100 gives a bottom margin of 45 + 100 = 145 pixels.
     */
    public void redrawLayout(int window_height) {
        // 调整布局
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guidePetImg.getLayoutParams();
        params.bottomMargin = SizeUtils.dp2px(15) + window_height;
        guidePetImg.setLayoutParams(params);
        stepGroup_1.setVisibility(VISIBLE);
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }
}
