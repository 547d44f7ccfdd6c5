package com.fendaria.lovepettalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.lib.base.app.InitializeService;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.loader.GImageLoader;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.previewlibrary.ZoomMediaLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The application: what its onCreate starts, the saved login it restores, and logout. */
@RunWith(RobolectricTestRunner.class)
public class PetUserAppTest {

    /**
     * After each test, the rule waits for the app's in-flight requests to finish, so none runs
     * during the next test's setup.
     */
    @Rule
    public final TestRule settled = Support.settled();

    /**
     * JUnit creates a new instance for each test, so this list holds only the event codes received
     * during one test.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Subscribe
    public void onEvent(EventCenter event) {
        // This is called only while the instance is registered on the default bus, around logout.
        events.add(event.getEventCode());
    }

    @Test
    public void startsItsServicesAndRestoresTheSavedUser() {
        PetUserApp app = (PetUserApp) RuntimeEnvironment.getApplication();
        Postcard main = ARouter.getInstance().build("/app/main/MainActivity");
        // completion fills in the destination from ARouter's route tables, so a match shows
        // application start registered the app's routes.
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());
        // getNextStartedService removes and returns the earliest service start still queued.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());
        new NoticeListBean().save();
        // Exactly one row is expected, so the database must start empty for this test.
        assertEquals(1, LitePal.findAll(NoticeListBean.class).size());
        assertTrue(ZoomMediaLoader.getInstance().getLoader() instanceof GImageLoader);

        UserBean user = new UserBean();
        user.nickName = "豆豆";
        user.token = "token-1";
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);
        // Clearing the static fields and calling onCreate again acts like a new process. The
        // asserts then show that onCreate restores the login flag and user from what
        // updateUserBean and updateIsLogin saved.
        PetUserApp.currentUser = null;
        PetUserApp.loginState = false;
        app.onCreate();
        assertTrue(PetUserApp.loginState);
        assertEquals("豆豆", PetUserApp.currentUser.nickName);
        assertEquals("token-1", PetUserApp.getToken());
    }

    @Test
    public void logoutClearsTheUserAndPostsLoginOff() {
        UserBean user = new UserBean();
        user.nickName = "豆豆";
        user.token = "token-2";
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);
        // The listener is registered only around logout, so only logout's events are recorded.
        // finally unregisters it even if logout throws.
        EventBus.getDefault().register(this);
        try {
            PetUserApp.logout();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(PetUserApp.isLogin());
        assertEquals("", PetUserApp.getToken());
        // After logout, getUserBean returns an empty bean, not null.
        assertEquals(null, PetUserApp.getUserBean().nickName);
        assertEquals(List.of(EventCenter.CODE_LOGIN_OFF), events);
    }
}
