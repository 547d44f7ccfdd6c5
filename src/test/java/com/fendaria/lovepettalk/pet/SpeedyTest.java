/*
 * Robolectric tests of the quick-consult features opened from the main screen's centre button.
 * sheet opens the main screen, waits for its IM login when a user is logged in, taps the centre
 * button and builds the consult sheet. aiConsult goes on from there to the AI chat screen and
 * waits for its greeting. Each test then drives the screen's list and dialogs with PetTest's
 * helpers and checks the started Intents and the backend's inquiry-order store. The self-check
 * test calls the web screen's link handler directly with hand-built requests instead of loading a
 * page.
 */
package com.fendaria.lovepettalk.pet;

import static com.fendaria.lovepettalk.pet.PetTest.await;
import static com.fendaria.lovepettalk.pet.PetTest.click;
import static com.fendaria.lovepettalk.pet.PetTest.find;
import static com.fendaria.lovepettalk.pet.PetTest.main;
import static com.fendaria.lovepettalk.pet.PetTest.next;
import static com.fendaria.lovepettalk.pet.PetTest.picker;
import static com.fendaria.lovepettalk.pet.PetTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.AddPetActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.AiSpeedyActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.DiagnosisResultActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.SpeedyIndexActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.widget.AddPetDialog;
import com.fendaria.lovepettalk.widget.PetListDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Jobs 25–26: the AI quick consult (symptom, pet, order, chat) and the AI self-check page's
 * result, both from the centre button's sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The sheet's robot animation (libpag) has no native library on this JVM, and Robolectric can't
// rewrite its player class: loading the player then fails with an exception that the screen's own
// start-up guard (BaseActivity.onCreate) catches, so the sheet comes up without the animation
// instead of the JVM stopping on the missing library.
@Config(instrumentedPackages = "org.libpag.PAGPlayer")
public class SpeedyTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * The backend is started once per class, as in PetTest.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void aiConsultWithASymptomAndAPetCreatesTheOrderAndOpensItsChat() throws Exception {
        // Each test uses its own number, so its pets and orders are not mixed with another test's.
        UserBean user = Support.login("13900000201");
        // The pet is added through the API, so the consult screen finds it when it fetches the
        // user's pets.
        Support.post("pet-medical-front/pet/add",
                "{\"nickName\":\"团子\",\"petClassId\":\"1\",\"gender\":1,\"birthday\":\"2022-01-01\"}", user.token);
        AiSpeedyActivity ai = aiConsult();

        // the symptoms are listed and the user's pets have been fetched
        await(() -> find(ai.bottomView.recyclerView, "呕吐") != null && !ai.petList.isEmpty());
        // With pets loaded, tapping a symptom asks which pet it is for, in the pet list dialog.
        click(row(find(ai.bottomView.recyclerView, "呕吐")));
        await(() -> shown(ai, PetListDialog.class) != null);
        View dialog = shown(ai, PetListDialog.class).getDialog().getWindow().getDecorView();
        Support.shot(ai, "speedy-ai");
        // The row is searched in the dialog's own window, since a dialog's views are not in the
        // activity's view tree.
        click(row(find(dialog, "团子")));
        // peek leaves the start recorded, so the getNextStartedActivity below still returns it.
        await(() -> shadowOf(ai).peekNextStartedActivity() != null);

