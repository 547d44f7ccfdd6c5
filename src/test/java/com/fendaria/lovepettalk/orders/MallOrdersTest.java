/*
 * Robolectric tests for the mall's order flow: buying from the cart, the order list tabs and
 * detail states, refunds with pictures, an address picked from the book, and paging of the order
 * list. Orders are set up through the backend API (address, cart, then createMallOrder) and moved
 * between states with test-only endpoints such as markPaid and ship. Screens are then opened from
 * the intents their own static startActivity helpers record on a plain caller activity. WeChat pay
 * is played out by registering its package with installWeChat and replaying a PayResp through the
 * SDK's sender into WXPayEntryActivity with weChatAnswers. Waiting, tapping and result hand-back
 * come from AddressBookTest.
 */
package com.fendaria.lovepettalk.orders;

import static com.fendaria.lovepettalk.orders.AddressBookTest.follow;
import static com.fendaria.lovepettalk.orders.AddressBookTest.rowOf;
import static com.fendaria.lovepettalk.orders.AddressBookTest.returnResult;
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lib.imagepicker.ImageGridActivity;
import com.fendaria.lib.imagepicker.bean.ImageItem;
import com.fendaria.lib.widget.SmartRefreshUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.MallOrderListBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.ApplyDrawbackActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.DrawbackDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListAdapter;
import com.fendaria.lovepettalk.mvp.ui.mall.RefundlOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeActivity;
import com.fendaria.lovepettalk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 34–38: buying from the cart, the order list and detail, refunds and the refund list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallOrdersTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before the class's tests, since every test logs in and seeds orders through
        // Support.
        Support.server();
    }

    /** Saves an address for the user at the stand-in and returns its id. */
    private static String address(UserBean user) throws Exception {
        String answer = Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"陈大宝\",\"contactMobile\":\"13700000000\","
                + "\"province\":\"广东省\",\"provinceId\":\"440000\",\"city\":\"深圳市\",\"cityId\":\"440300\",\"area\":\"南山区\","
                + "\"areaId\":\"440305\",\"extAddress\":\"科技园科苑路8号\",\"defaultStatus\":\"1\"}", user.token);
        // The answer's data.addressId is returned; the address is saved as default, so the buy
        // screen shows it first.
        return JSON.parseObject(answer).getJSONObject("data").getString("addressId");
    }

    /** An order of one goods item placed at the stand-in (cart, then order), not yet paid. */
    private static String order(UserBean user, String goodsId, String spec, String itemId) throws Exception {
        // Each call saves another address, so a user given several orders ends up with several
        // identical addresses.
        String addressId = address(user);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"" + goodsId + "\",\"specList\":[\"" + spec + "\"],\"quantity\":1}", user.token);
        // The order covers only the cart item named by itemId, goes to the address just saved and
        // has an empty user message.
        String answer = Support.post("pet-mall-front/mall/order/createMallOrder", "{\"goodsItemIdList\":[\"" + itemId + "\"],\"addressId\":\""
                + addressId + "\",\"userMessage\":\"\"}", user.token);
        return JSON.parseObject(answer).getJSONObject("data").getString("orderId");
    }

    private static JSONObject storedOrder(String mobile, String orderId) {
        // The user's orders are searched by orderId; a missing order fails the test instead of
        // returning null.
        for (JSONObject o : rowsOf("mallOrders", mobile)) {
            if (orderId.equals(o.getString("orderId"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** How many pay requests the stand-in got for an order. */
    private static long payments(String orderId) {
        // A null mobile reads payments from every user, and the count then keeps only those for
        // this order.
        return rowsOf("payments", null).stream().filter(p -> orderId.equals(p.getString("orderId"))).count();
    }

    /** Puts WeChat on the phone (the app checks for it before paying). */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A signature is set on the package info so the installed package carries one when the app
        // looks it up.
        wechat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers a pay request: the SDK's own sender builds the intent for WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, errCode included, into the bundle that the sender
        // delivers.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the activity through the application context, so the intent is recorded on
        // the application's shadow, not on any screen's.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building WXPayEntryActivity from that intent hands the response to the app as a real
        // WeChat reply would arrive.
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
    }

    /** A screen that starts the one under test (the app's starters need an activity). */
    private static Activity caller() {
        // A bare Activity that only serves as the starting context; its shadow records what the
        // app's starters launch.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The order list opened on a tab the way Mine and the prescription page open it. */
    private static MallOrderListActivity orderList(int tab) {
        Activity mine = caller();
        // The tests use tab 1 for pending-payment orders, 2 for to-ship and 4 for finished ones,
        // as the texts they then wait for show.
        MallOrderListActivity.startActivity(mine, tab);
        Intent open = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MallOrderListActivity.class, open).setup().get();
    }

    /** The intent the order list opens a detail with. */
    private static Intent detailIntent(String orderId) {
        Activity from = caller();
        MallOrderDetailActivity.startActivity(from, orderId);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The list of the page the order list shows now. */
    private static RecyclerView currentPage(MallOrderListActivity list) {
        ViewPager pager = list.vpContent;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
            // ViewPager keeps neighbouring pages attached, so the current page is the non-decor
            // child whose left edge equals the scroll offset; for example, at position 1 with 480
            // px pages, scrollX is 480 and that page's left is 480.
            if (!lp.isDecor && page.getLeft() - pager.getScrollX() == 0) {
                return page.findViewById(R.id.base_rcy);
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void buyingFromTheCartCreatesAnUnpaidOrderWhosePayButtonUnderToPayOpensIt() throws Exception {
        String mobile = "13900120001";
        UserBean user = Support.login(mobile);
        address(user);
        // Two of the item go in the cart; the buy screen below is opened for cart item GI31.
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":2}", user.token);
        installWeChat();

        Activity cart = caller();
        BuyMallOrderActivity.startActivity(cart, List.of("GI31"));
        Intent open = shadowOf(cart).getNextStartedActivity();
        ActivityController<BuyMallOrderActivity> buying = Robolectric.buildActivity(BuyMallOrderActivity.class, open).setup();
        BuyMallOrderActivity buy = buying.get();
        waitText(buy.getWindow().getDecorView(), "冻干鸡肉粒");
        assertEquals("陈大宝", buy.tvReceiverName.getText().toString());
        assertEquals("广东省深圳市南山区科技园科苑路8号", buy.tvReceiverAddress.getText().toString());

        Thread.sleep(1500);
        tap(buy.findViewById(R.id.stv_buy));
        // The order is created after the tap returns, so the test waits on the backend row before
        // reading its id.
        until(() -> !rowsOf("mallOrders", mobile).isEmpty());
        String orderId = rowsOf("mallOrders", mobile).get(0).getString("orderId");
        // the WeChat pay request is made; billing leaves the order unpaid
        until(() -> payments(orderId) == 1);
        // A status of 0 is what the test expects for an order that is not yet paid, matching the
        // 待付款 label asserted later.
        assertEquals(0, storedOrder(mobile, orderId).getIntValue("orderStatus"));
        // Placing the order emptied the user's cart.
        assertTrue(rowsOf("cart", mobile).isEmpty());

        // the user leaves WeChat without paying: the order's detail opens
        weChatAnswers(-2);
        until(buy::isFinishing);
        MallOrderDetailActivity detail = follow(buy, MallOrderDetailActivity.class).get();
        buying.pause().stop().destroy(); // the system ends the finished page, and its pay listener with it
        waitText(detail.tvStatus, "待付款");
        assertEquals("立即付款", detail.stvBuy.getText().toString());
        // paying the pending order from its detail asks WeChat again
        Thread.sleep(1500);
        tap(detail.stvBuy);
        // A second pay request for the same order means the detail's button asked again rather
        // than reusing the first request.
        until(() -> payments(orderId) == 2);
        // Every pay request for this order is expected to carry payWay 1 and orderType mall.
        assertTrue(rowsOf("payments", null).stream().filter(p -> orderId.equals(p.getString("orderId")))
                .allMatch(p -> p.getIntValue("payWay") == 1 && "mall".equals(p.getString("orderType"))));
        weChatAnswers(-2);
        assertEquals(0, storedOrder(mobile, orderId).getIntValue("orderStatus"));

        // A fresh list is opened on the pending tab; the earlier screens are not reused.
        MallOrderListActivity list = orderList(1);
        RecyclerView toPay = currentPage(list);
        waitText(toPay, "冻干鸡肉粒");
        View row = rowOf(toPay, "冻干鸡肉粒");
        assertTrue(Support.texts(row).contains("待付款"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
        // its 去付款 opens that order's detail, where it is paid
        tap(row.findViewById(R.id.tv_pay));
        MallOrderDetailActivity pending = follow(list, MallOrderDetailActivity.class).get();
        waitText(pending.tvOrderNo, orderId);
        assertEquals("立即付款", pending.stvBuy.getText().toString());
    }

    @Test
    public void aPaidOrderMovesOnAndConfirmingReceiptCompletesIt() throws Exception {
        String mobile = "13900120002";
        UserBean user = Support.login(mobile);
        String orderId = order(user, "G5", "30袋", "GI51");
        // The order is marked paid directly at the backend, so this test never goes through
        // WeChat.
        Support.call("test-only/markPaid?orderId=" + orderId);

        MallOrderListActivity list = orderList(2);
        RecyclerView toShip = currentPage(list);
        waitText(toShip, "猫咪益生菌");
        View row = rowOf(toShip, "猫咪益生菌");
        assertTrue(Support.texts(row).contains("待发货"));
        // A paid order's row hides the pay button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
        tap(row);
        MallOrderDetailActivity detail = follow(list, MallOrderDetailActivity.class).get();
        waitText(detail.tvStatus, "待发货");
        assertEquals("正在配货中...", detail.tvStatusAttention.getText().toString());
        assertEquals(View.VISIBLE, detail.stvRefund.getVisibility());

        // the warehouse ships it: the detail shows the parcel and the receipt button
        Support.call("test-only/ship?orderId=" + orderId);
        // A new detail screen is built from the app's own intent, so it loads the order in its
        // shipped state.
        MallOrderDetailActivity shipped = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        waitText(shipped.tvStatus, "待收货");
        assertEquals("确认收货", shipped.stvBuy.getText().toString());
        assertEquals(View.VISIBLE, shipped.mIncludeLogistics.getVisibility());
        // The status view must reach state 0 before the goods list is checked and the screenshot
        // taken.
        until(() -> shipped.mStatusView.getViewStatus() == 0);
        waitText(shipped.rcyGoods, "猫咪益生菌");
        Support.shot(shipped, "orders-35-to-receive");
        tap(shipped.mIncludeLogistics);
        Intent web = shadowOf(shipped).getNextStartedActivity();
        // The parcel view opens a web page with the stored order's freightUrl and the title 物流查询.
        assertEquals(storedOrder(mobile, orderId).getString("freightUrl"), web.getStringExtra("web_url"));
        assertEquals("物流查询", web.getStringExtra("web_title"));

        Thread.sleep(1500);
        tap(shipped.stvBuy);
        DialogFragment ask = shownDialog(shipped);
        // Only the first line of the dialog text is compared, since the dialog holds other texts
        // below it.
        assertEquals("是否确认收货？", Support.texts(ask.getDialog().getWindow().getDecorView()).split("\n")[0]);
        tap(ask.getDialog().findViewById(R.id.tv_ok));
        // The test waits for status 3 to reach the backend before looking for the finished label
        // on screen.
        until(() -> storedOrder(mobile, orderId).getIntValue("orderStatus") == 3);
        waitText(shipped.tvStatus, "已完成");
        assertEquals("订单已送达", shipped.tvStatusAttention.getText().toString());
        assertEquals(View.GONE, shipped.constlBuy.getVisibility());

        MallOrderListActivity done = orderList(4);
        waitText(currentPage(done), "猫咪益生菌");
    }

    /** The shown dialog that offers this bought VIP code. */
    private static View codeDialog(String code) throws InterruptedException {
        Dialog[] shown = new Dialog[1];
        // The assignment inside the lambda keeps the match; every dialog ShadowDialog has seen is
        // scanned, so an older dialog still showing the code is found even if it is not the
        // latest.
        until(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && Support.texts(d.getWindow().getDecorView()).contains("您购买的会员兑换码为:\n" + code)).findFirst().orElse(null)) != null);
        return shown[0].getWindow().getDecorView();
    }

    @Test
    public void aVipCodePaidForIsOfferedOnBothPathsAndActivatesTheMembership() throws Exception {
        String mobile = "13900120003";
        UserBean user = Support.login(mobile);
        installWeChat();
        // a pending order paid from its page: the stand-in has it paid, then WeChat answers "paid"
        String pending = order(user, "G6", "月卡", "GI61");
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(pending)).setup().get();
        waitText(detail.tvStatus, "待付款");
        Thread.sleep(1500);
        tap(detail.stvBuy);
        until(() -> payments(pending) == 1);
        Support.call("test-only/markPaid?orderId=" + pending);
        weChatAnswers(0);
        String code = storedOrder(mobile, pending).getString("vipCode");
        // Tapping the dialog's confirm button copies the code to the clipboard and opens the
        // exchange screen, which the next lines check.
        tap(codeDialog(code).findViewById(R.id.dialog_sureButton));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        ExchangeActivity exchange = follow(detail, ExchangeActivity.class).get();
        tap(exchange.stv_sure);
        until(exchange::isFinishing);
        assertEquals("兑换成功，已开通普通会员", toast().trim());
        // After the exchange, the user's stored memberType is 1.
        assertEquals(1, rowsOf("users", mobile).get(0).getIntValue("memberType"));

        // bought and paid at once: the order's page opens offering the new code
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G6\",\"specList\":[\"月卡\"],\"quantity\":1}", user.token);
        Activity cart = caller();
        BuyMallOrderActivity.startActivity(cart, List.of("GI61"));
        BuyMallOrderActivity buy = Robolectric.buildActivity(BuyMallOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitText(buy.getWindow().getDecorView(), "爱宠月卡会员兑换码");
        Thread.sleep(1500);
        tap(buy.findViewById(R.id.stv_buy));
        until(() -> rowsOf("mallOrders", mobile).size() == 2);
        // Index 1 is taken as the newer order because the backend keeps the user's orders in the
        // order they were made.
        String bought = rowsOf("mallOrders", mobile).get(1).getString("orderId");
        until(() -> payments(bought) == 1);
        Support.call("test-only/markPaid?orderId=" + bought);
        weChatAnswers(0);
        until(buy::isFinishing);
        MallOrderDetailActivity paid = follow(buy, MallOrderDetailActivity.class).get();
        // The code dialog must show on the new detail screen for the newly bought order's own
        // code.
        codeDialog(storedOrder(mobile, bought).getString("vipCode"));
        waitText(paid.tvStatus, "待发货");
    }

    @Test
    public void aPaymentAfterARefundElsewhereStillReachesTheOpenOrder() throws Exception {
        String mobile = "13900120007";
        UserBean user = Support.login(mobile);
        installWeChat();
        String pending = order(user, "G6", "月卡", "GI61");
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(pending)).setup().get();
        waitText(detail.tvStatus, "待付款");

        // meanwhile a refund is asked for another, paid order: its screen tells the mall pages
        String paid = order(user, "G3", "100g", "GI31");
        Support.call("test-only/markPaid?orderId=" + paid);
        MallOrderDetailActivity other = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(paid)).setup().get();
        waitText(other.stvRefund, "申请退款");
        tap(other.stvRefund);
        ApplyDrawbackActivity apply = follow(other, ApplyDrawbackActivity.class).get();
        apply.etReason.setText("买错了");
        tap(apply.findViewById(R.id.stv_submit));
        until(apply::isFinishing);
        assertEquals(1, rowsOf("refunds", mobile).size());

        // back on the pending order, paying it in WeChat shows its code and its new status
        Thread.sleep(1500);
        tap(detail.stvBuy);
        // Support.quiet() must also hold, so the pay request is fully settled before the test
        // marks the order paid.
        until(() -> payments(pending) == 1 && Support.quiet());
        Support.call("test-only/markPaid?orderId=" + pending);
        weChatAnswers(0);
        codeDialog(storedOrder(mobile, pending).getString("vipCode"));
        waitText(detail.tvStatus, "待发货");
    }

    @Test
    public void aRefundWithAPictureIsStoredListedAndCancelled() throws Exception {
        String mobile = "13900120004";
        UserBean user = Support.login(mobile);
        String orderId = order(user, "G3", "100g", "GI31");
        Support.call("test-only/markPaid?orderId=" + orderId);
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        waitText(detail.tvStatus, "待发货");
        assertEquals("申请退款", detail.stvRefund.getText().toString());
        tap(detail.stvRefund);
        ApplyDrawbackActivity apply = follow(detail, ApplyDrawbackActivity.class).get();
        waitText(apply.rcyGoods, "冻干鸡肉粒");

        // one picture from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first child of the upload grid is the add tile; after one picture the grid has two
        // children.
        tap(apply.rcyUploadPic.getChildAt(0).findViewById(R.id.csl_default_pic));
        DialogFragment photos = shownDialog(apply);
        tap(photos.getDialog().findViewById(R.id.tv_callery));
        Intent picker = shadowOf(apply).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×64 PNG is written so the screen can read and upload an actual image file.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        // The result carries one ImageItem in extra_result_items under result code 1004, delivered
        // against the picker intent.
        shadowOf(apply).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items",
                new ArrayList<>(Collections.singletonList(item))));
        until(() -> apply.rcyUploadPic.getChildCount() == 2);
        apply.etReason.setText("包装破损，不想要了");
        tap(apply.findViewById(R.id.stv_submit));
        until(apply::isFinishing);

        JSONObject refund = rowsOf("refunds", mobile).get(0);
        assertEquals("包装破损，不想要了", refund.getString("refundReason"));
        // The refund asks for the order's whole payAmount.
        assertEquals(storedOrder(mobile, orderId).getIntValue("payAmount"), refund.getIntValue("refundAmount"));
        String url = refund.getJSONArray("refundEvidenceImageUrl").getString(0);
        // The picture was uploaded, and the evidence URL points at the upload path of the server
        // Support.server() returns.
        assertTrue(url, url.startsWith(Support.server() + "upload-api/files/"));

        DrawbackDetailActivity refundDetail = follow(apply, DrawbackDetailActivity.class).get();
        waitText(refundDetail.tvStatus, "平台待处理");
        assertEquals("包装破损，不想要了", refundDetail.tvReason.getText().toString());
        assertEquals("审核中，请耐心等待...", refundDetail.tvStatusAttention.getText().toString());
        waitText(refundDetail.rcyGoods, "冻干鸡肉粒");

        // the refund list, as Mine opens it
        RefundlOrderListActivity refunds = Robolectric.buildActivity(RefundlOrderListActivity.class).setup().get();
        waitText(refunds.baseRcy, "冻干鸡肉粒");
        View row = rowOf(refunds.baseRcy, "冻干鸡肉粒");
        assertTrue(Support.texts(row).contains("平台待处理"));
        tap(row);
        Intent again = shadowOf(refunds).getNextStartedActivity();
        assertEquals(DrawbackDetailActivity.class.getName(), again.getComponent().getClassName());
        // The refund row opens the refund detail with the order id in its extra.
        assertEquals(orderId, again.getStringExtra("mall_order_id "));

        tap(refundDetail.stvCancel);
        DialogFragment ask = shownDialog(refundDetail);
        tap(ask.getDialog().findViewById(R.id.tv_ok));
        // A refundStatus of 4 is what the test waits for in the stored refund; the 已取消 label must
        // then appear and the buttons hide.
        until(() -> rowsOf("refunds", mobile).get(0).getIntValue("refundStatus") == 4);
        waitText(refundDetail.tvStatus, "已取消");
        assertEquals(View.GONE, refundDetail.constlBuy.getVisibility());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedStillReachesTheRefund() throws Exception {
        UserBean user = Support.login("13900120009");
        String orderId = order(user, "G3", "100g", "GI31");
        Support.call("test-only/markPaid?orderId=" + orderId);
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        waitText(detail.stvRefund, "申请退款");
        tap(detail.stvRefund);
        ApplyDrawbackActivity apply = follow(detail, ApplyDrawbackActivity.class).get();
        waitText(apply.rcyGoods, "冻干鸡肉粒");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(apply.rcyUploadPic.getChildAt(0).findViewById(R.id.csl_default_pic));
        tap(shownDialog(apply).getDialog().findViewById(R.id.tv_photo));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        ActivityController<ImageGridActivity> grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup();
        // The camera request is captured before the picker is recreated, so its EXTRA_OUTPUT names
        // the file the recreated picker must read.
        Intent camera = shadowOf(grid.get()).getNextStartedActivityForResult().intent;

        // the picker is recreated while the camera app runs, then the camera writes the photo
        grid.recreate();
        // The photo goes in the external cache dir when there is one, else the cache dir, under
        // the last path segment of the output Uri.
        File dir = apply.getExternalCacheDir() != null ? apply.getExternalCacheDir() : apply.getCacheDir();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent is passed, because with EXTRA_OUTPUT the photo is found through the
        // file, not the result intent.
        shadowOf(grid.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(grid.get().isFinishing());
        // The finished picker's result is handed to the refund screen against the pick intent,
        // which should add the photo to the grid.
        returnResult(apply, pick, grid.get());
        until(() -> apply.rcyUploadPic.getChildCount() == 2);
    }

    @Test
    public void aRefundWithNoReasonIsRefused() throws Exception {
        String mobile = "13900120005";
        UserBean user = Support.login(mobile);
        String orderId = order(user, "G3", "100g", "GI31");
        Support.call("test-only/markPaid?orderId=" + orderId);
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        waitText(detail.stvRefund, "申请退款");
        tap(detail.stvRefund);
        ApplyDrawbackActivity apply = follow(detail, ApplyDrawbackActivity.class).get();
        // A reason of spaces only must be refused the same way as an empty one.
        apply.etReason.setText("   ");
        tap(apply.findViewById(R.id.stv_submit));
        assertTrue(toast(), toast().contains("请填写退款原因"));
        assertFalse(apply.isFinishing());
        assertTrue(rowsOf("refunds", mobile).isEmpty());
    }

    @Test
    public void anAddressPickedFromTheBookIsTheOneTheOrderGoesTo() throws Exception {
        String mobile = "13900120006";
        UserBean user = Support.login(mobile);
        address(user);
        // This second address is not default, so the buy screen opens on the first one and the
        // book must be used to switch.
        Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"周小满\",\"contactMobile\":\"13600000000\","
                + "\"province\":\"上海市\",\"provinceId\":\"310000\",\"city\":\"上海市\",\"cityId\":\"310100\",\"area\":\"徐汇区\","
                + "\"areaId\":\"310104\",\"extAddress\":\"漕溪北路88号\",\"defaultStatus\":\"0\"}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G4\",\"specList\":[\"标准版\"],\"quantity\":1}", user.token);

        Activity cart = caller();
        BuyMallOrderActivity.startActivity(cart, List.of("GI41"));
        ActivityController<BuyMallOrderActivity> ctl = Robolectric.buildActivity(BuyMallOrderActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup();
        BuyMallOrderActivity buy = ctl.get();
        waitText(buy.tvReceiverName, "陈大宝");
        tap(buy.findViewById(R.id.constl_address));
        // Peeked so the intent stays available for returnResult once the book closes.
        Intent pick = shadowOf(buy).peekNextStartedActivity();
        ReceiveAddressListActivity book = follow(buy, ReceiveAddressListActivity.class).get();
        // The buy screen is paused and stopped while the book is on top, as the system would do.
        ctl.pause().stop();
        waitText(book.recyclerView, "漕溪北路88号");
        tap(rowOf(book.recyclerView, "周小满"));
        assertTrue(book.isFinishing());
        returnResult(buy, pick, book);
        // It restarts only after the result is handed back, so the picked address is there when it
        // resumes.
        ctl.restart().resume();
        waitText(buy.tvReceiverName, "周小满");
        assertEquals("上海市上海市徐汇区漕溪北路88号", buy.tvReceiverAddress.getText().toString());
        // leaving the page and coming back keeps the picked address (the reload empties the remark)
        buy.tvRemark.setText("尽快发货");
        // An empty remark afterwards shows the reload on return did run, yet the picked receiver
        // must still be shown.
        ctl.pause().stop().restart().resume();
        until(() -> buy.tvRemark.getText().length() == 0);
        assertEquals("周小满", buy.tvReceiverName.getText().toString());

        Thread.sleep(1500);
        tap(buy.findViewById(R.id.stv_buy));
        until(() -> !rowsOf("mallOrders", mobile).isEmpty());
        // The stored order keeps the receiver it was sent with under userAddressInfo.
        JSONObject sent = rowsOf("mallOrders", mobile).get(0).getJSONObject("userAddressInfo");
        assertEquals("周小满", sent.getString("contactName"));
    }

    @Test
    public void loadingMoreOrdersAddsTheNextPageOnce() throws Exception {
        UserBean user = Support.login("13900120007");
        int pageSize = SmartRefreshUtils.Builder.PAGE_SIZE;
        // pageSize + 1 orders are made so the second page holds exactly one: with a page size of
        // 10, 11 orders give 10 rows first and 1 more on loading.
        for (int i = 0; i <= pageSize; i++) {
            order(user, "G3", "100g", "GI31");
        }
        Activity mine = caller();
        MallOrderListActivity.startActivity(mine, 0);
        ActivityController<MallOrderListActivity> shown = Robolectric.buildActivity(MallOrderListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup();
        RecyclerView all = currentPage(shown.get());
        until(() -> all.getAdapter().getItemCount() > 0 && Support.quiet());
        MallOrderListAdapter orders = (MallOrderListAdapter) all.getAdapter();
        assertEquals(pageSize, orders.getData().size());
        View refresh = all;
        // Walks up from the list to the SmartRefreshLayout that holds it, so its load-more can be
        // triggered directly.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoLoadMore();
        until(() -> orders.getData().size() != pageSize && Support.quiet());
        // The new page must add exactly the one remaining order, with no row repeated.
        assertEquals(pageSize + 1, orders.getData().stream().map(o -> o.orderId).distinct().count());
        assertEquals(pageSize + 1, orders.getData().size());

        // coming back to the list shows each order once
        shown.pause().stop().restart().resume();
        // After coming back the list changes size once it reloads; the test then checks that no
        // orderId appears twice.
        until(() -> orders.getData().size() != pageSize + 1 && Support.quiet());
        List<MallOrderListBean> rows = orders.getData();
        assertEquals(rows.size(), rows.stream().map(o -> o.orderId).distinct().count());
    }
}
