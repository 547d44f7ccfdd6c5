/*
 * Hosts the notice center list and reports how long the screen was visible. initViewsAndEvents
 * puts the list fragment into fl_container. onResume records the start time, and onPause uploads a
 * page-view record covering the span since then.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;

/**
 * 消息通知列表
 *
 */
public class NoticeHomeActivity extends BaseTActivity {

    /**
     * Set in onResume and read in onPause, so each upload covers one resume-to-pause span.
     */
    private long startTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_home;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        FragmentUtils.add(getSupportFragmentManager(), NoticeCenterFragment.newInstance(true),R.id.fl_container);
    }

    @Override
    public void onPause() {
        super.onPause();
        uploadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    public void uploadData() {
        // Example: resumed at 1000 ms and paused at 4500 ms uploads start "1000" and duration
        // "3500", both as strings, under the page name "message".
        HttpUtil.pageViewUploadData("message",  "", "", startTime+"",(System.currentTimeMillis() - startTime) + "");
    }
}
