/*
 * Exercises the campaign list, the campaign pages in ActWebActivity and CommonWebActivity, and the
 * prize list, detail and claim screens. No page script runs here: link hands a URL straight to the
 * screen's WebViewClient, and the test checks which activity the client started or what the web
 * view loaded. until advances the main looper in 20 ms steps while polling, and tap sleeps 600 ms
 * before every tap, so lists lay out, delayed work runs and the screens' click guard lets taps
 * through. The claim test creates an address over HTTP, then walks the prize list, detail, order
 * and address book by building each screen from the intent the previous one started.
 */
package com.fendaria.lovepettalk.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fendaria.lib.web.AndroidObj;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.act.ActWebActivity;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.main.HuoDongActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeListActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.previewlibrary.GPreviewActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 44, 46 and 50: campaigns in their web pages, the page's links into the app, and prizes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignTest {

    /**
     * JUnit applies the rule from Support.settled around every test in this class.
     */
    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class; campaign lists, prizes and the test-only endpoints are all
        // served by it.
        Support.server();
    }

    @Test
    public void theCampaignListOpensACampaignPage() throws Exception {
        HuoDongActivity list = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        // More than three children means the header and several campaign rows have been laid out.
        until(() -> list.recyclerView.getChildCount() > 3);
        // row 0 is the "活动广场" header; the second campaign is the lottery ACT2
        tap(list.recyclerView.getChildAt(2));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ACT2", open.getStringExtra("activityId"));

        ActivityController<ActWebActivity> shown = Robolectric.buildActivity(ActWebActivity.class, open).setup();
        ActWebActivity page = shown.get();
        // Only the prefix is checked: the lottery path for ACT2 followed by the client parameter,
        // with whatever the page appends after it.
        String url = page.getWebView().getUrl();
        assertTrue(url, url.startsWith(Constant.WEB_ROOT_URL + "activity/activitylottery/ACT2?client=Android"));

        // handed another campaign while it shows, the same page loads that one
        shown.newIntent(new Intent(open).putExtra("activityId", "ACT1").putExtra("activityType", "1"));
        // newIntent goes to the same page object, so the web view's URL changes to the vote-style
        // path for ACT1.
        url = page.getWebView().getUrl();
        assertTrue(url, url.startsWith(Constant.WEB_ROOT_URL + "app/activity/ACT1?client=Android"));
    }

    @Test
    public void aPagesLinksOpenTheNativeScreensTheyName() throws Exception {
        ActWebActivity page = campaign("ACT1", "1");
        WebView web = page.getWebView();
        // link returns true when the client handles the URL itself; the goods link opens goods
        // detail with the id from its query.
        assertTrue(link(page.webViewClient, web, "protocol://goodsDetail?goodsId=G3"));
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(ShoppingMallGoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G3", goods.getStringExtra("goodsId"));

        // The doctor id is the last path segment, and pageFrom reads "lottery" even though this
        // page is campaign ACT1.
        link(page.webViewClient, web, "protocol://diagnose/detail/D2");
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D2", doctor.getStringExtra("doctorId"));
        assertEquals("lottery", doctor.getStringExtra("pageFrom"));

        // a lottery page's "my prize" link carries the win as JSON
        String win = URLEncoder.encode("{\"lotteryWinId\":\"W5\",\"prizeType\":\"1\"}", "UTF-8");
        // The operation parameter carries URL-encoded JSON; its lotteryWinId becomes the prizeId
        // extra of the prize detail screen.
        link(page.webViewClient, web, "protocol://app?operation=" + win);
        Intent prize = shadowOf(page).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals("W5", prize.getStringExtra("prizeId"));

        // an ordinary link stays in the page
        link(page.webViewClient, web, Constant.WEB_ROOT_URL + "app/activity/rules");
        // An ordinary web URL loads in the same web view and starts nothing, so the queue is
        // empty.
        assertEquals(Constant.WEB_ROOT_URL + "app/activity/rules", web.getUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aTappedPictureOfThePageOpensThePreview() throws Exception {
        ActWebActivity page = campaign("ACT1", "1");
        // once a page has loaded, the app makes its pictures call the bridge
        List<String> scripts = new ArrayList<>();
        // A WebView subclass whose loadUrl only records its argument captures the script that
        // addImageClickListener injects, without running it.
        PetCommonUtil.addImageClickListener(new WebView(page) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        });
        // The first recorded script must call injectedObject.imageClick; the group captures
        // everything between its brackets.
        Matcher call = Pattern.compile("injectedObject\\.imageClick\\((.*?)\\);").matcher(scripts.get(0));
        assertTrue(scripts.get(0), call.find());
        // The bridge is looked up with two String parameters and must carry @JavascriptInterface,
        // since the platform exposes only annotated methods to page scripts.
        Method bridge = AndroidObj.class.getMethod("imageClick", String.class, String.class);
        assertTrue(bridge.isAnnotationPresent(JavascriptInterface.class));
        // Counting top-level commas in the captured arguments checks that the script passes as
        // many arguments as the bridge takes.
        assertEquals("the page script passes what the bridge takes", bridge.getParameterCount(), arguments(call.group(1)));

        // the picture's tap, as that script calls the bridge registered on the page
        android.webkit.WebView inner = (android.webkit.WebView) page.getWebView().getView();
        Object injected = shadowOf(inner).getJavascriptInterface("injectedObject");
        // Called as the page's script would, with a picture URL and the index "0".
        bridge.invoke(injected, Constant.WEB_ROOT_URL + "static/img/act1_theme.png", "0");
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());

        // a banner's pictures, from the page's own link
        link(page.webViewClient, page.getWebView(), "protocol://app?operation=lunbo&imgurl=" + Constant.WEB_ROOT_URL
                + "static/img/a.png," + Constant.WEB_ROOT_URL + "static/img/b.png&index=1");
        preview = shadowOf(page).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getParcelableArrayListExtra("imagePaths").size());
        assertEquals(1, preview.getIntExtra("position", 0));
    }

    @Test
    public void aPrizeOpenedFromTheListIsClaimedToAnAddress() throws Exception {
        // The prize screens and the claim below all act for this logged-in user.
        UserBean user = Support.login("13900140046");
        // The address is created over HTTP and its id kept, so the stored claim can be checked
        // against it later.
        String addressId = JSON.parseObject(Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"赵小奖\","
                + "\"contactMobile\":\"13900140046\",\"province\":\"江苏省\",\"city\":\"南京市\",\"area\":\"鼓楼区\","
                + "\"extAddress\":\"中山路1号\",\"defaultStatus\":\"1\"}", user.token)).getJSONObject("data").getString("addressId");

        PrizeListActivity list = Robolectric.buildActivity(PrizeListActivity.class).setup().get();
        // find lays the list out itself, so the prize row appears once the list has loaded and
        // bound it.
        until(() -> find(list.baseRcy, "宠物双肩背包") != null);
        tap(row(list.baseRcy, "宠物双肩背包").findViewById(R.id.stv_draw));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        PrizeDetailActivity detail = Robolectric.buildActivity(PrizeDetailActivity.class, toDetail).setup().get();
        // The detail screen shows its claim label only after loading the win.
        until(() -> "立即领取".contentEquals(detail.draw_tv.getText()));
        tap(detail.draw_tv);
        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrizeOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        PrizeOrderActivity order = Robolectric.buildActivity(PrizeOrderActivity.class, toOrder).setup().get();
        until(() -> order.order_status.getText().toString().contains("未领取"));
        assertEquals("宠物双肩背包", order.good_name.getText().toString());
        tap(order.stv_sure);
        // Submitting without an address raises the fill-in-address toast and claims nothing.
        assertEquals("请填写地址", toast());
        tap(order.address_view);
        Intent toBook = shadowOf(order).getNextStartedActivity();
        assertEquals(ReceiveAddressListActivity.class.getName(), toBook.getComponent().getClassName());
        ReceiveAddressListActivity book = Robolectric.buildActivity(ReceiveAddressListActivity.class, toBook).setup().get();
        until(() -> find(book.recyclerView, "赵小奖") != null);
        // Tapping a row in the address book finishes it with a result, which is handed to the
        // order screen by hand with the same request intent.
        tap(row(book.recyclerView, "赵小奖"));
        assertTrue(book.isFinishing());
        shadowOf(order).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("赵小奖", order.tvReceiverName.getText().toString());

        tap(order.stv_sure);
        until(() -> order.order_status.getText().toString().contains("待发货"));
        Support.shot(order, "campaign-prize-order");
        String wins = Support.call("test-only/store?kind=lotteryWins");
        // The stored wins must show W5 with drawStatus 1 after its id, matched across line breaks
        // because of (?s), and must hold the chosen address id.
        assertTrue(wins, wins.matches("(?s).*\"lotteryWinId\":\"W5\".*?\"drawStatus\":\"1\".*")
                && wins.contains("\"addressId\":\"" + addressId + "\""));

        // once shipped, the claim shows its tracking number, which opens the tracking page
        Support.call("test-only/ship?orderId=W5");
        PrizeOrderActivity shipped = Robolectric.buildActivity(PrizeOrderActivity.class, toOrder).setup().get();
        until(() -> Support.texts(shipped.getWindow().getDecorView()).contains("订单状态 : 已发货"));
        // The tracking number is SF followed by digits, and the tracking page's URL is KUAI_DI_100
        // with that number appended.
        Matcher no = Pattern.compile("快递单号 : (SF\\d+)").matcher(Support.texts(shipped.getWindow().getDecorView()));
        assertTrue(no.find());
        tap(shipped.findViewById(R.id.express_code_detail));
        Intent track = shadowOf(shipped).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(Constant.KUAI_DI_100 + no.group(1), track.getStringExtra("web_url"));
    }

    @Test
    public void anExpiredPrizeCanNoLongerBeClaimed() throws Exception {
        Support.login("13900140046");
        PrizeListActivity list = Robolectric.buildActivity(PrizeListActivity.class).setup().get();
        until(() -> find(list.baseRcy, "宠物零食礼包") != null);
        TextView draw = row(list.baseRcy, "宠物零食礼包").findViewById(R.id.stv_draw);
        // An expired prize shows the expired label on its button, and tapping it starts nothing.
        assertEquals("已过期", draw.getText().toString());
        tap(draw);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aGenericPageCopiesTextAndOpensTheReportScreen() throws Exception {
        // A generic web screen opened with a page URL and a title, the two extras it reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("web_url", Constant.WEB_ROOT_URL + "article/1").putExtra("web_title", "养宠小贴士");
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, open).setup().get();
        until(() -> (Constant.WEB_ROOT_URL + "article/1").equals(page.getWebView().getUrl()));
        // The copy link's msg is URL-encoded; the client puts the decoded text on the clipboard
        // and confirms with a toast.
        link(page.webViewClient, page.getWebView(), "protocol://copy?msg=" + URLEncoder.encode("猫咪每天喝水200毫升", "UTF-8"));
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("猫咪每天喝水200毫升", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        // The report link's msg becomes the content extra of the report screen.
        link(page.webViewClient, page.getWebView(), "protocol://report?msg=" + URLEncoder.encode("虚假宣传", "UTF-8"));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("虚假宣传", report.getStringExtra("content"));
    }

    @Test
    public void aCampaignPageSharesItselfWithTheCampaignsShareText() throws Exception {
        ActWebActivity vote = campaign("ACT1", "1");
        // The share link opens a dialog; its copy-link row puts the campaign's plain page URL on
        // the clipboard.
        link(vote.webViewClient, vote.getWebView(), "protocol://share");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link));
        ClipboardManager clip = (ClipboardManager) vote.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Constant.WEB_ROOT_URL + "activity/ACT1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the lottery page's own WeChat button, with WeChat absent
        ActWebActivity lottery = campaign("ACT2", "4");
        // Activity type "4" marks the lottery page; no WeChat package is registered in this test,
        // so its WeChat button only toasts a request to install WeChat.
        link(lottery.webViewClient, lottery.getWebView(), "protocol://shareWeChat?url=" + Constant.WEB_ROOT_URL + "activity/activitylottery/ACT2");
        until(() -> "请先安装微信".equals(toast()));
    }

    // ---------------------------------------------------------------- helpers

    /** A campaign page as the campaign list opens it. */
    private static ActWebActivity campaign(String activityId, String type) {
        // setup runs the full lifecycle, so the page has begun loading its URL by the time this
        // returns.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActWebActivity.class)
                .putExtra("activityId", activityId).putExtra("activityType", type).putExtra("isUploadData", "1");
        return Robolectric.buildActivity(ActWebActivity.class, open).setup().get();
    }

    /** How many arguments a script call passes (commas outside quotes and brackets). */
    private static int arguments(String list) {
        // A blank list has no arguments; otherwise commas only count at bracket depth zero and
        // outside double quotes. For example "a,b", g(1,2), 3 counts 1 plus two top-level commas,
        // giving 3. Single quotes are not treated as quoting.
        int count = list.trim().isEmpty() ? 0 : 1;
        int depth = 0;
        boolean quoted = false;
        for (char c : list.toCharArray()) {
            if (c == '"') quoted = !quoted;
            else if (!quoted && c == '(') depth++;
            else if (!quoted && c == ')') depth--;
            else if (!quoted && depth == 0 && c == ',') count++;
        }
        return count;
    }

    /** Lays a list out and finds the view showing this text. */
    static View find(RecyclerView list, String text) {
        // Measures exactly at least 720 by 1280 and lays the list out at its current position, so
        // the RecyclerView binds rows even when the activity never received a real size.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 720), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1280), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        // The cast picks the View overload, so the recursion searches without measuring and laying
        // out again.
        return find((View) list, text);
    }

    private static View find(View v, String text) {
        // contentEquals compares the shown CharSequence with the text, so styled text still
        // matches when its characters are equal.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (item view) that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the matching text view until its parent is the list itself, giving that
        // row's item view; the text must be on screen, otherwise v is null and this fails.
        View v = find(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads every text under the latest toast's view; an empty string means no toast has been
        // shown yet.
        return t == null ? "" : Support.texts(t.getView()).trim();
    }

    /** Runs the looper's clock on until the condition holds, so lists lay out and delays run. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        Support.waitFor(() -> {
            // Each poll first moves the main looper 20 ms forward, so posted work runs before the
            // condition is checked again.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Taps at a person's pace: the screens drop taps within 500 ms (wall clock) of the last one. */
    static void tap(View view) throws InterruptedException {
        // Sleeps 600 ms on every call, whatever time has passed since the last tap, so each tap
        // lands outside the 500 ms window.
        Thread.sleep(600);
        Support.tap(view);
    }

    /** The page asks its web view to open a link; the screen's client decides what happens. */
    static boolean link(WebViewClient client, WebView view, String url) {
        // Builds a request that reports a main-frame GET with a user gesture and no redirect, then
        // returns the client's answer: true when it handled the URL itself.
        return client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }
}
