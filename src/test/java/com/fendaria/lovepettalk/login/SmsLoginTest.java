/*
 * Robolectric tests of logging in by SMS code through LoginActivity and SendSmsActivity, with the
 * class-wide backend answering sendSms and doLogin and reporting the sent code through a test-only
 * call. Each activity is built on its own, so the tests carry the flow by hand: they read the
 * intent an activity started, build the next activity from it, and pass results back with
 * receiveResult. The main test goes from Mine's login entry through phone entry and code entry,
 * then back to Mine, which shows the nickname, and ends with an IM login. The other tests check a
 * wrong code, refused input and back on a plain launch.
 */
package com.fendaria.lovepettalk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.login.SendSmsActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 6: log in by SMS code, from the Mine tab's login entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsLoginTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void smsCodeFromTheServerLogsInAndMineShowsTheName() throws Exception {
        PetUserApp.logout();
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        main.setCurIndex(4);
        Support.waitFor(() -> main.findViewById(R.id.tv_login_register) != null);
        main.findViewById(R.id.tv_login_register).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<LoginActivity> loginCtl = Robolectric.buildActivity(LoginActivity.class, open).setup();
        LoginActivity login = loginCtl.get();
        login.xetPhone.setText("13800138000");
        Thread.sleep(250);
        login.cbRule.performClick();
        login.stvCode.performClick();
        // The code request is asynchronous. The test peeks until SendSmsActivity has been started
        // for a result, so the intent stays queued for the read below.
        Steps.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        assertEquals("短信验证码已发送，请注意查收！", ShadowToast.getTextOfLatestToast());
        Support.shot(login, "login-1-phone");
        Intent sms = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());

        // The code the server recorded for this mobile, read back through its test-only endpoint.
        String code = Steps.smsCode("13800138000");
        SendSmsActivity enter = Robolectric.buildActivity(SendSmsActivity.class, sms).setup().get();
        assertEquals("13800138000", enter.tvSmsPhone.getText().toString());
        // Entering the full code is what should start the login; the test then waits until
        // PetUserApp reports it.
        Steps.type(enter.vcodeView, code);
        Support.waitFor(PetUserApp::isLogin);
        assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
        assertTrue(enter.isFinishing());
        assertEquals("小看体验官", PetUserApp.getUserBean().nickName);
        assertFalse(PetUserApp.getToken().isEmpty());

        // Robolectric does not route SendSmsActivity's result back to the separately built
        // LoginActivity, so it is delivered by hand with the intent LoginActivity had started.
        shadowOf(login).receiveResult(sms, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        loginCtl.destroy();
        // Resuming Main lets the Mine tab reload with the new login state before its name is
        // checked.
        mainCtl.pause().resume();
        Support.waitFor(() -> "小看体验官".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_name).getVisibility());
        // the IM account the server hands out on first login, and the IM login with it
        Steps.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals("puU1", PetUserApp.getUserBean().nimId);
        mainCtl.destroy();
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        PetUserApp.logout();
        // Asks the server for a code directly, so only SendSmsActivity's handling of a wrong code
        // is exercised.
        Support.call("pet-user-front/login/userCenter/sendSms?sendType=1&mobile=13700137001");
        String code = Steps.smsCode("13700137001");
        // Keeps the first five characters and raises the sixth digit by one modulo 10, so the
        // result always differs from the real code: 123459 becomes 123450. This assumes the code
        // has at least six characters and that the sixth is a digit.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SendSmsActivity.class)
                .putExtra("current_phone", "13700137001");
        SendSmsActivity enter = Robolectric.buildActivity(SendSmsActivity.class, open).setup().get();
        Steps.type(enter.vcodeView, wrong);
        Steps.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PetUserApp.isLogin());
        // A rejected code should clear the entry and leave the screen open for another try.
        assertEquals("", enter.vcodeView.getEditContent());
        assertFalse(enter.isFinishing());
    }

    @Test
    public void emptyPhoneOrUntickedAgreementIsRefused() throws Exception {
        PetUserApp.logout();
        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = ctl.get();
        login.xetPhone.setText("");
        Thread.sleep(250);
        // This tap ticks the agreement, so the refusal below is for the empty phone alone.
        login.cbRule.performClick();
        login.stvCode.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        Thread.sleep(250);
        // The second tap unticks the agreement, so a valid phone is now refused for the agreement
        // instead.
        login.cbRule.performClick();
        login.xetPhone.setText("13700137002");
        login.stvCode.performClick();
        assertEquals("请先勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Lets the main looper idle for 100 ms, so delayed work from the taps runs before the
        // checks that nothing was started.
        Steps.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        // The server holds no code for this mobile, which shows that no SMS request reached it.
        assertEquals("null", JsonParser.parseString(Support.call("test-only/sms?mobile=13700137002"))
                .getAsJsonObject().get("data").toString());
        ctl.destroy();
    }

    @Test
    public void backOnTheFirstLaunchLoginOpensHomeAndClosesLogin() throws Exception {
        PetUserApp.logout();
        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = ctl.get();
        // The first left menu item of the title bar is tapped on a LoginActivity that was not
        // started for a result; it should open MainActivity and finish.
        login.stlTitle.getLeftMenuView(0).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(PetUserApp.isLogin());
        assertTrue(login.isFinishing());
        ctl.destroy();
    }
}
