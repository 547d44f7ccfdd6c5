package com.fendaria.lovepettalk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.login.BindPhoneActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.login.SendSmsActivity;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 7: log in with WeChat; an account without a phone binds one by SMS code first. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void wechatCodeWithoutPhoneOpensBindPhoneAndTheSmsCodeLogsIn() throws Exception {
        PetUserApp.logout();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = ctl.get();
        login.cbRule.performClick();
        Thread.sleep(250);
        login.ivWetchat.performClick();
        ctl.pause().stop();
        // WeChat answers the SendAuth request by opening WXEntryActivity with the user's code
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("code-7")).setup();
        ctl.restart().resume();

        Steps.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(!PetUserApp.isLogin());

        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        phone.xetPhone.setText("13900139007");
        phone.stvCode.performClick();
        Support.waitFor(() -> "短信验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());

        SendSmsActivity enter = Robolectric.buildActivity(SendSmsActivity.class, sms).setup().get();
        Steps.type(enter.vcodeView, Steps.smsCode("13900139007"));
        Support.waitFor(PetUserApp::isLogin);
        assertEquals("13900139007", PetUserApp.getUserBean().userPhone);
        ctl.destroy();
    }

    /** The intent WeChat sends back for a granted SendAuth request, built by the SDK's own sender. */
    private static Intent fromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
