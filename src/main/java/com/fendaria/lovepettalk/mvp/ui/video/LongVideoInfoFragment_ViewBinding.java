/*
 * Connects the fragment's public view fields to the views of its inflated layout, and routes
 * clicks on the video-count label to onViewClicked. The constructor finds and casts each required
 * view by id, and its messages name the field that failed. unbind nulls every field and removes
 * the label's listener, and it may run only once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.FoldTextView;

public class LongVideoInfoFragment_ViewBinding implements Unbinder {

    private LongVideoInfoFragment target;

    /**
     * Kept only so unbind can detach the click listener it installs.
     */
    private View videoNumView;

    @UiThread
    public LongVideoInfoFragment_ViewBinding(final LongVideoInfoFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", FoldTextView.class);
        target.cornerMarkText = Utils.findRequiredViewAsType(source, R.id.cornerMarkText, "field 'cornerMarkText'", TextView.class);
        target.tvVideoList = Utils.findRequiredViewAsType(source, R.id.tv_video_list, "field 'tvVideoList'", TextView.class);
        // Found and cast in two steps because this one view is stored in a field and also gets a
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_video_num, "field 'tvVideoNum' and method 'onViewClicked'");
        target.tvVideoNum = Utils.castView(view, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        videoNumView = view;
        // ButterKnife's debouncing listener, and onViewClicked adds its own 500 ms fast-click
        // guard on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        target.tvGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_goods_recommend, "field 'tvGoodsRecommend'", TextView.class);
        target.rvGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.rv_goods_recommend, "field 'rvGoodsRecommend'", RecyclerView.class);
        target.tvDoctorRecommend = Utils.findRequiredViewAsType(source, R.id.tv_doctor_recommend, "field 'tvDoctorRecommend'", TextView.class);
        target.rvDoctorRecommend = Utils.findRequiredViewAsType(source, R.id.rv_doctor_recommend, "field 'rvDoctorRecommend'", RecyclerView.class);
        target.tvRecommendForYou = Utils.findRequiredViewAsType(source, R.id.tv_recommend_for_you, "field 'tvRecommendForYou'", TextView.class);
        target.rvRecommendForYou = Utils.findRequiredViewAsType(source, R.id.rv_recommend_for_you, "field 'rvRecommendForYou'", RecyclerView.class);
    }

    /**
     * After this call the fragment's view fields are null, so fragment code that runs later has to
     * check them, as onResume and notifySelectVideo do for rvVideoList.
     */
    @Override
    @CallSuper
    public void unbind() {
        LongVideoInfoFragment target = this.target;
        // A second call throws, because the target reference is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.tvTitle = null;
        target.tvPlayNum = null;
        target.tvDetail = null;
        target.cornerMarkText = null;
        target.tvVideoList = null;
        target.tvVideoNum = null;
        target.rvVideoList = null;
        target.tvGoodsRecommend = null;
        target.rvGoodsRecommend = null;
        target.tvDoctorRecommend = null;
        target.rvDoctorRecommend = null;
        target.tvRecommendForYou = null;
        target.rvRecommendForYou = null;

        // Removes the listener, which keeps a reference to the fragment.
        videoNumView.setOnClickListener(null);
        videoNumView = null;
    }
}
