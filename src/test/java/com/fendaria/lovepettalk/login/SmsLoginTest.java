package com.fendaria.lovepettalk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.login.SendSmsActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 6: log in by SMS code, from the Mine tab's login entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsLoginTest {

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

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        login.xetPhone.setText("13800138000");
        login.cbRule.performClick();
        login.stvCode.performClick();
        Support.waitFor(() -> "短信验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Support.shot(login, "login-1-phone");
        Intent sms = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());

        String code = Steps.smsCode("13800138000");
        SendSmsActivity enter = Robolectric.buildActivity(SendSmsActivity.class, sms).setup().get();
        assertEquals("13800138000", enter.tvSmsPhone.getText().toString());
        Steps.type(enter.vcodeView, code);
        Support.waitFor(() -> PetUserApp.isLogin());
        Support.shot(enter, "login-2-code");
        assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
        assertTrue(enter.isFinishing());
        assertEquals("小看体验官", PetUserApp.getUserBean().nickName);
        assertFalse(PetUserApp.getToken().isEmpty());

        shadowOf(login).receiveResult(sms, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        mainCtl.pause().resume();
        Support.waitFor(() -> "小看体验官".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_name).getVisibility());
    }
}
