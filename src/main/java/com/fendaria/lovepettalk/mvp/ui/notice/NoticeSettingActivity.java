/*
 * Shows and changes two push settings: whether the system allows this app's notifications, and the
 * user's in-app push preference. onResume reads the system permission every time the screen
 * returns. It updates the label, description and arrow, then enables or disables the push agent to
 * match. The toggle flips the stored preference in PetUserApp, posts an RxBus event whose code
 * differs for on and off, and sends 1 or 0 to the presenter, which answers through setPush with a
 * toast. Tapping the label while it reads "未开启" opens the permission settings.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.appupdate.utils.ApkDownloadNotification;
import com.fendaria.lib.base.app.BaseApplication;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusEvent;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.present.NoticePushPresent;
import com.umeng.message.PushAgent;

/**
 * 消息通知设置
 *
 */
@CreatePresenter(presenter = NoticePushPresent.class)
public class NoticeSettingActivity extends BaseTActivity implements NoticeContract.INoticePushSettingView {
    @PresenterVariable
    public NoticePushPresent noticePushPresenter;
    @BindView(R.id.iv_push_arrow)
    public ImageView ivPushArrow;
    @BindView(R.id.tv_push_text)
    public TextView tvPushText;
    @BindView(R.id.tv_push_desc)
    public TextView tvPushDesc;
    @BindView(R.id.toggle)
    public ImageView toggle;
    /**
     * Mirrors PetUserApp.isPushNotice: it is loaded in initViewsAndEvents and written back
     * together with it on every toggle.
     */
    private boolean pushEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        pushEnabled = PetUserApp.isPushNotice();
        toggle.setImageResource(pushEnabled?R.mipmap.icon_open:R.mipmap.icon_close);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume, so coming back from the system settings screen picks up a changed
        // permission.
        boolean enable = ApkDownloadNotification.notificationEnable(this);
        tvPushText.setText(enable?"已开启":"未开启");
        tvPushDesc.setVisibility(enable? View.VISIBLE: View.GONE);
        ivPushArrow.setVisibility(enable? View.GONE: View.VISIBLE);

        // The push agent follows the system permission here, not pushEnabled; the toggle never
        // calls enable or disable.
        if (enable){
            PushAgent.getInstance(BaseApplication.getInstance()).enable(null);
        }else {
            PushAgent.getInstance(BaseApplication.getInstance()).disable(null);
        }
    }


    @OnClick({R.id.tv_push_text, R.id.toggle})
    public void OnClick(View view){
        // Taps within 500 ms of the previous one are dropped, on top of the binding's own click
        // debouncing.
        if (CommonUtil.isFastClick(500L)){
            return;
        }
        switch (view.getId()){
            case R.id.toggle:
                // The value is flipped first and the branch acts on the new value; for example,
                // going from off to on stores true, posts event 3001 and sends 1.
                pushEnabled=!pushEnabled;
                RxBusEvent event;
                if (pushEnabled){
                    toggle.setImageResource(R.mipmap.icon_open);
                    PetUserApp.setIsPushNotice(true);
                    event = new RxBusEvent<>(3001);
                    noticePushPresenter.requestSettingPush(1);
                }else {
                    toggle.setImageResource(R.mipmap.icon_close);
                    PetUserApp.setIsPushNotice(false);
                    event = new RxBusEvent<>(3002);
                    noticePushPresenter.requestSettingPush(0);
                }
                RxBus.getInstance().post(event);
                break;
            case R.id.tv_push_text:
                // Compares against the exact label set in onResume, so the two strings must stay
                // identical.
                if (tvPushText.getText().toString().trim().equals("未开启")){
                    CommonUtil.toPermissionSetting(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPush(int isPush) {
        // 1 shows the "will receive" message; any other value shows the "will no longer receive"
        // message.
        ToastUtils.showShort(isPush==1?"您将接受消息提醒":"您将不再接受消息提醒");
    }
}
