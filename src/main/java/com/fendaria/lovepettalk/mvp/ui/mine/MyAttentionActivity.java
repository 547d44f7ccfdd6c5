/*
 * Shows the followed doctors as the single page of a ViewPager and switches that page's edit mode
 * from the toolbar's right text. initViewsAndEvents looks up the views, creates the one
 * AttentionDoctorFragment and keeps it in doctorFragment so onEditClick can call it directly.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.adapter.AttentionPagerAdapter;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.util.Collections;
import java.util.List;

/**
 * 我的关注: the followed doctors (AttentionDoctorFragment) in a pager; the title bar's 编辑/完成
 * opens and closes the fragment's choose-and-delete bar.
 */
public class MyAttentionActivity extends BaseTActivity {

    public ToolbarView toolbar;
    public ViewPager vpContent;
    public AttentionDoctorFragment doctorFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        vpContent = findViewById(R.id.vp_content);
        doctorFragment = AttentionDoctorFragment.newInstance("");
        List<Fragment> fragments = Collections.singletonList(doctorFragment);
        vpContent.setAdapter(new AttentionPagerAdapter(getSupportFragmentManager(), Collections.singletonList("医生"), fragments));
        toolbar.getRightTextView().setOnClickListener(this::onEditClick);
    }

    private void onEditClick(View view) {
        // The toolbar's current text is the mode flag: 编辑 means not editing, any other text means
        // editing, so if the layout starts with other text the first tap closes the bar instead of
        // opening it.
        if ("编辑".equals(toolbar.getRightTextView().getText().toString())) {
            doctorFragment.showEditLayout();
            toolbar.setRightText("完成");
        } else {
            doctorFragment.showFinishLayout();
            toolbar.setRightText("编辑");
        }
    }

    @Override
    public void initData() {
    }
}
