/*
 * Robolectric tests for the notice list and detail, the message centre's logistics notice and the
 * push setting, all run against the backend that backend() starts once for the class. openList and
 * openCentre build each screen. shown and centre reach into its adapter or fragment manager.
 * shippedOrder and pushValue prepare and read backend state through Support.post and the test-only
 * endpoints. Each test reopens a screen as a new activity and checks that a read flag or setting
 * is still there. The polling helpers come from SearchTest, so every wait advances the main looper
 * in 20 ms steps.
 */
package com.fendaria.lovepettalk.search;

import static com.fendaria.lovepettalk.search.SearchTest.rows;
import static com.fendaria.lovepettalk.search.SearchTest.tap;
import static com.fendaria.lovepettalk.search.SearchTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.adapter.PlartformNoticeAdapter;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeCenterFragment;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeHomeActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeSettingActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.PetNoticeListActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 14, 15 and 16: the notices and their read flags, the message centre, and the push setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * Runs once before any test, so the three tests share one backend. The two that log in use
     * different mobiles so that their users and orders stay apart.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /**
     * Waits for exactly three notices in the adapter and at least one laid-out row. If the
     * backend's notice data changes in count, the wait times out instead of returning early.
     */
    private static PetNoticeListActivity openList() throws InterruptedException {
        PetNoticeListActivity list = Robolectric.buildActivity(PetNoticeListActivity.class, new Intent()).setup().get();
        until(() -> list.rcy.getAdapter().getItemCount() == 3 && rows(list.rcy) > 0);
        return list;
    }

    /**
     * getData returns the beans in the order they are shown, so index 0 is always the top row of
     * the list.
     */
    private static List<NoticeListBean> shown(PetNoticeListActivity list) {
        return ((PlartformNoticeAdapter) list.rcy.getAdapter()).getData();
    }

    @Test
    public void aNoticeOpenedFromTheListIsMarkedReadAndStaysReadAfterARestart() throws Exception {
        PetNoticeListActivity list = openList();
        // newest first
        assertTrue(SearchTest.texts(list.rcy.getChildAt(0)).contains("商城满99元包邮"));
        assertFalse(shown(list).get(0).isRead);
        Support.shot(list, "notice-list");

        tap(list.rcy.getChildAt(0));
        // Robolectric only records started activities, so the intent is taken here and the detail
        // screen is built from it by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(list).get(0).isRead);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        until(() -> detail.getWebView().getUrl() != null);
        // The URL ending in /N3 ties the tapped top row to notice N3, the id that the reopened
        // list checks at index 0.
        assertTrue(detail.getWebView().getUrl(), detail.getWebView().getUrl().endsWith("/N3"));
        Support.shot(detail, "notice-detail");

        // a later start of the list: the same notice is still read, the others are not
        list.finish();
        PetNoticeListActivity again = openList();
        assertEquals("N3", shown(again).get(0).noticeId);
        assertTrue(shown(again).get(0).isRead);
        assertFalse(shown(again).get(1).isRead);
        assertFalse(shown(again).get(2).isRead);
    }

    /** A mall order of the user, paid and then shipped by the stand-in's warehouse; returns its id. */
    private static String shippedOrder(UserBean user) throws Exception {
        // Saves a default address. The address id in the response's data object is passed to
        // createMallOrder two steps later.
        String address = Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"陈大宝\",\"contactMobile\":\"13700000000\","
                + "\"province\":\"广东省\",\"provinceId\":\"440000\",\"city\":\"深圳市\",\"cityId\":\"440300\",\"area\":\"南山区\","
                + "\"areaId\":\"440305\",\"extAddress\":\"科技园科苑路8号\",\"defaultStatus\":\"1\"}", user.token);
        String addressId = JSON.parseObject(address).getJSONObject("data").getString("addressId");
        // Adds goods G3 in spec 100g to the cart. The order that follows names goods item GI31.
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        String order = Support.post("pet-mall-front/mall/order/createMallOrder", "{\"goodsItemIdList\":[\"GI31\"],\"addressId\":\""
                + addressId + "\",\"userMessage\":\"\"}", user.token);
        String orderId = JSON.parseObject(order).getJSONObject("data").getString("orderId");
        // The test-only calls skip the payment screens. The order is marked paid first and then
        // shipped, which should produce the shipped logistics notice that the centre lists.
        Support.call("test-only/markPaid?orderId=" + orderId);
        Support.call("test-only/ship?orderId=" + orderId);
        return orderId;
    }

    private static NoticeHomeActivity openCentre() {
        return Robolectric.buildActivity(NoticeHomeActivity.class, new Intent()).setup().get();
    }

    /**
     * Returns the first NoticeCenterFragment whose view is built. It gives null before that, which
     * is why callers repeat the null check inside until.
     */
    private static NoticeCenterFragment centre(NoticeHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeCenterFragment && f.getView() != null) return (NoticeCenterFragment) f;
        }
        return null;
    }

    @Test
    public void theMessageCentreShowsTheUnreadLogisticsNoticeWhichStaysReadOnceOpened() throws Exception {
        UserBean user = Support.login("13911110015");
        String orderId = shippedOrder(user);
        NoticeHomeActivity home = openCentre();
        // Waits for one logistics row. Support.quiet is part of the same condition, so the row
        // must appear and that check must pass in the same poll.
        until(() -> centre(home) != null && rows(centre(home).rvLogistics) == 1 && Support.quiet());
        NoticeCenterFragment centre = centre(home);
        View row = centre.rvLogistics.getChildAt(0);
        String text = SearchTest.texts(row);
        // The row's text must name the order id produced by shippedOrder as its waybill number.
        assertTrue(text, text.contains("您的订单已发货") && text.contains("运单编号: " + orderId));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, centre.logisticsDot.getVisibility());
        Support.shot(home, "message-centre");

        tap(row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The dot is checked on the same fragment right after the tap, so hiding it must not wait
        // for a reload.
        assertEquals(View.GONE, centre.logisticsDot.getVisibility());

        // a later visit: the notice is still read
        home.finish();
        NoticeHomeActivity again = openCentre();
        until(() -> centre(again) != null && rows(centre(again).rvLogistics) == 1);
        assertEquals(View.GONE, centre(again).rvLogistics.getChildAt(0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.GONE, centre(again).logisticsDot.getVisibility());
    }

    @Test
    public void turningPushNoticesOffIsStored() throws Exception {
        Support.login("13911110016");
        NoticeHomeActivity home = openCentre();
        until(() -> centre(home) != null);
        // The title bar's right-hand text is the way into the push setting screen.
        tap(centre(home).stlTitle.getRightTextView());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), next.getComponent().getClassName());

        NoticeSettingActivity setting = Robolectric.buildActivity(NoticeSettingActivity.class, next).setup().get();
        // getCreatedFromResId reports which mipmap the toggle's drawable came from. So icon_open
        // or icon_close stands for the switch state.
        assertEquals(R.mipmap.icon_open, shadowOf(setting.toggle.getDrawable()).getCreatedFromResId());
        tap(setting.toggle);
        // Waits on the stored pushValue, not on the UI, so the test shows the change reached the
        // backend. Polling continues while the value is -1 (user not found) or any value other
        // than 0.
        until(() -> pushValue("13911110016") == 0);
        assertEquals(R.mipmap.icon_close, shadowOf(setting.toggle.getDrawable()).getCreatedFromResId());
        assertFalse(PetUserApp.isPushNotice());
        assertTrue(Support.texts(ShadowToast.getLatestToast().getView()).contains("您将不再接受消息提醒"));
        Support.shot(setting, "notice-setting");

        // the message centre now shows the tip that leads back to the setting
        NoticeHomeActivity again = openCentre();
        // A new centre, built after push was turned off, must show tipsLl.
        until(() -> centre(again) != null && centre(again).tipsLl.getVisibility() == View.VISIBLE);
    }

    /**
     * Scans the users rows from the test-only store for this mobile and returns its pushValue as a
     * long, or -1 if no row matches. A checked exception is wrapped in AssertionError because the
     * BooleanSupplier that until takes cannot throw one.
     */
    private static long pushValue(String mobile) {
        try {
            for (Object o : JSON.parseObject(Support.call("test-only/store?kind=users")).getJSONArray("data")) {
                JSONObject u = (JSONObject) o;
                if (mobile.equals(u.getString("mobile"))) return u.getLongValue("pushValue");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }
}
