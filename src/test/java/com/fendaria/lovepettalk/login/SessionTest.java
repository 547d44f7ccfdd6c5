/*
 * Robolectric tests of how the login session lives and ends, against the backend that
 * Support.server starts once for the class. Each test logs in through Steps, changes the server's
 * session state with a test-only call, then opens MainActivity on the Mine tab through mine() and
 * waits for the app's reaction. The tests cover three cases: expired tokens are refreshed and Mine
 * still loads the server's nickname, a rejected refresh clears the login, and a second server
 * login for the same mobile brings up KickOutDialog.
 */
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: staying logged in (token refresh) and being logged out (failed refresh, kicked out). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        UserBean user = Steps.loginAs("13800138000");
        String token = user.token;
        String refreshToken = user.refreshToken;
        // A local nickname that differs from the server's, so seeing the server's name on Mine
        // later proves a request succeeded after the refresh instead of the saved user being
        // shown.
        user.nickName = "本地旧名";
        PetUserApp.updateUserBean(user);
        // Only the server expires the tokens; the app still holds the ones saved above.
        Support.call("test-only/expireTokens");

        ActivityController<MainActivity> ctl = mine();
        Steps.waitFor(() -> "小看体验官".equals(name(ctl.get())));
        assertTrue(PetUserApp.isLogin());
        // Both the access token and the refresh token must differ from the saved ones, which shows
        // a refresh happened rather than the old token being accepted.
        assertNotEquals(token, PetUserApp.getToken());
        assertNotEquals(refreshToken, PetUserApp.getUserBean().refreshToken);
        ctl.destroy();
    }

    @Test
    public void failedRefreshLogsOut() throws Exception {
        Steps.loginAs("13800138000");
        ActivityController<MainActivity> ctl = mine();
        Steps.waitFor(() -> "小看体验官".equals(name(ctl.get())));
        // the server forgets its sessions; back on Mine, its requests fail and so does the refresh
        Support.call("test-only/dropSessions");
        // Pausing and resuming makes Mine run its requests again, now against a server with no
        // sessions.
        ctl.pause().resume();
        // The test expects Main to be back on tab index 0 once the session is cleared; waiting on
        // it also gives the logout time to finish.
        Steps.waitFor(() -> ctl.get().getmCurIndex() == 0);
        assertFalse(PetUserApp.isLogin());
        assertEquals("", PetUserApp.getToken());
        assertEquals("您账号的登录状态已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        ctl.destroy();
    }

    @Test
    public void loginOnAnotherDeviceShowsKickOutAndLeadsToLogin() throws Exception {
        Steps.loginAs("13800138000");
        // A second server login for the same mobile that is not saved locally, so the session the
        // app holds is no longer the server's latest.
        Steps.serverLogin("13800138000");

        ActivityController<MainActivity> ctl = mine();
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof KickOutDialog);
        Dialog kick = ShadowDialog.getLatestDialog();
        assertTrue(kick.isShowing());
        assertFalse(PetUserApp.isLogin());
        assertEquals("您的账户已在其他设备登录", ((TextView) kick.findViewById(R.id.tv_content)).getText().toString());

        kick.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(kick.isShowing());
        ctl.destroy();
    }

    /** The main screen on the Mine tab. */
    private static ActivityController<MainActivity> mine() throws InterruptedException {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 4 selects the Mine tab; tv_name exists only after that tab's view is inflated,
        // hence the wait.
        ctl.get().setCurIndex(4);
        Steps.waitFor(() -> ctl.get().findViewById(R.id.tv_name) != null);
        return ctl;
    }

    /**
     * Callers must first wait for tv_name, as mine() does; if the view were missing, the read
     * would throw NullPointerException.
     */
    private static String name(MainActivity main) {
        View v = main.findViewById(R.id.tv_name);
        return ((TextView) v).getText().toString();
    }
}
