/*
 * Robolectric tests of SplashActivity and MainActivity on runs after the first, with content, the
 * agreement token and the version supplied by the backend started once for the class. seenBefore
 * writes the preferences an earlier run would leave behind, launch starts SplashActivity as the
 * launcher does, and dialogShown detects the agreement dialog as a DialogFragment with a live
 * Dialog. Tests that change server config through test-only calls undo it in finally, because
 * every test in the class uses the same server. Main-screen tests hide the guideView overlay
 * before tapping.
 */
package com.fendaria.lovepettalk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.ycbanner.marquee.MarqueeView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.SplashActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Later starts, the five tabs of the main screen, and the server-driven update and agreement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** A later run: the agreement is known and the guide was seen. */
    private static void seenBefore() throws Exception {
        // Stored tokens that match the server's checkToken should let the splash skip the
        // agreement dialog, as laterRunShowsTheAdThenMain expects.
        SPUtils prefs = SPUtils.getInstance("lover_pet_user");
        prefs.put("first_splash", true);
        prefs.put("agree_check_token ", "privacy-2024-01");
        prefs.put("yinsi_check_token ", "agreement-2024-01");
    }

    private static SplashActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static boolean dialogShown(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            // A DialogFragment counts only once its Dialog exists.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void laterRunShowsTheAdThenMain() throws Exception {
        seenBefore();
        SplashActivity splash = launch();
        // The ad view gets its click listener once the ad has loaded, which marks the splash as
        // showing the ad.
        Support.waitFor(() -> splash.findViewById(R.id.iv_ad).hasOnClickListeners());
        assertTrue(!dialogShown(splash));
        Support.shot(splash, "4-splash-ad");
        // Advances the main looper five seconds, so the splash's delayed move to MainActivity
        // runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementChangeShowsTheDialogAgain() throws Exception {
        seenBefore();
        // A checkToken that differs from the stored value should make the splash ask for agreement
        // again.
        Support.call("test-only/config?key=checkToken&value=privacy-2024-06");
        try {
            SplashActivity splash = launch();
            Support.waitFor(() -> dialogShown(splash));
        } finally {
            // Restored even if the wait fails, because later tests rely on the stored and server
            // tokens matching.
            Support.call("test-only/config?key=checkToken&value=privacy-2024-01");
        }
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        // Home's announcement marquee shows the stored notices, newest first; a tap opens the notice
        MarqueeView notices = main.findViewById(R.id.marqv_pet_notice);
        Support.waitFor(() -> Support.texts(notices).contains("商城满99元包邮"));
        Support.tap(notices.getCurrentView());
        // The tapped notice opens with its id passed as the noticeId extra.
        assertEquals("N3", shadowOf(main).getNextStartedActivity().getStringExtra("noticeId"));
        // Tabs are looked up by resource name, and each tab's expected text must appear in the
        // window before its screenshot. While logged out, the Mine tab shows the login entry.
        String[] tabs = {"index_tabText", "index_materialText", "index_msgText", "index_mineText"};
        String[] expected = {"春季驱虫", "新手养宠课", "皇家室内成猫粮", "登录"};
        for (int i = 0; i < tabs.length; i++) {
            Support.tap(main.findViewById(main.getResources().getIdentifier(tabs[i], "id", main.getPackageName())));
            String want = expected[i];
            Support.waitFor(() -> Support.texts(main.getWindow().getDecorView()).contains(want));
            Support.shot(main, "5-tab-" + i);
        }
        Support.tap(main.findViewById(R.id.tv_login_register));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loggedInHomeShowsThePetAndMineTheName() throws Exception {
        UserBean user = Support.login("13800138000");
        // Adds a pet for this user at the server using the user's token, so Home has a pet to
        // show.
        Support.post("pet-medical-front/pet/add", "{\"nickName\":\"团子\",\"petClassId\":\"1\",\"gender\":1}", user.token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        Support.waitFor(() -> Support.texts(main.getWindow().getDecorView()).contains("团子"));
        Support.tap(main.findViewById(R.id.index_mineText));
        Support.waitFor(() -> Support.texts(main.getWindow().getDecorView()).contains(user.nickName));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        // A server version above the app's should make MainActivity show the update dialog on
        // start. The value is reset in finally for the other tests.
        Support.call("test-only/config?key=version.appVersionCode&value=9.9.9");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Support.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The update dialog is recognized by its tv_update view.
            assertNotNull(dialog.findViewById(R.id.tv_update));
        } finally {
            Support.call("test-only/config?key=version.appVersionCode&value=1.0.0");
        }
    }
}
