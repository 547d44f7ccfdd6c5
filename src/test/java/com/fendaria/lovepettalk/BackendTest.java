package com.fendaria.lovepettalk;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.proxy.ProxyHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's requests reach the backend stand-in through PetRepository and a presenter, and its
 * tokens are handled the way ProxyHandler and the login state expect.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Before
    public void freshClock() {
        // The refresh time is static and Robolectric restarts its clock for every test.
        ReflectionHelpers.setStaticField(ProxyHandler.class, "lastRefreshTime", 0L);
    }

    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        Support.tap(main.findViewById(R.id.index_mineText));
        return main;
    }

    @Test
    public void aRequestReachesTheStandInAndAnUnknownTokenEndsTheLogin() throws Exception {
        UserBean user = Support.login("13800138000");
        user.nickName = "旧名字";
        PetUserApp.updateUserBean(user);
        MainActivity main = mine();
        // MinePresent asks PetRepository for the profile; the view shows the parsed bean
        Support.waitFor(() -> Support.texts(main.getWindow().getDecorView()).contains("小看体验官"));

        user.token = "unknown";
        user.refreshToken = "unknown";
        PetUserApp.updateUserBean(user);
        mine();
        Support.waitFor(() -> !PetUserApp.isLogin());
        assertEquals("", PetUserApp.getToken());
    }
}
