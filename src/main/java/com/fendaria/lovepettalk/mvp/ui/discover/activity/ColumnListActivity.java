/*
 * Shows one column's detail screen: it asks the presenter for the column by the id from the
 * Intent, fills the header and a blurred backdrop from the returned bean, and builds one pager
 * page and indicator tab per class, with an extra "全部" tab placed last. Collapsing the app bar
 * cross-fades the large header into a compact title bar. The time from the last onResume to
 * leaving by back is reported as a page view. CancelAdapt opts the screen out of AndroidAutoSize
 * scaling.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.ColumnDetailBean;
import com.fendaria.lovepettalk.bean.VideoClassBean;
import com.fendaria.lovepettalk.mvp.contract.ColumnDetailContract;
import com.fendaria.lovepettalk.mvp.present.ColumnDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.MyPagerAdapter;
import com.fendaria.lovepettalk.mvp.ui.discover.fragment.ColumnFragment;
import com.fendaria.lovepettalk.mvp.ui.discover.widget.AppBarStateChangeListener;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.IndicatorUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.jessyan.autosize.internal.CancelAdapt;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 专栏详情列表
 */
@CreatePresenter(presenter = {ColumnDetailPresent.class})
public class ColumnListActivity extends BaseTActivity implements ColumnDetailContract.ColumnDetailView, CancelAdapt {

    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.index_magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.rl_title_top)
    public RelativeLayout rlTitleTop;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_big_title)
    public TextView tvTitle;
    @BindView(R.id.iv_photo)
    public NiceImageView iv_photo;
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.base_status_view)
    public MultipleStatusView base_status_view;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    @PresenterVariable
    public ColumnDetailPresent presenter;

    // Tab labels, kept index-aligned with classList, which holds the class beans behind each tab.
    private final List<String> classNames = new ArrayList<>();
    private final List<VideoClassBean> classList = new ArrayList<>();
    // Both ids default to empty but become null when the Intent lacks the extra.
    private String columnId = "";
    private String classifyId = "";
    // Index of the selected tab; set from classifyId when tabs are built and from indicator
    // clicks.
    private int currentPosition = 0;
    // Set on every onResume, so the reported stay covers only the latest foreground period.
    private long pageStartTime;

    //绑定指示器和ViewPager
    private void bindPagerIndicator() {
        // Forwards pager scroll, state and selection events so the indicator follows swipes, not
        // just its own clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }

    private void readIntentExtras() {
        // A missing extra makes getStringExtra return null; buildClassTabs uses TextUtils.isEmpty,
        // which treats null and empty the same.
        if (getIntent() != null) {
            columnId = getIntent().getStringExtra("columnId");
            classifyId = getIntent().getStringExtra("classifyId");
        }
    }

    //ViewPager 关联 Fragment
    private void setupViewPager() {
        // Builds one ColumnFragment per tab, each given that tab's class id plus the shared
        // columnId, so every page lists the same column filtered by one class.
        List<Fragment> fragList = new ArrayList<>();
        for (int j = 0; j < classNames.size(); j++) {
            fragList.add(ColumnFragment.newInstance(classList.get(j).getClassId(), columnId));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(adapter);
        // A tab click goes through selectPage to move the pager; bindPagerIndicator covers the
        // other direction.
        IndicatorUtils.setIndicatorStyles(magicIndicator, classNames.toArray(new String[classNames.size()]), false, index -> {
            selectPage(index);
        });
        bindPagerIndicator();
        // Opens on the tab picked in buildClassTabs, or the first tab when nothing matched.
        viewPager.setCurrentItem(currentPosition);
    }

    // Collects tab labels and picks the starting tab. Example: classes A and B plus the appended
    // "全部" give tabs A, B, 全部; a classifyId equal to B's id sets currentPosition to 1.
    private void buildClassTabs() {
        for (int i = 0; i < classList.size(); i++) {
            classNames.add(classList.get(i).getClassName());
            // With no classifyId the start stays at 0; the "全部" tab's empty id can never match
            // here.
            if (!TextUtils.isEmpty(classifyId)) {
                if (classList.get(i).getClassId().equals(classifyId)) {
                    currentPosition = i;
                }
            }
        }
        setupViewPager();
    }

    // 点击指示器切换
    private void selectPage(int position) {
        // Remembered so the tab index survives as state, then applied to the pager.
        currentPosition = position;
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_column_list;
    }

    @Override
    public void initStatusBar() {
        // Transparent status bar with content drawn beneath it and dark status icons, so the
        // header image reaches the top edge.
        ImmersionBar.with(ColumnListActivity.this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Hands the bound status view to the base class's mBaseStatusView field before any request
        // runs.
        mBaseStatusView = base_status_view;
        PetCommonUtil.setTextBold(tvTitle);
        readIntentExtras();
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
                // Fade progress is taken from how far the pager's top has moved. Example with 44dp
                // = 132px and the indicator top at 600: scrollRange = 132 + 600 - 264 = 468 and
                // toTopMargin = 732; a pager top of 630 gives alpha = 1 - (630 - 264 - 132) / 468
                // = 0.5.
                float scrollRange = SizeUtils.dp2px(44) + magicIndicator.getTop() - SizeUtils.dp2px(44 * 2);
                float toTopMargin = SizeUtils.dp2px(44) + magicIndicator.getTop();
                float alpha = 1 - (float) ((float) (viewPager.getTop() - SizeUtils.dp2px(44 * 2) - SizeUtils.dp2px(44)) / scrollRange);
                // Within 15px of the fully expanded position the big header is fully opaque and
                // the compact title is hidden; below that the two fade in opposite directions (0.5
                // each in the example).
                if (viewPager.getTop() >= toTopMargin - 15) {
                    rlTop.setAlpha(1);
                    rlTitleTop.setVisibility(View.GONE);
                } else {
                    rlTop.setAlpha(1 - alpha);
                    rlTitleTop.setVisibility(View.VISIBLE);
                    rlTitleTop.setAlpha(alpha);
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Snaps to final values at the collapsed and expanded ends; any other state leaves
                // the offset-driven alphas in place.
                if (state == State.COLLAPSED) {
                    rlTitleTop.setVisibility(View.VISIBLE);
                    rlTitleTop.setAlpha(1);
                    rlTop.setAlpha(0.1f);
                } else if (state == State.EXPANDED) {
                    rlTitleTop.setVisibility(View.GONE);
                    rlTop.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Each back path, both header icons and the system back key, goes through here, so the
        // page view is reported once per exit.
        uploadData();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_one})
    @Override
    public void onClick(View v) {
        // Returns without action when isFastClick(500) is true, so rapid taps on either back icon
        // do not repeat the back action.
        if (CommonUtil.isFastClick(500)) return;
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestData() {
        // Loads the column by the id read from the Intent.
        presenter.getTopDetails(columnId);
    }

    @Override
    public void setTopDetails(ColumnDetailBean bean) {
        // The content view is shown and the empty layout hidden before the null check, so a null
        // bean leaves the screen visible but unfilled.
        showContent();
        llEmpty.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }
        String url = bean.getImage();
        GlideUtils.loadImageDefaultView(url, iv_photo, R.mipmap.ic_default_list3);
        // The same image URL is loaded twice: plainly into the round photo, and blurred with
        // radius 25 and sampling 3 into the top backdrop.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(25, 3)).error(R.mipmap.ic_default_list8);

        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivTop);

        if (TextUtils.isEmpty(bean.getContent())) {
            // Without a description the title is aligned to both the top and bottom of photo_fl
            // and its top margin is zeroed, so it spans the photo's height instead of sitting
            // above the text.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.photo_fl);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.photo_fl);
            params.topMargin = 0;
            tvTitle.setLayoutParams(params);
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(bean.getContent());
        }
        tvTitle.setText(bean.getColumnName());
        tvTopTitle.setText(bean.getColumnName());
        List<VideoClassBean> videoClassBeans = bean.getClassList();
        // The list is rebuilt from the bean; a null or empty class list still yields the single
        // "全部" tab.
        classList.clear();
        VideoClassBean t = new VideoClassBean();
        t.setClassName("全部");
        t.setClassId("");
        if (videoClassBeans != null && videoClassBeans.size() != 0) {
            classList.addAll(videoClassBeans);
        }
        // The "全部" entry, with an empty class id, is always appended after the server's classes,
        // so it is the last tab.
        classList.add(t);
        buildClassTabs();
    }

    @Override
    public void showDetailsError(int code, String msg) {
        // Code 31001 shows the in-page empty layout; every other code goes to the base onError.
        if (code == 31001) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            super.onError(code, msg);
        }
    }

    public void uploadData() {
        // Example: resumed at 1000000 ms and left at 1045000 ms gives startTime "1000000" and
        // stayTime "45000", reported under "column".
        String startTime = pageStartTime + "";
        String stayTime = (System.currentTimeMillis() - pageStartTime) + "";
        HttpUtil.pageViewUploadData("column", "", "", startTime, stayTime);
    }
}
