/*
 * Checks where each entry of the Mine tab leads, both logged in and logged out, by tapping it and
 * reading the intent MainActivity started; the target screens are never built. Taps go through
 * AccountTest.tap, so the wall-clock spacing between taps is shared with that class. Grid entries
 * live in RecyclerViews and are fetched by adapter position only after their view holders exist.
 */
package com.fendaria.lovepettalk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.MyInquiryListActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.RefundlOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.EditInfoActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.SettingActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeListActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeHomeActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 52's menu: each entry of the Mine tab opens its screen, and asks a logged-out user to log in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineMenuTest {

    /**
     * JUnit applies the rule from Support.settled around every test in this class.
     */
    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class, so the login and the Mine screen's requests have a backend
        // to reach.
        Support.server();
    }

    private static MainActivity mine() throws InterruptedException {
        // Same steps as AccountTest.mine, which is private there: a new MainActivity, the guide
        // view hidden, then a tap on the Mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        AccountTest.tap(main.findViewById(R.id.index_mineText));
        return main;
    }

    /** Entry I of a grid. */
    private static View item(MainActivity main, int grid, int i) throws InterruptedException {
        // findViewHolderForAdapterPosition stays null until the row is bound and laid out, hence
        // the wait before taking its item view.
        RecyclerView list = main.findViewById(grid);
        Support.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps VIEW and checks the screen it starts. */
    private static Intent opens(MainActivity main, View view, Class<?> screen) throws InterruptedException {
        // Every tap must start exactly one activity; getNextStartedActivity removes it from the
        // queue, so the next check sees only its own start.
        AccountTest.tap(view);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Support.login("13900000161");
        MainActivity main = mine();
        // The name label shows only in the logged-in layout, so waiting for it means the profile
        // is on screen before anything is tapped.
        Support.waitFor(() -> main.findViewById(R.id.tv_name).isShown());
        Support.shot(main, "account-mine");

        opens(main, main.findViewById(R.id.iv_setting), SettingActivity.class);
        opens(main, main.findViewById(R.id.tv_name), EditInfoActivity.class);
        opens(main, main.findViewById(R.id.rl_vip), VipCenterActivity.class);
        opens(main, main.findViewById(R.id.rl_notice), NoticeHomeActivity.class);
        // The all-orders label passes current_pos 0; a missing extra reads as -1 and fails.
        assertEquals(0, opens(main, main.findViewById(R.id.tv_all_order), MallOrderListActivity.class).getIntExtra("current_pos", -1));
        // The first three entries of the order grid open the order list with their tab label as
        // mall_order_type; the fourth opens the refund list.
        String[] tabs = {"待付款", "待发货", "待收货"};
        for (int i = 0; i < tabs.length; i++) {
            Intent orders = opens(main, item(main, R.id.rv_order, i), MallOrderListActivity.class);
            assertEquals(tabs[i], orders.getStringExtra("mall_order_type"));
        }
        opens(main, item(main, R.id.rv_order, 3), RefundlOrderListActivity.class);

        // The first four entries of the menu grid, in this order, each open their own screen.
        Class<?>[] menu = {MyInquiryListActivity.class, ReceiveAddressListActivity.class, PrizeListActivity.class, ExchangeActivity.class};
        for (int i = 0; i < menu.length; i++) {
            opens(main, item(main, R.id.rv_mine, i), menu[i]);
        }
    }

    @Test
    public void loggedOutEntriesAskToLogIn() throws Exception {
        // Logged out before the screen is built, so Mine starts in its logged-out layout.
        PetUserApp.logout();
        MainActivity main = mine();
        Support.waitFor(() -> main.findViewById(R.id.tv_login_register).isShown());
        // The first entry of each grid sends a logged-out user to the login screen instead of its
        // own screen.
        opens(main, item(main, R.id.rv_mine, 0), LoginActivity.class);
        opens(main, item(main, R.id.rv_order, 0), LoginActivity.class);
        // Settings still opens while logged out, and none of these taps logs the user in.
        AccountTest.tap(main.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PetUserApp.isLogin());
    }
}
