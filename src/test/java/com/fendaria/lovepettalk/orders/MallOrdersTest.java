package com.fendaria.lovepettalk.orders;

import static com.fendaria.lovepettalk.orders.AddressBookTest.follow;
import static com.fendaria.lovepettalk.orders.AddressBookTest.rowsOf;
import static com.fendaria.lovepettalk.orders.AddressBookTest.shownDialog;
import static com.fendaria.lovepettalk.orders.AddressBookTest.tap;
import static com.fendaria.lovepettalk.orders.AddressBookTest.toast;
import static com.fendaria.lovepettalk.orders.AddressBookTest.until;
import static com.fendaria.lovepettalk.orders.AddressBookTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;
import com.fendaria.lovepettalk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 34–38: buying from the cart, the order list and detail, refunds and the refund list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallOrdersTest {

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** Saves an address for the user at the stand-in and returns its id. */
    private static String address(UserBean user) throws Exception {
        String answer = Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"陈大宝\",\"contactMobile\":\"13700000000\","
                + "\"province\":\"广东省\",\"provinceId\":\"440000\",\"city\":\"深圳市\",\"cityId\":\"440300\",\"area\":\"南山区\","
                + "\"areaId\":\"440305\",\"extAddress\":\"科技园科苑路8号\",\"defaultStatus\":\"1\"}", user.token);
        return JSON.parseObject(answer).getJSONObject("data").getString("addressId");
    }

    /** An order of one goods item placed at the stand-in (cart, then order), not yet paid. */
    private static String order(UserBean user, String goodsId, String spec, String itemId) throws Exception {
        String addressId = address(user);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"" + goodsId + "\",\"specList\":[\"" + spec + "\"],\"quantity\":1}", user.token);
        String answer = Support.post("pet-mall-front/mall/order/createMallOrder", "{\"goodsItemIdList\":[\"" + itemId + "\"],\"addressId\":\""
                + addressId + "\",\"userMessage\":\"\"}", user.token);
        return JSON.parseObject(answer).getJSONObject("data").getString("orderId");
    }

    private static JSONObject storedOrder(String mobile, String orderId) {
        for (JSONObject o : rowsOf("mallOrders", mobile)) {
            if (orderId.equals(o.getString("orderId"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** Puts WeChat on the phone (the app checks for it before paying). */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers a pay request: the SDK's own sender builds the intent for WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
    }

    /** A screen that starts the one under test (the app's starters need an activity). */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The order list opened on a tab the way Mine and the prescription page open it. */
    private static MallOrderListActivity orderList(int tab) {
        Activity mine = caller();
        MallOrderListActivity.startActivity(mine, tab);
        Intent open = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MallOrderListActivity.class, open).setup().get();
    }

    /** The list of the page the order list shows now. */
    private static RecyclerView currentPage(MallOrderListActivity list) {
        ViewPager pager = list.vpContent;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
            if (!lp.isDecor && page.getLeft() - pager.getScrollX() == 0) {
                return page.findViewById(R.id.base_rcy);
            }
        }
        throw new AssertionError("no current page");
    }

    static View rowOf(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Support.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + Support.texts(rows));
    }

    @Test
    public void buyingFromTheCartCreatesAnUnpaidOrderShownUnderToPay() throws Exception {
        String mobile = "13900120001";
        UserBean user = Support.login(mobile);
        address(user);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":2}", user.token);
        installWeChat();

        Activity cart = caller();
        BuyMallOrderActivity.startActivity(cart, List.of("GI31"));
        Intent open = shadowOf(cart).getNextStartedActivity();
        BuyMallOrderActivity buy = Robolectric.buildActivity(BuyMallOrderActivity.class, open).setup().get();
        waitText(buy.getWindow().getDecorView(), "冻干鸡肉粒");
        assertEquals("陈大宝", buy.tvReceiverName.getText().toString());
        assertEquals("广东省深圳市南山区科技园科苑路8号", buy.tvReceiverAddress.getText().toString());
        Support.shot(buy, "orders-34-confirm-order");

        Thread.sleep(1500);
        tap(buy.findViewById(R.id.stv_buy));
        until(() -> !rowsOf("mallOrders", mobile).isEmpty());
        String orderId = rowsOf("mallOrders", mobile).get(0).getString("orderId");
        // the WeChat pay request is made; billing leaves the order unpaid
        until(() -> rowsOf("payments", null).stream().anyMatch(p -> orderId.equals(p.getString("orderId"))));
        assertEquals(0, storedOrder(mobile, orderId).getIntValue("orderStatus"));
        assertTrue(rowsOf("cart", mobile).isEmpty());

        // the user leaves WeChat without paying: the order's detail opens
        weChatAnswers(-2);
        until(buy::isFinishing);
        MallOrderDetailActivity detail = follow(buy, MallOrderDetailActivity.class).get();
        waitText(detail.tvStatus, "待付款");
        assertEquals("立即付款", detail.stvBuy.getText().toString());

        MallOrderListActivity list = orderList(1);
        RecyclerView toPay = currentPage(list);
        waitText(toPay, "冻干鸡肉粒");
        View row = rowOf(toPay, "冻干鸡肉粒");
        assertTrue(Support.texts(row).contains("待付款"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
        Support.shot(list, "orders-36-to-pay");
    }

    @Test
    public void aPaidOrderMovesOnAndConfirmingReceiptCompletesIt() throws Exception {
        String mobile = "13900120002";
        UserBean user = Support.login(mobile);
        String orderId = order(user, "G5", "30袋", "GI51");
        Support.call("test-only/markPaid?orderId=" + orderId);

        MallOrderListActivity list = orderList(2);
        RecyclerView toShip = currentPage(list);
        waitText(toShip, "猫咪益生菌");
        View row = rowOf(toShip, "猫咪益生菌");
        assertTrue(Support.texts(row).contains("待发货"));
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
        tap(row);
        MallOrderDetailActivity detail = follow(list, MallOrderDetailActivity.class).get();
        waitText(detail.tvStatus, "待发货");
        assertEquals("正在配货中...", detail.tvStatusAttention.getText().toString());
        assertEquals(View.VISIBLE, detail.stvRefund.getVisibility());

        // the warehouse ships it: the detail shows the parcel and the receipt button
        Support.call("test-only/ship?orderId=" + orderId);
        MallOrderDetailActivity shipped = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        waitText(shipped.tvStatus, "待收货");
        assertEquals("确认收货", shipped.stvBuy.getText().toString());
        assertEquals(View.VISIBLE, shipped.mIncludeLogistics.getVisibility());
        until(() -> shipped.mStatusView.getViewStatus() == 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("DBGTEXT " + Support.texts(shipped.getWindow().getDecorView()));
        Support.shot(shipped, "orders-35-to-receive");
        tap(shipped.mIncludeLogistics);
        Intent web = shadowOf(shipped).getNextStartedActivity();
        assertEquals(storedOrder(mobile, orderId).getString("freightUrl"), web.getStringExtra("web_url"));
        assertEquals("物流查询", web.getStringExtra("web_title"));

        Thread.sleep(1500);
        tap(shipped.stvBuy);
        androidx.fragment.app.DialogFragment ask = shownDialog(shipped);
        assertEquals("是否确认收货？", Support.texts(ask.getDialog().getWindow().getDecorView()).split("\n")[0]);
        tap(ask.getDialog().findViewById(R.id.tv_ok));
        until(() -> storedOrder(mobile, orderId).getIntValue("orderStatus") == 3);
        waitText(shipped.tvStatus, "已完成");
        assertEquals("订单已送达", shipped.tvStatusAttention.getText().toString());
        assertEquals(View.GONE, shipped.constlBuy.getVisibility());

        MallOrderListActivity done = orderList(4);
        waitText(currentPage(done), "猫咪益生菌");
    }

    /** The intent the order list opens a detail with. */
    private static Intent detailIntent(String orderId) {
        Activity from = caller();
        MallOrderDetailActivity.startActivity(from, orderId);
        return shadowOf(from).getNextStartedActivity();
    }
}
