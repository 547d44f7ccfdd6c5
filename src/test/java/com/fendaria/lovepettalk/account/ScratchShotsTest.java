package com.fendaria.lovepettalk.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

/** Temporary: screenshots of each screen (removed before the report). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShotsTest {
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    private static void shoot(Class<? extends Activity> c, Intent i, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); Thread.sleep(100); }
        Support.shot(a, "scratch-" + name);
        System.out.println("SCRATCH " + name + ":\n" + Support.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void shots() throws Exception {
        Support.login("13900000171");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        AccountTest.tap(main.findViewById(R.id.index_mineText));
        Support.waitFor(() -> main.findViewById(R.id.tv_name).isShown());
        System.out.println("SCRATCH scrollY=" + ((View) main.findViewById(R.id.mineName).getParent().getParent().getParent()).getScrollY());
        shoot(SettingActivity.class, null, "setting");
        shoot(AboutActivity.class, null, "about");
        shoot(FeedBackActivity.class, null, "feedback");
        shoot(SystemPermissionActivity.class, null, "permission");
        shoot(PersonalNameEditActivity.class, null, "name");
        shoot(CancellationActivity.class, null, "cancel");
        shoot(CancellationConfirmActivity.class, null, "confirm");
        shoot(CancellationFailActivity.class, new Intent().putExtra("title", "暂时无法注销").putExtra("content", "您还有1个未完成的订单"), "fail");
        shoot(CancellationSuccessActivity.class, null, "success");
    }
}
