/*
 * Lets the user change their nickname: the trimmed text must be non-empty, then it is sent through
 * EditNickNamePresent and the reply arrives in shouModifyNickName. Between the request and the
 * reply, the sent name is held in pendingNickName. On success it is written into the user from
 * PetUserApp, PetCommonUtil.setUserInfoToIM is called, and the name goes back to the caller as the
 * "nickName" result extra. A text watcher shows the clear button only while the field holds text.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.present.EditNickNamePresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * @Describe 用户昵称编辑页面
 */
@CreatePresenter(presenter = {EditNickNamePresent.class})
public class PersonalNameEditActivity extends BaseTActivity implements MineContract.EditNickNameView {
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.edit_nick)
    public EditText editNick;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    // Never assigned in this class; it depends on the @PresenterVariable annotation being
    // processed before any click reaches onClick.
    @PresenterVariable
    public EditNickNamePresent presenter;
    // Set just before each request; a second tap on finish overwrites it, so a reply applies
    // whichever name was sent last.
    private String pendingNickName;

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        tvTitle.setText("用户昵称编辑");
        // The watcher acts only from the first edit on; until then ivDel keeps the visibility the
        // layout gives it.
        editNick.addTextChangedListener(nickNameWatcher);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_del})
    @Override
    public void onClick(View view) {
        // For all three buttons, a tap inside the fast-click window of the previous one is
        // ignored.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.tv_finish://确定
                // The text is trimmed before the check and before sending, so " Tom " is sent as
                // "Tom" and an entry of only spaces is refused with a toast.
                if (checkNickName(editNick.getText().toString().trim()) && checkNickName(editNick.getText().toString().trim())) {
                    String nickName = editNick.getText().toString().trim();
                    pendingNickName = nickName;
                    presenter.doModifyNickName(nickName);
                }
                break;
            case R.id.iv_del://清空
                editNick.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_name_edit;
    }

    // Only emptiness is checked; no length or character limit applies here.
    private boolean checkNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort("请输入用户昵称");
            return false;
        } else {
            return true;
        }
    }

    public TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (TextUtils.isEmpty(content)) {
                ivDel.setVisibility(View.GONE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }
        }
    };

    // Only code 0 saves the name and closes the page. The name is the one that was sent in the
    // request, not read from the field again at reply time.
    @Override
    public void shouModifyNickName(int code, String data) {
        if (code == 0) {
            // The user object from PetUserApp gets the sent name and is passed back to
            // updateUserBean to store the change.
            UserBean userBean = PetUserApp.getUserBean();
            userBean.nickName = pendingNickName;
            PetUserApp.updateUserBean(userBean);
            Intent intent = new Intent();
            intent.putExtra("nickName", pendingNickName);
            PetCommonUtil.setUserInfoToIM();
            // The result is set before finish so it is delivered to the caller together with
            // RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
