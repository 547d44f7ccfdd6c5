/*
 * Robolectric tests for the VIP centre, buying a membership through WeChat pay, the member's info
 * and records, member gifts and exchange codes. Each test logs in a new user whose mobile comes
 * from a shared counter, so rows left by earlier tests never match its lookups. Setup that other
 * screens would do goes through Support.post and test-only calls: making a member, saving an
 * address, buying a code. Assertions read the backend's stored rows back through rows and row.
 * follow builds each next activity from the intent the previous one started. until advances the
 * looper 100 ms per poll so that delayed posts run.
 */
package com.fendaria.lovepettalk.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeListActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.BuyVipRecordActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.CollectDetailsActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.CollectGiftRecordActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.ConfirmGiftActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.GiftDetailsActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.OpenVipActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipInfoActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipRightsActivity;
import com.fendaria.lovepettalk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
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

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * The counter starts at a random value from 0 to 8999, so separate runs against one backend
     * are unlikely to reuse a mobile. incrementAndGet means the first login uses start + 1.
     */
    private static final AtomicInteger USERS = new AtomicInteger((int) (Math.random() * 9000));

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** A fresh user, logged in as the login screen does. */
    private static UserBean login() throws Exception {
        // %04d pads the counter to four digits, so 37 becomes 0037 and, with the seven-digit
        // prefix, the mobile stays eleven digits while the counter is below 10000.
        return Support.login("1370012" + String.format("%04d", USERS.incrementAndGet()));
    }

    /** The rows of one kind the stand-in keeps. */
    private static JSONArray rows(String kind) throws Exception {
        // Returns the data array that the test-only store endpoint gives for one kind of record,
        // such as users, payments or redeemCodes.
        return JSON.parseObject(Support.call("test-only/store?kind=" + kind)).getJSONArray("data");
    }

    /** The stand-in's row of this kind whose key holds the value, or null. */
    private static JSONObject row(String kind, String key, String value) {
        // A linear scan that compares the key's string value and returns the first match. Checked
        // exceptions are wrapped in RuntimeException, so this can be called inside the
        // BooleanSupplier lambdas that until takes.
        try {
            for (Object r : rows(kind)) {
                if (value.equals(((JSONObject) r).getString(key))) {
                    return (JSONObject) r;
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String toast() {
        // Gives "" when no toast has been shown yet, so callers can use equals or contains without
        // a null check. Otherwise it returns the toast view's trimmed text.
        return ShadowToast.getLatestToast() == null ? "" : Support.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Waits while moving the looper clock on, so the screens' delayed posts run. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Steps of 100 ms, coarser than SearchTest's 20 ms, so screens that post delayed work
        // reach it within fewer polls.
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits for a text to show on a screen; the failure names what it showed instead. */
    private static void waitText(Activity screen, String text) throws InterruptedException {
        // The decor view is taken once. If the wait ends in an AssertionError, it is replaced by
        // one that lists everything the screen showed and the latest toast.
        View root = screen.getWindow().getDecorView();
        try {
            until(() -> Support.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + Support.texts(root) + "\ntoast: " + toast());
        }
    }

    /** The view showing exactly this text. */
    private static View withText(View root, String text) {
        // Only views currently shown count, so hidden copies of the same text are skipped.
        // contentEquals compares the CharSequence directly, spans and all.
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
        // A missing intent compares as null, so the assertion fails and names the expected screen
        // instead of throwing a NullPointerException.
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
        // The intent names VipCenterActivity explicitly, as a real start would.
        return Robolectric.buildActivity(VipCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VipCenterActivity.class)).setup().get();
    }

    /** The phone has WeChat installed. */
    private static void wechatInstalled() {
        // Registers a package under WeChat's package name with one signature, so the package
        // manager reports WeChat as present when the pay flow checks for it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Makes the user a member the way a paid member order does (setup: what buying one leads to). */
    private static String member(UserBean user, String cardId) throws Exception {
        // Creates a member order for the card and marks it paid through the test-only call, then
        // returns the order id that the purchase record is expected to show.
        String order = JSON.parseObject(Support.post("order-front/member/order/createMemberOrder",
                "{\"memberCardId\":\"" + cardId + "\"}", user.token)).getJSONObject("data").getString("orderId");
        Support.call("test-only/markPaid?orderId=" + order);
        return order;
    }

    /** Saves a default delivery address for the user, as the address book does. */
    private static String address(UserBean user) throws Exception {
        // defaultStatus 1 makes the address the default, which the gift confirm screen then shows.
        return JSON.parseObject(Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"王小花\",\"contactMobile\":\"13912345678\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"extAddress\":\"文三路1号\",\"defaultStatus\":\"1\"}",
                user.token)).getJSONObject("data").getString("addressId");
    }

    /** The dialog fragment a screen shows. */
    private static DialogFragment shownDialog(androidx.fragment.app.FragmentActivity screen) throws InterruptedException {
        // The one-element array lets the lambda hand its result out. Each poll keeps the last
        // dialog fragment found whose dialog is showing, and the wait ends once one is found.
        DialogFragment[] found = new DialogFragment[1];
        until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean started(Activity screen) {
        // peekNextStartedActivity leaves the intent in place, so follow can still take it after
        // this poll returns true.
        return shadowOf(screen).peekNextStartedActivity() != null;
    }

    @Test
    public void theVipCentreShowsTheServersCardsRightsAndGifts() throws Exception {
        // Logged out, the centre shows the non-member view, and its open button leads to login.
        PetUserApp.logout();
        VipCenterActivity centre = vipCentre();
        waitText(centre, "宠物发声玩具球");
        String shown = Support.texts(centre.getWindow().getDecorView());
        // The default card's tab shows the monthly and yearly prices with its own gift and three
        // rights. It must not show the super card's gift.
        assertTrue(shown, shown.contains("/1个月") && shown.contains("/365天") && !shown.contains("瓦楞纸猫抓板"));
        RecyclerView rights = centre.findViewById(R.id.rv_right);
        assertEquals(3, rights.getAdapter().getItemCount());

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
        // WeChat is installed before paying. The payment row's payWay of 1 is checked later.
        wechatInstalled();
        VipCenterActivity centre = vipCentre();
        waitText(centre, "宠物发声玩具球");
        // a right of the card opens its page, whose button opens the membership
        RecyclerView rights = centre.findViewById(R.id.rv_right);
        tap(rights.getChildAt(0));
        VipRightsActivity right = follow(centre, VipRightsActivity.class);
        tap(right.stvOpen);
        OpenVipActivity open = follow(right, OpenVipActivity.class);
        waitText(open, "有效期1个月");

        // the agreement must be accepted first
        tap(open.stvOpen);
        assertEquals("请阅读并同意《会员服务协议》", toast());
        tap(open.ivCheck);
        tap(open.stvOpen);
        String userId = userId(user);
        // The order row appears asynchronously, so it is polled by this user's id. MC1 is the card
        // shown by default.
        until(() -> row("memberOrders", "userId", userId) != null);
        JSONObject order = row("memberOrders", "userId", userId);
        assertEquals("MC1", order.getString("memberCardId"));
        until(() -> row("payments", "orderId", order.getString("orderId")) != null);
        assertEquals(1, row("payments", "orderId", order.getString("orderId")).getIntValue("payWay"));

        // WeChat reports the payment done; the stand-in was not told, so the order stays unpaid
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp done = new PayResp();
        done.errCode = 0;
        // errCode 0 is the WeChat SDK's success code. The app reacts by finishing the open screen
        // and starting the centre again, while the backend order is still unpaid.
        entry.onResp(done);
        Support.waitFor(() -> true);
        assertEquals(0, row("memberOrders", "orderId", order.getString("orderId")).getIntValue("orderStatus"));
        assertTrue(open.isFinishing());
        Intent back = shadowOf(open).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), back.getComponent().getClassName());

        // The centre is built from the captured back intent only after markPaid, so it loads the
        // member view.
        Support.call("test-only/markPaid?orderId=" + order.getString("orderId"));
        VipCenterActivity member = Robolectric.buildActivity(VipCenterActivity.class, back).setup().get();
        waitText(member, "我的权益");
        String shown = Support.texts(member.getWindow().getDecorView());
        assertTrue(shown, shown.contains("普通会员") && shown.contains("到期"));
        assertEquals(View.GONE, member.open_vip_tv.getVisibility());
        Support.shot(member, "vip-centre-member");

        // the doctor page's VIP banner, an entry to the centre, is gone for a member
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "D1")).setup().get();
        // Doctor D1 is loaded. The banner is checked only once the doctor's name has arrived, so
        // the member status has had time to apply.
        until(() -> "张明".contentEquals(doctor.tvDoctorName.getText()));
        assertEquals(View.GONE, doctor.tvVip.getVisibility());
    }

    @Test
    public void theMemberInfoLeadsToThePurchaseAndGiftRecords() throws Exception {
        UserBean user = login();
        String order = member(user, "MC1");
        VipCenterActivity centre = vipCentre();
        waitText(centre, "我的权益");
        tap(withText(centre.getWindow().getDecorView(), "我的权益"));
        VipInfoActivity info = follow(centre, VipInfoActivity.class);
        assertEquals("普通会员", info.tvVipLevel.getText().toString());
        // The remaining counts and discounts shown come from card MC1 as the backend defines it.
        assertEquals("剩余2次", info.tvNumInquiry.getText().toString());
        assertEquals("9.0折", info.tvInquiryDiscount.getText().toString());
        assertEquals("9.5折", info.tvShopDiscount.getText().toString());
        assertEquals("剩余1个", info.tvGift.getText().toString());

        tap(info.findViewById(R.id.tv_buy_record));
        BuyVipRecordActivity bought = follow(info, BuyVipRecordActivity.class);
        // The member order's id from member() must appear in the purchase record, paid by WeChat
        // at the card's price.
        waitText(bought, order);
        String shown = Support.texts(bought.getWindow().getDecorView());
        assertTrue(shown, shown.contains("普通会员") && shown.contains("微信") && shown.contains("¥19.00"));

        tap(info.findViewById(R.id.tv_receive_record));
        CollectGiftRecordActivity gifts = follow(info, CollectGiftRecordActivity.class);
        waitText(gifts, "您还没有礼品领取记录");
    }

    @Test
    public void aMemberClaimsAGiftToTheirAddressAndTheRecordShowsIt() throws Exception {
        UserBean user = login();
        member(user, "MC1");
        String addressId = address(user);
        VipCenterActivity centre = vipCentre();
        waitText(centre, "宠物发声玩具球");
        View tile = withText(centre.getWindow().getDecorView(), "宠物发声玩具球");
        // Climbs from the gift's title to the rl_item tile that takes the tap. This assumes the
        // tile is an ancestor, or getParent eventually fails.
        while (tile.getId() != R.id.rl_item) {
            tile = (View) tile.getParent();
        }
        tap(tile);
        GiftDetailsActivity detail = follow(centre, GiftDetailsActivity.class);
        until(() -> "免费领取".contentEquals(detail.stvCollect.getText()));
        tap(detail.stvCollect);
        // The next screen starts only after background work, so the intent is polled for before
        // follow takes it.
        until(() -> started(detail));
        ConfirmGiftActivity confirm = follow(detail, ConfirmGiftActivity.class);
        waitText(confirm, "浙江省杭州市西湖区文三路1号");
        assertEquals("宠物发声玩具球", confirm.tvGiftName.getText().toString());

        tap(confirm.findViewById(R.id.stv_collect));
        until(() -> started(confirm));
        CollectDetailsActivity done = follow(confirm, CollectDetailsActivity.class);
        waitText(done, "王小花");
        // The order number shown on the done screen is the claim's memberGiftExchangeId, which
        // links the UI to the stored claim and its address.
        JSONObject claim = row("giftExchanges", "memberGiftExchangeId", done.tvOrderNum.getText().toString());
        assertEquals("GF1", claim.getString("memberGiftId"));
        assertEquals(addressId, claim.getJSONObject("address").getString("addressId"));

        // A new record screen must list the claimed gift.
        CollectGiftRecordActivity record = Robolectric.buildActivity(CollectGiftRecordActivity.class).setup().get();
        waitText(record, "宠物发声玩具球");
    }

    @Test
    public void aNonMembersClaimIsRefusedWithAnOfferToOpenVip() throws Exception {
        UserBean user = login();
        address(user);
        // GF1 is opened directly for a user who has an address but no membership.
        GiftDetailsActivity detail = Robolectric.buildActivity(GiftDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftDetailsActivity.class).putExtra("memberGiftId", "GF1")).setup().get();
        until(() -> "免费领取".contentEquals(detail.stvCollect.getText()));
        tap(detail.stvCollect);
        View dialog = shownDialog(detail).getDialog().getWindow().getDecorView();
        assertTrue(Support.texts(dialog).contains("开通VIP会员后才能享受到会员福利"));
        tap(dialog.findViewById(R.id.tv_ok));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
        // The dialog's OK leads to OpenVipActivity with memberType 2, and no claim row is stored
        // for the user.
        assertEquals(2, next.getIntExtra("memberType", 0));
        assertEquals(null, row("giftExchanges", "userId", userId(user)));
    }

    @Test
    public void aGiftOutOfStockCannotBeClaimed() throws Exception {
        login();
        GiftDetailsActivity detail = Robolectric.buildActivity(GiftDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftDetailsActivity.class).putExtra("memberGiftId", "GF3")).setup().get();
        // GF3 is out of stock. The button changes its text and is also disabled.
        until(() -> "库存不足".contentEquals(detail.stvCollect.getText()));
        assertFalse(detail.stvCollect.isEnabled());
    }

    @Test
    public void redeemingABoughtCodeGrantsTheMembershipAndTheRecordListsIt() throws Exception {
        UserBean user = login();
        // a month card's code bought in the mall and paid
        String order = JSON.parseObject(Support.post("pet-mall-front/mall/order/buyNowOrder", "{\"goodsId\":\"G6\",\"goodsItemId\":\"GI61\","
                + "\"quantity\":1,\"addressId\":\"" + address(user) + "\"}", user.token)).getJSONObject("data").getString("orderId");
        Support.call("test-only/markPaid?orderId=" + order);
        String code = row("mallOrders", "orderId", order).getString("vipCode");

        // the order detail's "复制并激活" opens the exchange page with the code
        ExchangeActivity page = Robolectric.buildActivity(ExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("code", code)).setup().get();
        tap(page.stv_sure);
        until(() -> started(page));
        assertEquals("兑换成功，已开通普通会员", toast());
        assertTrue(page.isFinishing());
        // After redeeming, the code's status is "2" and the page has started the VIP centre, which
        // shows the member view.
        assertEquals("2", row("redeemCodes", "redeemCode", code).getString("redeemCodeStatus"));
        VipCenterActivity centre = follow(page, VipCenterActivity.class);
        waitText(centre, "我的权益");

        ExchangeListActivity list = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        waitText(list, code);
        assertTrue(Support.texts(list.getWindow().getDecorView()).contains("会员有效期: 激活后30天"));
        // stv_draw copies the code to the clipboard.
        tap(list.findViewById(R.id.stv_draw));
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCodeOfLettersOnlyIsRefusedOnThePhoneAndAnUnknownOneByTheServer() throws Exception {
        UserBean user = login();
        ExchangeActivity page = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // Results for the three inputs: the 14-character VIP code keeps the button disabled. The
        // 16 letters enable it but are refused on the phone with a toast. The 15-character VIP
        // code passes the phone's check and is refused by the backend.
        page.exchange_et.setText("VIP12345678901");
        assertFalse(page.stv_sure.isEnabled());
        page.exchange_et.setText("ABCDEFGHIJKLMNOP");
        assertTrue(page.stv_sure.isEnabled());
        tap(page.stv_sure);
        assertEquals("兑换码错误，请重新输入", toast());

        page.exchange_et.setText("VIP000000000000");
        tap(page.stv_sure);
        until(() -> toast().contains("兑换码无效或已被使用"));
        // Another second of looper time lets any delayed navigation run before the test checks
        // that nothing was started and the user is still not a member.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(started(page) || page.isFinishing());
        assertEquals(0, row("users", "userId", userId(user)).getIntValue("memberType"));
    }

    private static String userId(UserBean user) {
        // Maps the user's mobile to the backend's userId through the stored users rows.
        return row("users", "mobile", user.phone).getString("userId");
    }
}
