/*
 * Feedback screen with a content box, a live character counter, a phone box and a commit button.
 * Every edit to the content writes its current length out of 300 into et_limit. Each box has its
 * own keyboard listener, which hides the commit button while a large keyboard is up and shows it
 * again shortly afterwards otherwise. Committing checks only that the content is non-empty and
 * then shows a toast.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.utils.SoftInputUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * 类描述：意见反馈
 */
public class FeedBackActivity extends BaseTActivity {

    @BindView(R.id.contentEt)
    public EditText contentEt;
    @BindView(R.id.phoneEt)
    public EditText phoneEt;
    @BindView(R.id.et_limit)
    public TextView et_limit;
    @BindView(R.id.commitTV)
    public TextView commitTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true)
                .keyboardEnable(true).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters show "12/300". The 300 is only displayed here and is
                // not enforced.
                et_limit.setText(s.length()+"/300");
            }
        });

        // One SoftInputUtil instance is attached twice, once for each edit box, with a separate
        // handler for each.
        SoftInputUtil softInputUtil = new SoftInputUtil();
        softInputUtil.attachSoftInput(this, contentEt, (visiable, heightDiff, offset) -> {
            onContentKeyboardChange(visiable, heightDiff, offset);
        });

        softInputUtil.attachSoftInput(this, phoneEt, (visiable, heightDiff, offset) -> {
            onPhoneKeyboardChange(visiable, heightDiff, offset);
        });

    }

    @Override
    public boolean isLoadDefaultTitleBar() {
        return false;
    }

    @OnClick(R.id.commitTV)
    @Override
    public void onClick(View view) {
        // An explicit 500 ms window is passed for ignoring repeat taps.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }

        if (view.getId() == R.id.commitTV) {
            if (TextUtils.isEmpty(contentEt.getText().toString())) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }

            ToastUtils.showShort("提交成功");
        }
    }

    private void onContentKeyboardChange(boolean visible, int heightDiff, int offset) {
        // The button hides only when the keyboard is visible and heightDiff is over 250. For
        // example, heightDiff 180 with the keyboard visible still takes the show branch.
        if (visible && heightDiff > 250) {
            hideCommitButton();
        } else {
            // The show is posted 100 ms later on a new Handler for the current thread's looper
            // instead of running at once.
            Handler handler = new Handler();
            handler.postDelayed(() -> showCommitButton(), 100);
        }
    }

    private void onPhoneKeyboardChange(boolean visible, int heightDiff, int offset){
        if (visible && heightDiff>250){
            hideCommitButton();
        } else{
            Handler handler = new Handler();
            handler.postDelayed(() -> showCommitButton(), 100);
        }
    }

    private void showCommitButton() {
        commitTV.setVisibility(View.VISIBLE);
    }

    private void hideCommitButton() {

        // INVISIBLE rather than GONE keeps the button's layout space, so surrounding views do not
        // move.
        commitTV.setVisibility(View.INVISIBLE);
    }
}
