package com.fendaria.lovepettalk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.login.KickOutDialog;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: staying logged in (token refresh) and being logged out (failed refresh, kicked out). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionTest {

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        UserBean user = Steps.loginAs("13800138000");
        String token = user.token;
        String refreshToken = user.refreshToken;
        user.nickName = "本地旧名";
        PetUserApp.updateUserBean(user);
        Support.call("test-only/expireTokens");

        MainActivity main = mine();
        Steps.waitFor(() -> "小看体验官".equals(name(main)));
        assertTrue(PetUserApp.isLogin());
        assertNotEquals(token, PetUserApp.getToken());
        assertNotEquals(refreshToken, PetUserApp.getUserBean().refreshToken);
    }

    @Test
    public void failedRefreshLogsOut() throws Exception {
        // tokens the server no longer knows (its sessions were dropped)
        UserBean user = new UserBean();
        user.nickName = "小看体验官";
        user.token = "T-dropped";
        user.refreshToken = "R-dropped";
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);

        MainActivity main = mine();
        Steps.waitFor(() -> !PetUserApp.isLogin());
        assertEquals("您账号的登录状态已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", PetUserApp.getToken());
        main.setCurIndex(0);
        main.setCurIndex(4);
        Steps.waitFor(() -> main.findViewById(R.id.tv_login_register).isShown());
    }

    @Test
    public void loginOnAnotherDeviceShowsKickOutAndLeadsToLogin() throws Exception {
        Steps.loginAs("13800138000");
        Steps.serverLogin("13800138000");

        MainActivity main = mine();
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof KickOutDialog);
        Dialog kick = ShadowDialog.getLatestDialog();
        assertTrue(kick.isShowing());
        assertFalse(PetUserApp.isLogin());
        assertEquals("您的账户已在其他设备登录", ((TextView) kick.findViewById(R.id.tv_content)).getText().toString());
        Support.shot(main, "login-kick-out");
        { android.view.View r = kick.getWindow().getDecorView();
          android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
          r.draw(new android.graphics.Canvas(b));
          try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/scratch/kick.png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); } } //TMP

        kick.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(kick.isShowing());
    }

    /** The main screen on the Mine tab. */
    private static MainActivity mine() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurIndex(4);
        Steps.waitFor(() -> main.findViewById(R.id.tv_name) != null);
        return main;
    }

    private static String name(MainActivity main) {
        View v = main.findViewById(R.id.tv_name);
        return ((TextView) v).getText().toString();
    }
}
