/*
 * Lists four permission rows. Tapping any one of them starts SettingPage with 102, no matter which
 * row was tapped. The screen is reached through the router path "/mime/SystemPermissionActivity".
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.lib.utils.SettingPage;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;

@Route(path = "/mime/SystemPermissionActivity")
public class SystemPermissionActivity extends BaseTActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_permission;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {

    }

    @OnClick({R.id.storagePer,R.id.cameraPer,R.id.videoPer,R.id.phonePer})
    @Override
    public void onClick(View view) {
        SettingPage settingPage = new SettingPage(this);
        settingPage.start(102);
    }
}
