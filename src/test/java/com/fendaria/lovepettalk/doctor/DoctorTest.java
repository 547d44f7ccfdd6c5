/*
 * Drives the app's doctor screens under Robolectric against a local backend, then checks both what
 * the screens show and what the backend has stored. Each test builds an activity from an Intent
 * and waits with Support.waitFor until its asynchronous loads land. It simulates taps through tap
 * and reads started Intents, toasts and dialogs from Robolectric shadows. Tests that need a
 * session call login first, which writes a fresh user's tokens into PetUserApp, so later requests
 * from the screens and from asUser run as that user. The static lastTap spaces every tap,
 * including taps in different tests.
 */
package com.fendaria.lovepettalk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorListActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.AttentionDoctorFragment;
import com.fendaria.lovepettalk.mvp.ui.mine.MyAttentionActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.widget.CustomerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Doctors (jobs 17, 20's order, 24): the doctor list and its filters, a doctor's page and its links,
 * following, the inquiry entry rules, the video consult's order, and Mine's followed-doctors screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * Counter behind login's phone numbers. It is static, so numbers keep rising across tests, and
     * login still skips any number the backend already holds.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test; asUser uses the same method's return value as the base URL it
        // appends paths to.
        Support.server();
    }

    @Test
    public void doctorListFiltersByPetClassAndLabel() throws Exception {
        DoctorListActivity list = start(DoctorListActivity.class, route("/doctor/DoctorListActivity"));
        // Unfiltered, the backend serves four doctors and four labels; both lists must be loaded
        // before the filters are tapped.
        Support.waitFor(() -> names(list).size() == 4 && list.rvLabel.getAdapter().getItemCount() == 4);

        tap(list.llRange);
        // The class options live in a popup window rather than in the activity, so they are read
        // from the application shadow's latest popup.
        RecyclerView classes = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        tap(byText(classes, "狗狗"));
        // Choosing the class narrows four doctors to three and puts the class name into tvRange.
        Support.waitFor(() -> names(list).size() == 3);
        assertEquals(List.of("张明", "李华", "赵强"), names(list));
        assertEquals("狗狗", list.tvRange.getText().toString());

        // The label filter combines with the class filter, narrowing three doctors to one.
        tap(byText(list.rvLabel, "猫咪内科"));
        Support.waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("张明"), names(list));
        // Advances the main looper 600 ms so delayed UI work finishes before Support.shot captures
        // the screen.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Support.shot(list, "doctor-list");

        tap(list.tvSearch);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The default of -1 makes a missing searchFrom extra fail the assertion.
        assertEquals(0, search.getIntExtra("searchFrom", -1));

        // byText climbs from the name's TextView to the clickable row, so this taps the whole list
        // item.
        tap(byText(list.rvDoctor, "张明"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("doctorId"));
    }

    @Test
    public void doctorPageShowsTheDoctorAndStoresTheFollow() throws Exception {
        // The session must exist before the page loads, so that the follow is stored for this
        // user.
        String userId = login();
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor("D1"));
        Support.waitFor(() -> "张明".contentEquals(page.tvDoctorName.getText()));
        assertEquals("主任医师", page.tvDoctorLevel.getText().toString());
        assertEquals("执业兽医编号：1280", page.tv_doctor_number.getText().toString());
        assertEquals(View.VISIBLE, page.tvVip.getVisibility());

        tap(page.ivFollow);
        // attentionFlag turns "1" only once the follow request answers, so the toast and store
        // checks run after it.
        Support.waitFor(() -> "1".equals(page.attentionFlag));
        assertEquals("关注成功，请前往我的-关注查看", ShadowToast.getTextOfLatestToast());
        JSONArray follows = data(Support.call("test-only/store?kind=follows")).getJSONArray("data");
        assertTrue(contains(follows, "userId", userId, "doctorId", "D1"));
    }

    @Test
    public void doctorPageOpensTheConsultNotesTheVipCentreAndSharing() throws Exception {
        // No login here, which is why the final ivFollow tap leads to LoginActivity instead of
        // following.
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor("D2"));
        Support.waitFor(() -> "李华".contentEquals(page.tvDoctorName.getText()));
        tap(page.tvRemind);
        Intent notes = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals(Constant.URL_H5_INQUIRY_TIP, notes.getStringExtra("web_url"));
        tap(page.tvVip);
        // The VIP centre is started for a result, so it is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(page.ivShare);
        // Sharing shows a dialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(page.ivFollow);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inquiryEntriesFollowTheDoctorsState() throws Exception {
        login();
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor("D3"));
        Support.waitFor(() -> "王芳".contentEquals(page.tvDoctorName.getText()));
        // The video refusal toast appears at once, but the text inquiry refusal needs a backend
        // answer and is therefore awaited.
        tap(page.flVideoInquiry);
        assertEquals("暂未开通该项服务哦", ShadowToast.getTextOfLatestToast());
        tap(page.flWordInquiry);
        Support.waitFor(() -> "专家太忙了，去问问别的专家吧".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused entry may have started a screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anOngoingInquiryWithTheDoctorLeadsToItsChat() throws Exception {
        login();
        // A paid type-1 order with D1 makes the text inquiry entry show the pending-inquiry prompt
        // instead of opening a form.
        String orderId = order("D1", 1);
        Support.call("test-only/markPaid?orderId=" + orderId);
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor("D1"));
        Support.waitFor(() -> "张明".contentEquals(page.tvDoctorName.getText()));
        tap(page.flWordInquiry);
        // The type check is needed because another dialog may be the latest one while the request
        // is still running.
        Support.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomerDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomerDialog prompt = (CustomerDialog) ShadowDialog.getLatestDialog();
        assertEquals("已有该专家未完成的问诊服务，请点击查看", prompt.singleMsgView.getText().toString());
        tap(prompt.sureButton);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(orderId, chat.getStringExtra("key_order_id"));
    }

    @Test
    public void videoConsultAsksForTheOverlayThenCreatesTheOrder() throws Exception {
        String userId = login();
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor("D1"));
        Support.waitFor(() -> "张明".contentEquals(page.tvDoctorName.getText()));
        // The video consult first asks for the overlay permission; cancelling that prompt still
        // goes on to the pay dialog.
        tap(page.flVideoInquiry);
        DialogFragment prompt = dialogFragment(page);
        assertEquals("开启悬浮窗权限", ((TextView) prompt.getDialog().findViewById(R.id.tv_title)).getText().toString());
        tap(prompt.getDialog().findViewById(R.id.tv_cancel));
        Support.waitFor(() -> page.payDialog != null && page.payDialog.getDialog() != null);
        // The pay dialog's final price of 5900 must match the payAmount the backend stores below.
        assertEquals(5900, page.payDialog.inquiryPrice.getFinalPrice());
        tap(page.payDialog.getDialog().findViewById(R.id.tv_pay));
        // peek waits without consuming the Intent, which the next line takes.
        Support.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject o = row("inquiryOrders", "orderId", detail.getStringExtra("key_order_id"));
        assertEquals(userId, o.getString("userId"));
        assertEquals(2, o.getInt("orderType"));
        assertEquals(1, o.getInt("orderStatus"));
        assertEquals(5900, o.getInt("payAmount"));
    }

    @Test
    public void followedDoctorsAreListedInMineAndCanBeUnfollowed() throws Exception {
        String userId = login();
        // Follows two doctors through their pages, with the same steps as the follow test.
        for (String[] d : new String[][]{{"D3", "王芳"}, {"D4", "赵强"}}) {
            DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor(d[0]));
            Support.waitFor(() -> d[1].contentEquals(page.tvDoctorName.getText()));
            tap(page.ivFollow);
            Support.waitFor(() -> "1".equals(page.attentionFlag));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        tap(main.findViewById(R.id.index_mineText));
        RecyclerView menu = main.findViewById(R.id.rv_mine);
        // Position 4 being bound means the Mine menu has laid out its rows, so byText can find the
        // entry.
        Support.waitFor(() -> menu.findViewHolderForAdapterPosition(4) != null);
        tap(byText(menu, "我的关注"));
        // The Intent that MainActivity started is reused, so whatever extras the menu put on it
        // reach MyAttentionActivity.
        MyAttentionActivity mine = start(MyAttentionActivity.class, shadowOf(main).getNextStartedActivity());
        AttentionDoctorFragment followed = mine.doctorFragment;
        Support.waitFor(() -> followed.adapter.getData().size() == 2);
        Thread.sleep(1500); // the fragment's first load and its onResume load may both answer
        // Checked again after the pause, so a late second answer that changed the list would fail
        // here.
        Support.waitFor(() -> followed.adapter.getData().size() == 2);
        assertEquals("我的关注", mine.toolbar.getTvTitle().getText().toString());

        // The right text toggles edit mode, which relabels the button and shows the bottom bar
        // with the delete action.
        tap(mine.toolbar.getRightTextView());
        assertEquals("完成", mine.toolbar.getRightTextView().getText().toString());
        assertEquals(View.VISIBLE, followed.llBottom.getVisibility());
        tap(byText(followed.rvDoctor, "王芳").findViewById(R.id.checkbox)); // the row holding the name
        // The delete label carries the number of checked rows, here one.
        assertEquals("删除(1)", followed.tvDelete.getText().toString());
        tap(followed.tvDelete);
        Support.waitFor(() -> followed.adapter.getData().size() == 1);
        assertEquals("赵强", followed.adapter.getData().get(0).getDoctorName());
        JSONArray follows = data(Support.call("test-only/store?kind=follows")).getJSONArray("data");
        // The unfollow must be removed from the backend store, while the other follow stays.
        assertFalse(contains(follows, "userId", userId, "doctorId", "D3"));
        assertTrue(contains(follows, "userId", userId, "doctorId", "D4"));
        Support.shot(mine, "doctor-followed");
    }

    // ---------------------------------------------------------------- helpers shared with InquiryTest

    /** An Intent the app's ARouter navigation starts for a path. */
    static Intent route(String path) {
        // Navigation starts the activity from the application context, so the Intent is taken from
        // the application's shadow.
        ARouterUtils.navigation(path);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Intent the doctor list (readyGo with "doctorId") starts for a doctor's page. */
    static Intent doctor(String doctorId) {
        return new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", doctorId);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so the screen is visible and
        // its first loads have been requested.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs a fresh user in as SendSmsActivity does after the stand-in's sendSms + doLogin, and
     * returns the stand-in's userId.
     */
    static String login() throws Exception {
        String mobile;
        do {
            // %04d zero-pads the counter: count 1 gives 13700000001. Past 9999 the suffix grows
            // beyond four digits.
            mobile = "1370000" + String.format("%04d", USERS.incrementAndGet());
        } while (Support.call("test-only/store?kind=users").contains("\"" + mobile + "\""));
        // sendSms makes the backend issue a code, which is read back from the test endpoint and
        // passed to doLogin.
        Support.call("pet-user-front/login/userCenter/sendSms?sendType=1&mobile=" + mobile);
        String code = data(Support.call("test-only/sms?mobile=" + mobile)).getString("data");
        JSONObject u = data(Support.call("pet-user-front/login/userCenter/doLogin?mobile=" + mobile + "&code=" + code)).getJSONObject("data");
        // The UserBean is filled from doLogin's answer, and the PetUserApp updates make the app's
        // screens treat this user as logged in.
        UserBean bean = new UserBean();
        bean.roleType = UserBean.ROLE_USER;
        bean.phone = mobile;
        bean.nickName = u.getString("nickName");
        bean.token = u.getString("token");
        bean.refreshToken = u.getString("refreshToken");
        PetUserApp.updateUserBean(bean);
        PetUserApp.updateIsLogin(true);
        // doLogin's fields read here do not include the userId, so it is looked up by mobile in
        // the users store, failing if absent.
        JSONArray users = data(Support.call("test-only/store?kind=users")).getJSONArray("data");
        for (int i = 0; i < users.length(); i++) {
            if (mobile.equals(users.getJSONObject(i).optString("mobile"))) return users.getJSONObject(i).getString("userId");
        }
        throw new AssertionError("no user " + mobile);
    }

    /** Calls a stand-in path as the logged-in user (test setup: what another screen would have done). */
    static JSONObject asUser(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(path).append('?');
        // Arguments are taken in pairs, and a trailing odd key is ignored. Only the values are
        // URL-encoded, and a final '&' remains, so ("a","b c") gives path?a=b+c&.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Support.server() + q).openConnection();
        // The token comes from PetUserApp, so login must have run first.
        c.setRequestProperty("userToken", PetUserApp.getToken());
        try (InputStream in = c.getInputStream()) {
            JSONObject o = data(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Any code other than 0 fails, and the failure message shows the whole response body.
            assertEquals(o.toString(), 0, o.getInt("code"));
            return o;
        }
    }

    /** Creates an inquiry order as the user (what the inquiry form does), returning its id. */
    static String order(String doctorId, int type) throws Exception {
        return asUser("order-front/orderInquiry/add", "doctorId", doctorId, "inquiryType", String.valueOf(type),
                "desc", "最近三天一直呕吐，不爱吃东西").getJSONObject("data").getString("orderId");
    }

    /** One stored row of the stand-in. */
    static JSONObject row(String kind, String key, String value) throws Exception {
        JSONArray rows = data(Support.call("test-only/store?kind=" + kind)).getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            // Returns the first row whose field equals the value as text, because optString turns
            // numbers into strings.
            if (value.equals(rows.getJSONObject(i).optString(key))) return rows.getJSONObject(i);
        }
        throw new AssertionError("no " + kind + " with " + key + "=" + value);
    }

    /** The dialog fragment a screen shows. */
    static DialogFragment dialogFragment(FragmentActivity screen) throws InterruptedException {
        // A one-element array lets the polling lambda hand back its result. When several fragments
        // have a dialog, the last one listed wins.
        DialogFragment[] found = new DialogFragment[1];
        Support.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) found[0] = (DialogFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static JSONObject data(String body) throws Exception {
        return new JSONObject(body);
    }

    /**
     * A row matches only when every key/value pair agrees in that same row; the continue moves
     * straight on to the next row.
     */
    static boolean contains(JSONArray rows, String... kv) throws Exception {
        outer:
        for (int i = 0; i < rows.length(); i++) {
            for (int k = 0; k + 1 < kv.length; k += 2) {
                if (!kv[k + 1].equals(rows.getJSONObject(i).optString(kv[k]))) continue outer;
            }
            return true;
        }
        return false;
    }

    /**
     * Shared by every test in the run. It starts at zero, so the first tap never waits.
     */
    private static long lastTap;

    /**
     * A tap as a user makes it. The screens' fast-click guards read the real clock, so taps are
     * kept at least 600 ms apart (the pay button of the inquiry detail wants 2 s: see tap(v, ms)).
     */
    static void tap(View v) throws InterruptedException {
        tap(v, 600);
    }

    static void tap(View v, long apart) throws InterruptedException {
        // Pending main-looper work runs first, and then a real sleep fills up the gap. For
        // example, last tap at t, now t+200 and apart 600 gives a sleep of 400 ms.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        long wait = lastTap + apart - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        lastTap = System.currentTimeMillis();
        // performClick returns false when the view has no click listener, which fails with the
        // view named.
        assertTrue("not clickable: " + v, v.performClick());
        // Runs the work the click posted, so callers can check its effects at once.
        ShadowLooper.idleMainLooper();
    }

    /** The clickable view showing this text (the text itself, or the list row holding it). */
    static View byText(View root, String text) {
        // Lets recent layout and adapter binding run first, so newly bound rows can be searched.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View found = find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        // Walks up through the parents to the nearest one with a click listener. If none has one,
        // the matching text view itself is returned.
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) return v;
        }
        return found;
    }

    private static View find(View v, String text) {
        // The search is depth-first in child order, so the first match found wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static List<String> names(DoctorListActivity list) {
        List<String> l = new ArrayList<>();
        // Names are read from the adapter's data rather than from views, so rows that are not on
        // screen still count.
        for (DoctorListBean d : list.adapter.getData()) l.add(d.getDoctorName());
        return l;
    }
}
