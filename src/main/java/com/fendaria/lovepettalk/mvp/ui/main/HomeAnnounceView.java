/*
 * Shows a home-page strip that flips through recommended titles in a marquee, with a more image
 * and text that open the title currently shown. Tapping a marquee item or a more view reports the
 * click, may tell the host callback to show its bottom buttons, and navigates by the title's
 * target type, id and content. setRecomTitleData supplies the list and reveals the more views, and
 * pause stops the flipping.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.lib.bean.RecomTitleBean;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.ycbanner.marquee.MarqueeView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.IndexAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

public class HomeAnnounceView extends LinearLayout {

    @BindView(R.id.marqv_pet_notice)
    public MarqueeView marqvPetNotice;
    @BindView(R.id.moreImg)
    public ImageView moreImg;
    @BindView(R.id.moreText)
    public TextView moreText;
    private final Context context;
    private List<RecomTitleBean> recomTitleList;
    private IndexAdapter.ItemClickCallback itemClickCallback;

    public void pause() {
        if (marqvPetNotice != null) {
            marqvPetNotice.stopFlipping();
        }
    }

    /**
     * Empties the marquee and hides both more views; the stored title list itself is kept.
     */
    public void clearList() {
        marqvPetNotice.clearViews();
        moreImg.setVisibility(GONE);
        moreText.setVisibility(GONE);
    }

    public HomeAnnounceView(Context context) {
        this(context, null);
    }

    public HomeAnnounceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view itself and binds the annotated fields before hooking up
     * the marquee's item clicks.
     */
    public void initView() {
        View view = View.inflate(context, R.layout.view_home_announce, this);
        ButterKnife.bind(this, view);
        marqvPetNotice.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * Drops rapid repeat taps and any taps that arrive before a list has been set.
     */
    private void onItemClicked(int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (recomTitleList == null || recomTitleList.isEmpty()) {
            return;
        }
        openItemDetail(position);
    }

    @OnClick({R.id.moreImg, R.id.moreText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreImg:
            case R.id.moreText:
                openItemDetail(marqvPetNotice.getCurrentPosition());
                break;
            default:
                break;
        }
    }

    /**
     * position indexes recomTitleList, the same list setRecomTitleData gave the marquee, so
     * marquee positions match. The bottom-button callback is skipped for target type "9" or when
     * none is set, while navigation runs in every case.
     */
    private void openItemDetail(int position) {
        RecomTitleBean recomTitleBean = recomTitleList.get(position);
        //【点击上报】首页顶部标题
        PetCommonUtil.requestClickReportNew(recomTitleBean.getTitleId(), "home-title");
        if (itemClickCallback != null && !"9".equals(recomTitleBean.getTargetType())) {
            itemClickCallback.showBottons();
        }
        //跳转
        PetCommonUtil.handlePageChange(context, recomTitleBean.getTargetType(),
                recomTitleBean.getTargetId(), recomTitleBean.getTargetContent());
    }

    public void setItemClickCallback(IndexAdapter.ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * A null or empty list is ignored and the previous titles keep running. Otherwise the marquee
     * restarts on the new list and the more views become visible.
     */
    public void setRecomTitleData(List<RecomTitleBean> recomTitleList) {
        if (recomTitleList == null || recomTitleList.isEmpty()) {
            return;
        }
        clearList();
        this.recomTitleList = recomTitleList;
        marqvPetNotice.startWithList(recomTitleList);
        moreImg.setVisibility(VISIBLE);
        moreText.setVisibility(VISIBLE);
    }

}
