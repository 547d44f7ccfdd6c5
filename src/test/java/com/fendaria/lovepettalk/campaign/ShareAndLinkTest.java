package com.fendaria.lovepettalk.campaign;

import static com.fendaria.lovepettalk.campaign.CampaignTest.find;
import static com.fendaria.lovepettalk.campaign.CampaignTest.tap;
import static com.fendaria.lovepettalk.campaign.CampaignTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.SplashActivity;
import com.fendaria.lovepettalk.mvp.ui.act.ActWebActivity;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorListActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.HuoDongActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.PetNoticeListActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallHotSaleActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.AiSpeedyActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.SpeedyIndexActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomListActivity;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 47, 48 and 49: sharing a page, reporting it, and links and ads that open the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndLinkTest {

    /**
     * After each test, runs the main looper until it is idle and the backend has gone quiet, so a
     * late response cannot land while the next test sets up.
     */
    @Rule
    public final TestRule settled = Support.settled();

    /**
     * The backend must be running before the app reads its server setting; other test classes in
     * the same JVM reuse the URL kept in the system property.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void sharingAGoodsPageWithWeChatAbsentSaysSo() throws Exception {
        // goods() returns only once ll_bottom is visible, so the share button is ready to tap.
        ShoppingMallGoodDetailActivity page = goods(new Intent().putExtra("goodsId", "G1"));
        tap(page.findViewById(R.id.iv_share));
        // Tapping iv_share should have shown the share dialog, so the latest dialog is that one.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Writes target/screens/campaign-share-dialog.png; it asserts nothing.
        Support.shot(share.getWindow().getDecorView(), "campaign-share-dialog");
        tap(share.findViewById(R.id.tv_wechat_friend));
        assertFalse(share.isShowing());
        // toast() gives "" when no toast was shown, so a missing toast fails here rather than
        // throwing.
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void aReportFromTheDoctorPagesShareDialogIsStored() throws Exception {
        // Reporting needs a logged-in user; the report is then checked in the backend's store.
        Support.login("13900140048");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "D1");
        DoctorDetailActivity page = Robolectric.buildActivity(DoctorDetailActivity.class, open).setup().get();
        // The doctor's name comes from the backend; waiting for it means the share dialog carries
        // this doctor, whose name is checked as the stored content.
        until(() -> "张明".contentEquals(page.tvDoctorName.getText()));
        tap(page.ivShare);
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_report_link));
        // The intent is read back and used to build ReportActivity, so the report screen gets the
        // extras the doctor page put on it.
        Intent toReport = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), toReport.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, toReport).setup().get();
        // The report reasons load asynchronously; find returns null until a row with this text
        // shows.
        until(() -> find(report.recyclerView, "内容令人反感") != null);
        tap(find(report.recyclerView, "内容令人反感"));
        tap(report.commitTV);
        until(() -> "提交成功".equals(toast()));
        String reports = Support.call("test-only/store?kind=reports");
        // The message is the whole store body, so a failure shows what was actually stored.
        assertTrue(reports, reports.contains("\"content\":\"张明\"") && reports.contains("\"reason\":\"内容令人反感\"")
                && reports.contains("\"type\":\"3\""));
    }

    @Test
    public void aLinkToAGoodsPageShowsItOverTheMainScreenAndItsPromoterGoesOnTheOrder() throws Exception {
        UserBean user = Support.login("13900140050");
        // A default address is saved first, so the order screen has one to show (checked below)
        // and to submit with.
        Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"林小雨\",\"contactMobile\":\"13900140050\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"area\":\"天河区\",\"extAddress\":\"体育西路1号\",\"defaultStatus\":\"1\"}", user.token);
        // SplashActivity handles the link by starting MainActivity first and then the goods page,
        // which therefore opens over the main screen.
        List<Intent> started = openWithLink("lovepetuser://sendGoodsInfo?goodsId=G3&promoterKey=PK1");
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        Intent toGoods = started.get(1);
        assertEquals(ShoppingMallGoodDetailActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals("PK1", toGoods.getStringExtra("promoterKey"));

        // MainActivity is built from the started intent so it is alive while the goods page opens;
        // guideView is hidden as in the other tests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        main.findViewById(R.id.guideView).setVisibility(android.view.View.GONE);
        ShoppingMallGoodDetailActivity page = goods(toGoods);
        // The detail URL is the goods id followed by "?", so the comparison needs the exact
        // string.
        until(() -> page.getWebView() != null && (Constant.SHOP_MALL_GOODS_DETAILS + "G3?").equals(page.getWebView().getUrl()));

        // 立即购买 and 立即付款: the order is stored with the friend's promoter key
        tap(page.findViewById(R.id.tv_buy));
        // The buy tap starts the order screen; its intent is built into a real activity on the
        // next line.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        BuyMallOrderActivity buy = Robolectric.buildActivity(BuyMallOrderActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        until(() -> Support.texts(buy.getWindow().getDecorView()).contains("体育西路1号"));
        Thread.sleep(1500);
        tap(buy.findViewById(R.id.stv_buy));
        // The order screen finishes once it has submitted, so the order is in the store by then.
        until(buy::isFinishing);
        String orders = Support.call("test-only/store?kind=mallOrders");
        assertTrue(orders, orders.contains("\"promoterKey\":\"PK1\""));
    }

    @Test
    public void aPrizeListLinkAsksALoggedOutUserToLogInFirst() throws Exception {
        PetUserApp.logout();
        List<Intent> started = openWithLink("lovepetuser://sendPrizeList");
        assertEquals(LoginActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started.get(1).getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing home_index fails the check too.
        assertEquals(4, started.get(1).getIntExtra("home_index", 0));
    }

    @Test
    public void aWeChatMessageOpensThePageItNames() throws Exception {
        // messageExt holds the path and query the app should open, here the doctor page with
        // doctorId D2.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = "sendDocterInfo?doctorId=D2";
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send starts WXEntryActivity through the application, so the intent is taken from the
        // application's shadow.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // WXEntryActivity finishes during setup after passing the message on to MainActivity and
        // the named page.
        assertTrue(entry.isFinishing());
        List<Intent> started = startedBy(entry);
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(DoctorDetailActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals("D2", started.get(1).getStringExtra("doctorId"));
    }

    @Test
    public void anAdTargetOfEachKindOpensItsScreen() throws Exception {
        Support.login("13900140049");
        Activity host = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        // Each row holds targetType, targetId, targetContent and the expected screen; for example
        // type 16 carries its category as JSON content, and type 5 takes id ACT1 with content "1"
        // to open ActWebActivity.
        Object[][] kinds = {
                {1, "D1", "", DoctorDetailActivity.class}, {3, "G1", "", ShoppingMallGoodDetailActivity.class},
                {5, "ACT1", "1", ActWebActivity.class}, {6, "", "", VipCenterActivity.class},
                {7, "", Constant.WEB_ROOT_URL + "guide", CommonWebActivity.class}, {8, "", "<p>规则</p>", CommonWebActivity.class},
                {10, "COL1", "", ColumnListActivity.class}, {11, "AL1", "", LongVideoDetailActivity.class},
                {15, "", "", ShoppingMallHotSaleActivity.class}, {16, "", "{\"categoryId\":\"C1,C11\",\"categoryName\":\"主粮\"}", ShoppingMallGoodListActivity.class},
                {21, "", "", SymptomListActivity.class}, {22, "S1", "", SymptomDetailActivity.class},
                {23, "", "", SpeedyIndexActivity.class}, {24, "", "", AiSpeedyActivity.class},
                {25, "", "", DoctorListActivity.class}, {27, "", "", PetNoticeListActivity.class},
                {28, "N1", "", NoticeDetailActivity.class}, {29, "", "", HuoDongActivity.class},
                {30, "C1", "猫粮", ShoppingMallGoodListActivity.class}, {31, "", "", CommonWebActivity.class}};
        for (Object[] kind : kinds) {
            AdsListBean ad = new AdsListBean();
            ad.advId = "AD-" + kind[0];
            ad.targetType = (Integer) kind[0];
            ad.targetId = (String) kind[1];
            ad.targetContent = (String) kind[2];
            ad.setAdType("home-banner");
            PetCommonUtil.startAdsToIndicateActivity(host, true, ad);
            // The screen is started only after the click has been reported, so the test waits for
            // the intent.
            until(() -> shadowOf(host).peekNextStartedActivity() != null);
            // startedBy empties the queue, so the next row sees only the intents it started
            // itself.
            List<Intent> started = startedBy(host);
            assertEquals("type " + kind[0], MainActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals("type " + kind[0], ((Class<?>) kind[3]).getName(), started.get(1).getComponent().getClassName());
        }
        // a mini program target asks WeChat, which is absent here: nothing opens
        AdsListBean mini = new AdsListBean();
        mini.targetType = 14;
        mini.targetContent = "pages/index/index";
        PetCommonUtil.startAdsToIndicateActivity(host, true, mini);
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(host).getNextStartedActivity());

        // each tap was reported to the server first
        until(() -> clicks().contains("\"key\":\"AD-31\""));
        assertTrue(clicks().contains("\"key\":\"AD-1\""));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the app at a link, as the system does for a lovepetuser:// link; returns what it started. */
    private static List<Intent> openWithLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // The splash screen either shows its agreement dialog first or starts the next screen at
        // once, so the wait ends on either.
        until(() -> rule(splash) != null || shadowOf(splash).peekNextStartedActivity() != null);
        if (rule(splash) != null) {
            // Agreeing lets the splash screen go on to handle the link.
            tap(rule(splash).getDialog().findViewById(R.id.stv_agree));
        }
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return startedBy(splash);
    }

    /**
     * Returns the first DialogFragment whose dialog exists, or null when none is showing.
     */
    private static DialogFragment rule(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Every activity the screen has started so far, oldest first. */
    private static List<Intent> startedBy(Activity activity) {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands out the newest intent first and removes it; inserting each
        // at index 0 puts the list back in start order.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            started.add(0, i);
        }
        return started;
    }

    private static ShoppingMallGoodDetailActivity goods(Intent open) throws Exception {
        ShoppingMallGoodDetailActivity page = Robolectric.buildActivity(ShoppingMallGoodDetailActivity.class, open).setup().get();
        until(() -> page.findViewById(R.id.ll_bottom).getVisibility() == android.view.View.VISIBLE);
        return page;
    }

    private static String clicks() {
        try {
            // Checked exceptions become AssertionError so this can be called inside until's
            // condition.
            return Support.call("test-only/store?kind=events");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // texts() ends each line with a newline; trim drops it so the text compares exactly.
        return t == null ? "" : Support.texts(t.getView()).trim();
    }
}
