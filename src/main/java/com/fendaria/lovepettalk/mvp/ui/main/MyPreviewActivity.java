/*
 * Image preview screen built on the preview library's activity, with a toolbar that shows the
 * current position and a cover button. Each time the position changes, the button reads "current
 * cover" and ignores taps when the shown image URL equals the inherited currentSelectUrl;
 * otherwise it offers to set the cover. A tap passes "login", "addPet" or an empty string to
 * setConverWithInfo, depending on login state and whether petId is empty.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.previewlibrary.GPreviewActivity;

public class MyPreviewActivity extends GPreviewActivity {
    private ToolbarView toolbarView;
    private SuperTextView coverButton;

    @Override
    public int setContentLayout() {
        return R.layout.activity_my_preview;
    }

    @Override
    public void beforeInitView() {
        toolbarView = findViewById(R.id.preTooleBarView);
        // The toolbar's left control closes the preview through exitPage.
        toolbarView.getToolbarLeft().setOnClickListener(this::onBackClick);
        coverButton = findViewById(R.id.sureView);
    }

    private void onBackClick(View v) {
        exitPage();
    }

    private void onCoverButtonClick(View view) {
        // Login is checked before the pet id, so a logged-out user gets "login" even when petId is
        // empty.
        if (!PetUserApp.isLogin()) {
            setConverWithInfo("login");
            return;
        }
        if (TextUtils.isEmpty(petId)) {
            setConverWithInfo("addPet");
            return;
        }
        setConverWithInfo("");
    }

    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before the superclass creates the view hierarchy.
        initStatusBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setDotPosition(CharSequence position) {
        toolbarView.setTitle("" + position);
        toolbarView.setTitleColor(Color.WHITE);

        // The cover button's label and listener are reset on every position change, and the
        // listener is cleared when the shown image is already the cover.
        if (imgUrls.get(currentIndex).getUrl().equals(currentSelectUrl)) {
            coverButton.setText("当前封面");
            coverButton.setOnClickListener(null);
        } else {
            coverButton.setText("设置封面");
            coverButton.setOnClickListener(this::onCoverButtonClick);
        }
    }
}
