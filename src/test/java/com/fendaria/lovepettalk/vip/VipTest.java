package com.fendaria.lovepettalk.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.vip.BuyVipRecordActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.OpenVipActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipInfoActivity;
import com.fendaria.lovepettalk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Jobs 40–43: the VIP centre, buying a membership, its records, member gifts and exchange codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {

    private static final AtomicInteger USERS = new AtomicInteger();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** A fresh user, logged in as the login screen does. */
    private static UserBean login() throws Exception {
        return Support.login("1370012" + String.format("%04d", USERS.incrementAndGet() + (int) (Math.random() * 9000)));
    }

    /** The rows of one kind the stand-in keeps. */
    private static JSONArray rows(String kind) throws Exception {
        return JSON.parseObject(Support.call("test-only/store?kind=" + kind)).getJSONArray("data");
    }

    private static JSONObject row(String kind, String key, String value) throws Exception {
        for (Object r : rows(kind)) {
            if (value.equals(((JSONObject) r).getString(key))) {
                return (JSONObject) r;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : Support.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Waits while moving the looper clock on, so the screens' delayed posts run. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits for a text to show on a screen; the failure names what it showed instead. */
    private static void waitText(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        try {
            until(() -> Support.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + Support.texts(root) + "\ntoast: " + toast());
        }
    }

    /** The view showing exactly this text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen this one asked for, from the intent it started. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Taps at a person's pace: CommonUtil.isFastClick reads the wall clock, so a real half second
     * passes first; Support.tap then moves the looper clock on.
     */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(520);
        Support.tap(view);
    }

    private static VipCenterActivity vipCentre() {
        return Robolectric.buildActivity(VipCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VipCenterActivity.class)).setup().get();
    }

    /** The phone has WeChat installed. */
    private static void wechatInstalled() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void theVipCentreShowsTheServersCardsRightsAndGifts() throws Exception {
        PetUserApp.logout();
        VipCenterActivity centre = vipCentre();
        waitText(centre, "宠物发声玩具球");
        String shown = Support.texts(centre.getWindow().getDecorView());
        assertTrue(shown, shown.contains("/1个月") && shown.contains("/365天") && !shown.contains("瓦楞纸猫抓板"));
        RecyclerView rights = centre.findViewById(R.id.rv_right);
        assertEquals(3, rights.getAdapter().getItemCount());
        Support.shot(centre, "vip-centre");

        // the super card's tab shows its own gifts
        tap(centre.vip_super_tv);
        waitText(centre, "瓦楞纸猫抓板");
        assertEquals(4, rights.getAdapter().getItemCount());
        assertTrue(!Support.texts(centre.getWindow().getDecorView()).contains("宠物发声玩具球"));

        // opening a membership asks a logged-out user to log in
        tap(centre.open_vip_tv);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aMembershipOrderStaysUnpaidUntilMarkedPaidThenTheCentreShowsTheMember() throws Exception {
        UserBean user = login();
        wechatInstalled();
        VipCenterActivity centre = vipCentre();
        waitText(centre, "宠物发声玩具球");
        tap(centre.open_vip_tv);
        OpenVipActivity open = follow(centre, OpenVipActivity.class);
        waitText(open, "有效期1个月");

        // the agreement must be accepted first
        tap(open.stvOpen);
        assertEquals("请阅读并同意《会员服务协议》", toast());
        tap(open.ivCheck);
        tap(open.stvOpen);
        until(() -> {
            try {
                return row("payments", "orderType", "member") != null && row("memberOrders", "userId", userId(user)) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject order = row("memberOrders", "userId", userId(user));
        assertEquals("MC1", order.getString("memberCardId"));

        // WeChat reports the payment done; the stand-in was not told, so the order stays unpaid
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp done = new PayResp();
        done.errCode = 0;
        entry.onResp(done);
        Support.waitFor(() -> true);
        assertEquals(0, row("memberOrders", "orderId", order.getString("orderId")).getIntValue("orderStatus"));
        assertTrue(open.isFinishing());
        Intent back = shadowOf(open).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), back.getComponent().getClassName());

        Support.call("test-only/markPaid?orderId=" + order.getString("orderId"));
        VipCenterActivity member = Robolectric.buildActivity(VipCenterActivity.class, back).setup().get();
        waitText(member, "会员详情");
        String shown = Support.texts(member.getWindow().getDecorView());
        assertTrue(shown, shown.contains("普通会员") && shown.contains("到期"));
        assertEquals(View.GONE, member.open_vip_tv.getVisibility());
        Support.shot(member, "vip-centre-member");
    }

    private static String userId(UserBean user) throws Exception {
        return row("users", "mobile", user.phone).getString("userId");
    }
}