        Intent chat = shadowOf(ai).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened in quick-consult mode, marked by the isSpeedy extra, and given the
        // new order's id.
        assertTrue(chat.getBooleanExtra("isSpeedy", false));
        JSONObject order = order(chat.getStringExtra("key_order_id"));
        // 3 is the order type the backend is expected to store for this consult; the description
        // and pet name come from the tapped symptom and the chosen pet.
        assertEquals(3, order.getIntValue("orderType"));
        assertEquals("呕吐", order.getString("consultationDesc"));
        assertEquals("团子", order.getString("petName"));
    }

    @Test
    public void aiConsultWithoutPetsAddsOneInTheChatAndOrdersForIt() throws Exception {
        Support.login("13900000203");
        AiSpeedyActivity ai = aiConsult();
        await(() -> find(ai.bottomView.recyclerView, "皮肤瘙痒") != null);
        click(row(find(ai.bottomView.recyclerView, "皮肤瘙痒")));
        await(() -> shown(ai, PetListDialog.class) != null);
        // With no pets, the list dialog's add entry opens the add-pet dialog in place of the form
        // screen.
        click(shown(ai, PetListDialog.class).getDialog().findViewById(R.id.addBgView));
        await(() -> shown(ai, AddPetDialog.class) != null);

        AddPetDialog add = shown(ai, AddPetDialog.class);
        add.petNickEditView.setText("花卷");
        click(add.petClassView);
        // The add dialog has its own "确定" button, so picker could return it; the wait holds until
        // a different dialog, the class picker, is showing.
        await(() -> picker() != null && picker() != add.getDialog());
        click(find(picker().getWindow().getDecorView(), "确定"));
        click(add.petAgeView);
        // The age picker is awaited the same way, excluding the add dialog.
        await(() -> picker() != null && picker() != add.getDialog());
        click(find(picker().getWindow().getDecorView(), "确定"));
        // Confirming the dialog adds the pet and goes on to order for it, with no second pick from
        // the list.
        click(add.sureView);
        await(() -> shadowOf(ai).peekNextStartedActivity() != null);

        Intent chat = shadowOf(ai).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        JSONObject order = order(chat.getStringExtra("key_order_id"));
        assertEquals("花卷", order.getString("petName"));
        // The class picker's default, confirmed unchanged, is stored in the order by its name,
        // "猫猫".
        assertEquals("猫猫", order.getString("petClass"));
        assertEquals("皮肤瘙痒", order.getString("consultationDesc"));
    }

    @Test
    public void aiConsultLoggedOutAsksForLoginInsteadOfAPet() throws Exception {
        // The logout comes before anything is opened, so sheet skips the wait for the IM login.
        PetUserApp.logout();
        AiSpeedyActivity ai = aiConsult();
        await(() -> find(ai.bottomView.recyclerView, "咳嗽") != null);
        click(row(find(ai.bottomView.recyclerView, "咳嗽")));
        // Without a login, a symptom tap starts the login screen instead of showing the pet list.
        await(() -> shadowOf(ai).peekNextStartedActivity() != null);
        Intent login = shadowOf(ai).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // 2004 is the value the login screen receives under Constant.KEY_FOR_RESULT_LOGIN; 0 would
        // mean the extra was missing.
        assertEquals(2004, login.getIntExtra(Constant.KEY_FOR_RESULT_LOGIN, 0));
        assertEquals("请先登录后再选择宠物", PetTest.toast());
    }

    @Test
    public void selfCheckResultListsTheSymptomsAndOpensOne() throws Exception {
        Support.login("13900000202");
        SpeedyIndexActivity sheet = sheet();
        // The web screen's start is read at once below, with no looper wait between.
        click(sheet.findViewById(R.id.speedyRocbot));
        Intent toWeb = shadowOf(sheet).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), toWeb.getComponent().getClassName());
        assertEquals(Constant.WEB_ROOT_URL + "aicheck", toWeb.getStringExtra("web_url"));
        // The web screen is built but no page is loaded; the links below go straight to its
        // WebViewClient.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, toWeb).setup().get();

        // the page's "add a pet" link opens the pet form for a result
        tapLink(web, "protocol://addPet");
        // The add link starts the form for a result, so its start is read with
        // getNextStartedActivityForResult.
        Intent toAdd = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(AddPetActivity.class.getName(), toAdd.getComponent().getClassName());

        // the page's result link, as its script builds it
        String pet = "{\"nickName\":\"团子\",\"petClass\":\"1\",\"petSex\":\"1\",\"keyWords\":\"呕吐,腹泻\",\"showSymptom\":\"呕吐,腹泻\"}";
        // The JSON is URL-encoded into the aicheck query; the result screen then shows the pet's
        // name and symptoms taken from it.
        tapLink(web, "protocol://app?aicheck=" + URLEncoder.encode(pet, "UTF-8"));
        Intent toResult = shadowOf(web).getNextStartedActivity();
        assertEquals(DiagnosisResultActivity.class.getName(), toResult.getComponent().getClassName());
        DiagnosisResultActivity result = Robolectric.buildActivity(DiagnosisResultActivity.class, toResult).setup().get();

        // The disease list is filled from a request, so it is awaited; once it shows, the symptom
        // list and pet name are checked.
        await(() -> find(result.diseaseRecyclerView, "急性肠胃炎") != null);
        assertNotNull(find(result.symptomRecyclerView, "腹泻"));
        assertEquals("团子", result.petName.getText().toString());
        click(row(find(result.diseaseRecyclerView, "急性肠胃炎")));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(SymptomDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "S1" is the id the backend holds for the tapped disease, passed to the detail screen as
        // symptomId.
        assertEquals("S1", detail.getStringExtra("symptomId"));
    }

    /** The sheet's "AI" entry: with no consult going on, the AI chat opens and greets. */
    private static AiSpeedyActivity aiConsult() throws Exception {
        SpeedyIndexActivity sheet = sheet();
        click(sheet.findViewById(R.id.speedyAi));
        // peek waits without consuming the start, so next can still pop it and check its target.
        await(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        AiSpeedyActivity ai = Robolectric.buildActivity(AiSpeedyActivity.class, next(AiSpeedyActivity.class)).setup().get();
        // The greeting in the chat list marks the screen as ready for symptom taps.
        await(() -> find(ai.recyclerView, "你好，我是AI小看，请告诉我毛孩子哪里不舒服？") != null);
        return ai;
    }

    /** The centre button of the main screen opens the quick-consult sheet. */
    private static SpeedyIndexActivity sheet() throws Exception {
        MainActivity main = main();
        // the main screen's IM login ends with an event that the AI screen would take for a login
        // on its own page; a user opens the sheet long after it
        if (PetUserApp.isLogin()) {
            await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        }
        // The sheet is built from the Intent that the centre button started.
        click(main.index_createAddImg);
        return Robolectric.buildActivity(SpeedyIndexActivity.class, next(SpeedyIndexActivity.class)).setup().get();
    }

    /** The dialog of this kind once it is on screen. */
    private static <T extends DialogFragment> T shown(AiSpeedyActivity ai, Class<T> kind) {
        // The first fragment of the given class whose dialog exists and is showing is returned, or
        // null if there is none.
        for (Fragment f : ai.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return kind.cast(f);
            }
        }
        return null;
    }

    /** The page asks the web view to open a link; the screen's client decides. */
    private static void tapLink(CommonWebActivity web, String url) {
        // The request reports a main-frame GET with a user gesture, no redirect and no headers,
        // like a link tapped on the page; the returned value is ignored, and tests read what the
        // client started from the activity's shadow.
        web.webViewClient.shouldOverrideUrlLoading(web.getWebView(), new WebResourceRequest() {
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

    private static JSONObject order(String orderId) throws Exception {
        // The backend's inquiry orders are searched for the id the chat was given; orderId must be
        // non-null, and a missing order fails with its id in the message.
        JSONArray all = JSON.parseObject(Support.call("test-only/store?kind=inquiryOrders")).getJSONArray("data");
        for (int i = 0; i < all.size(); i++) {
            if (orderId.equals(all.getJSONObject(i).getString("orderId"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
