/*
 * Shows a report form with a fixed list of ten reasons in a ReportAdapter. The chosen reason text
 * and its index come in through setCurrentContent, or through showDialogs, which clears the text
 * and opens the panel for a typed reason. The two commit buttons build a request map and send it
 * with ReportPresent.reportContent, using the typed text when no reason text is set. The reported
 * content, images and source come from the launching intent. After setResults both buttons are
 * disabled and the page closes two seconds later.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.adapter.ReportAdapter;
import com.fendaria.lovepettalk.mvp.contract.ReportContract;
import com.fendaria.lovepettalk.mvp.present.ReportPresent;
import com.fendaria.lovepettalk.utils.SoftInputUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = ReportPresent.class)
public class ReportActivity extends BaseTActivity implements ReportContract.ReportView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Order matters: onClick treats the last entry as the free-text reason by comparing mPosition
     * with reasons.size() - 1, which is 9.
     */
    public List<String> reasons;
    @BindView(R.id.other_ll)
    public LinearLayout other_ll;
    @BindView(R.id.contentEt)
    public EditText contentEt;
    @BindView(R.id.et_limit)
    public TextView et_limit;
    @BindView(R.id.commitTV)
    public TextView commitTV;
    @BindView(R.id.commitTVs)
    public TextView commitTVs;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    public String commitContent;
    public String images;
    public String from;
    /**
     * Index of the selected reason; before any selection it is 0, the first reason.
     */
    public int mPosition;
    /**
     * Emptied by showDialogs, after which commitToServer sends the typed text instead.
     */
    public String reasonContent;
    @PresenterVariable
    public ReportPresent presenter;

    private void initReasons() {
        reasons = new ArrayList<>();
        reasons.add("谩骂攻击、骚扰等不友善行为");
        reasons.add("色情低俗");
        reasons.add("内容令人反感");
        reasons.add("网络暴力");
        reasons.add("垃圾广告");
        reasons.add("涉未成年人不良信息");
        reasons.add("违法违规");
        reasons.add("政治敏感");
        reasons.add("危害人身安全");
        reasons.add("其他");
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                fitsSystemWindows(true).
                statusBarDarkFont(true).
                keyboardEnable(true).
                init();
    }

    @Override
    public boolean isLoadDefaultTitleBar() {
        return false;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        initReasons();
        // Any of these extras may be absent, which leaves the field null; commitToServer puts such
        // nulls into the map as they are.
        commitContent = getIntent().getStringExtra("content");
        from = getIntent().getStringExtra("from");
        images = getIntent().getStringExtra("images");
        ReportAdapter reportAdapter = new ReportAdapter(reasons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reportAdapter);
        SoftInputUtil softInputUtil = new SoftInputUtil();
        softInputUtil.attachSoftInput(this, contentEt, (isShowing, keyboardHeight, isJustClose) -> onSoftInputChanged(isShowing, keyboardHeight, isJustClose));
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example "37/200"; the counter itself
                // does not cap the input.
                et_limit.setText(s.length() + "/200");
            }
        });
    }

    @OnClick({R.id.commitTV, R.id.commitTVs, R.id.other_ll, R.id.constraintLayout})
    @Override
    public void onClick(View view) {
        // Uses a 500 ms window, so a second tap within that time on any of the four views is
        // dropped.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        if (view.getId() == R.id.commitTV) {
            // With the last reason selected (mPosition 9), commit needs typed text and then sends
            // at once; for any other index it needs a non-empty reason string, e.g. index 2 with
            // its text set passes to commitToServer.
            if (TextUtils.isEmpty(contentEt.getText().toString()) && mPosition == reasons.size() - 1) {
                ToastUtils.showShort("请填写其他举报原因");
                return;
            }
            if (!TextUtils.isEmpty(contentEt.getText().toString()) && mPosition == reasons.size() - 1) {
                commitToServer();
                return;
            }
            if (TextUtils.isEmpty(reasonContent)) {
                ToastUtils.showShort("请选择举报原因");
                return;
            }
            commitToServer();
        } else if (view.getId() == R.id.commitTVs) {
            // This button checks only the free-text case; for other indexes it sends even with an
            // empty reasonContent, and commitToServer then uses the typed text.
            if (mPosition == reasons.size() - 1 && TextUtils.isEmpty(contentEt.getText().toString())) {
                ToastUtils.showShort("请填写其他举报原因");
                return;
            }
            commitToServer();
        } else if (view.getId() == R.id.other_ll) {
            // The exit animation runs on constraintLayout and the panel is set GONE 300 ms later,
            // so the animation is seen before the panel disappears.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_exit);
            constraintLayout.startAnimation(anim);
            new Handler().postDelayed(() -> hideOtherLayout(), 300);
            SoftInputUtil.hideSoftInput(contentEt);
        } else if (view.getId() == R.id.constraintLayout) {
            // Tapping the inner layout only writes a log line.
            LogUtils.e("=====点击了constraintLayout");
        }
    }

    private void onSoftInputChanged(boolean isShowing, int keyboardHeight, int isJustClose) {
        // A keyboard height of 250 or less counts as closed, and the commit button reappears 100
        // ms later.
        if (isShowing && keyboardHeight > 250) {
            commitTV.setVisibility(View.INVISIBLE);
        } else {
            new Handler().postDelayed(() -> showCommitButton(), 100);
        }
    }

    private void showCommitButton() {
        commitTV.setVisibility(View.VISIBLE);
    }

    private void hideOtherLayout() {
        other_ll.setVisibility(View.GONE);
    }

    public void commitToServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", commitContent);
        // Falls back to the typed text without storing it, so each commit reads the current text.
        String reason = reasonContent;
        if (TextUtils.isEmpty(reason)) {
            reason = contentEt.getText().toString();
        }
        map.put("reason", reason);
        map.put("images", images);
        // "IM" maps to "2", "doctor" to "3", and any other value, a null from included, maps to
        // "1".
        map.put("type", TextUtils.equals(from, "IM") ? "2" : TextUtils.equals(from, "doctor") ? "3" : "1");
        presenter.reportContent(map);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * The reason text and its index are always stored together; a non-empty reason here takes
     * precedence over typed text in commitToServer.
     */
    public void setCurrentContent(String reasonContent, int mPosition) {
        this.reasonContent = reasonContent;
        this.mPosition = mPosition;
    }

    @Override
    public void setResults(String result) {
        // Disabling both buttons stops a second report during the two-second wait before the page
        // closes.
        commitTV.setEnabled(false);
        commitTVs.setEnabled(false);
        ToastUtils.showShort("提交成功");
        new Handler().postDelayed(() -> finishIfNotFinishing(), 2000);
    }

    /**
     * If the page is already finishing when the delay ends, finish is not called again.
     */
    private void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Clears the chosen reason so that the typed text is what gets sent, records the index, and
     * starts the enter animation as the panel becomes visible.
     */
    public void showDialogs(int mPosition) {
        reasonContent = "";
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_enter);
        constraintLayout.startAnimation(anim);
        other_ll.setVisibility(View.VISIBLE);
        this.mPosition = mPosition;
    }
}
