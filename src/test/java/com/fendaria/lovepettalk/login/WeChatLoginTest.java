/*
 * Robolectric tests of WeChat login that drive the real Open SDK classes in place of the WeChat
 * app. loginWithWeChat makes a package named com.tencent.mm appear installed, taps the WeChat
 * button and sends LoginActivity to the background. It then hands a SendAuth response built by
 * fromWeChat to WXEntryActivity and brings LoginActivity back. The next step depends on the
 * server's answer for the code: an account with no phone leads to BindPhoneActivity and then SMS
 * entry, while an account already bound finishes the caller with RESULT_OK.
 */
package com.fendaria.lovepettalk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.login.BindPhoneActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.login.SendSmsActivity;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 7: log in with WeChat; an account without a phone binds one by SMS code first. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void wechatCodeWithoutPhoneOpensBindPhoneAndTheSmsCodeLogsIn() throws Exception {
        PetUserApp.logout();
        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = ctl.get();
        loginWithWeChat(ctl, "code-7");

        // LoginActivity acts on the server's answer after it resumes, so the test waits for
        // BindPhoneActivity on its queue.
        Steps.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The user is not logged in yet, because this WeChat account has no phone.
        assertFalse(PetUserApp.isLogin());

        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        phone.xetPhone.setText("13900139007");
        phone.stvCode.performClick();
        // The SMS entry screen started from BindPhoneActivity is looked for in the application's
        // queue, not in an activity's.
        Steps.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("短信验证码已发送，请注意查收！", ShadowToast.getTextOfLatestToast());
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());

        SendSmsActivity enter = Robolectric.buildActivity(SendSmsActivity.class, sms).setup().get();
        Steps.type(enter.vcodeView, Steps.smsCode("13900139007"));
        Support.waitFor(PetUserApp::isLogin);
        // The bound phone must end up on the saved user.
        assertEquals("13900139007", PetUserApp.getUserBean().userPhone);
        ctl.destroy();
    }

    @Test
    public void wechatCodeOfABoundAccountLogsInAndReturnsToTheCaller() throws Exception {
        PetUserApp.logout();
        // this WeChat account was bound to a phone earlier
        String temp = JsonParser.parseString(Support.call("pet-user-front/login/userCenter/wechatLogin?code=code-8"))
                .getAsJsonObject().getAsJsonObject("data").get("tempToken").getAsString();
        Support.call("pet-user-front/login/userCenter/sendSms?sendType=2&mobile=13900139008");
        Support.call("pet-user-front/login/userCenter/bindMobile?mobile=13900139008&tempToken=" + temp
                + "&code=" + Steps.smsCode("13900139008"));

        // Starts LoginActivity with a request value under KEY_FOR_RESULT_LOGIN, the way a caller
        // that needs a login does, so success should finish it with RESULT_OK.
        Intent gated = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(Constant.KEY_FOR_RESULT_LOGIN, 2004);
        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class, gated).setup();
        LoginActivity login = ctl.get();
        loginWithWeChat(ctl, "code-8");
        // code-8 now maps to a bound phone, so no bind screen appears and LoginActivity should
        // finish on its own.
        Steps.waitFor(login::isFinishing);
        assertTrue(PetUserApp.isLogin());
        assertEquals("13900139008", PetUserApp.getUserBean().userPhone);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        ctl.destroy();
    }

    /** Ticks the agreement, taps WeChat, and lets WeChat answer with the user's code. */
    private static void loginWithWeChat(ActivityController<LoginActivity> ctl, String code) throws Exception {
        // Makes the package manager report a package named com.tencent.mm, so the app sees WeChat
        // as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Thread.sleep(250);
        ctl.get().cbRule.performClick();
        Thread.sleep(250);
        ctl.get().ivWechat.performClick();
        // Pausing and stopping LoginActivity mirrors WeChat coming to the front before it answers.
        ctl.pause().stop();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(code)).setup().get();
        // WXEntryActivity should hand the response on and finish at once.
        assertTrue(entry.isFinishing());
        // Brings LoginActivity back to the front, where the tests then wait for the effects of the
        // response.
        ctl.restart().resume();
    }

    /** The intent WeChat sends back for a granted SendAuth request, built by the SDK's own sender. */
    private static Intent fromWeChat(String code) {
        // The one-argument form uses the state of the login button's request.
        return fromWeChat(code, "wechat_sdk_demo_test");
    }

    /** The same for a request sent with this state ("wechat_sdk_bind" marks the settings' bind request). */
    public static Intent fromWeChat(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        // toBundle writes the response in the SDK's own field layout, so WXEntryActivity reads it
        // the way it would from WeChat.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // The SDK's send starts an activity aimed at WXEntryActivity. Robolectric only records it,
        // and the recorded intent is returned for building that activity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
