/*
 * Drives the inquiry screens end to end under Robolectric against the backend that
 * Support.server() brings up before the tests run. Each test logs in, creates or opens an order,
 * taps through the real activities and then checks both what the screen shows and what the backend
 * stored, read back with row or the test-only store endpoints. Screens are chained by hand: the
 * Intent one screen started is taken from its shadow and passed to start, so the next screen gets
 * exactly the extras the first one sent. Helpers imported from DoctorTest log in, create orders,
 * tap views and look up rows. The private helpers below cover the steps several tests repeat:
 * opening the form, reaching a laid-out list row and answering the image picker.
 */
package com.fendaria.lovepettalk.doctor;

import static com.fendaria.lovepettalk.doctor.DoctorTest.asUser;
import static com.fendaria.lovepettalk.doctor.DoctorTest.dialogFragment;
import static com.fendaria.lovepettalk.doctor.DoctorTest.doctor;
import static com.fendaria.lovepettalk.doctor.DoctorTest.login;
import static com.fendaria.lovepettalk.doctor.DoctorTest.order;
import static com.fendaria.lovepettalk.doctor.DoctorTest.row;
import static com.fendaria.lovepettalk.doctor.DoctorTest.start;
import static com.fendaria.lovepettalk.doctor.DoctorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.imagepicker.ImageGridActivity;
import com.fendaria.lib.imagepicker.ImagePicker;
import com.fendaria.lib.imagepicker.bean.ImageItem;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.MyInquiryListItemBean;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryAppealActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryAppealDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryCommitActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.MyInquiryListActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.AddPetActivity;
import com.fendaria.lovepettalk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Inquiries (jobs 18, 19, 22, 23): the text-inquiry form with a pet and pictures, paying
 * (WeChat Pay's stand-in, free orders), the order detail with cancel, appeals and "my inquiries".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InquiryTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * Runs before any test in the class so the backend is reachable. Support.server() also serves
     * below as the base URL that every uploaded picture URL must start with.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /**
     * Covers the whole form up to payment without WeChat installed. It checks that the stored
     * order carries the user, the pet, the description, both uploaded pictures and the answers in
     * question order.
     */
    @Test
    public void textInquiryWithAPetAndTwoPicturesCreatesAnUnpaidOrder() throws Exception {
        String userId = login();
        // The pet is added through the API before the form opens, so the form's pet list holds
        // this one pet plus the add entry, which gives the size of 2 waited for below.
        String petId = asUser("pet-medical-front/pet/add", "nickName", "咪咪", "petClassId", "1", "petBreedId", "B11")
                .getJSONObject("data").getString("petId");
        InquiryCommitActivity form = form("D1");
        Support.waitFor(() -> form.pets.size() == 2 && form.questions.size() == 3);
        assertEquals("张明", form.tvDoctorName.getText().toString());
        form.etPetIllness.setText("最近三天一直呕吐，不爱吃东西");
        // Tapping questions 0 and 2 and leaving question 1 alone is what produces the stored
        // answers 1, 0 and 1 checked at the end.
        tap(item(form.rvQuestion, 0));
        tap(item(form.rvQuestion, 2));
        // The first picture slot's default tile opens the photo dialog, which pickPictures then
        // drives.
        tap(item(form.recyclerView, 0).findViewById(R.id.csl_default_pic));
        pickPictures(form, form.photoDialog, 2);
        // picPaths holds one entry more than the pictures picked: 2 pictures give 3 here, and 1
        // picture gives 2 in the appeal test. The stored order still has only 2 picUrls.
        Support.waitFor(() -> form.picPaths.size() == 3);

        tap(form.tvNext);
        // The pay dialog is created only after the tap, and its Dialog exists only once it is
        // shown, so both must be non-null before the pay button can be found.
        Support.waitFor(() -> form.payDialog != null && form.payDialog.getDialog() != null);
        // No WeChat package is installed in this test. Pay therefore shows the install-WeChat
        // toast, yet it still starts the next screen, whose intent carries the new order id.
        tap(form.payDialog.getDialog().findViewById(R.id.tv_pay));
        // peek leaves the started intent queued so that getNextStartedActivity below can take it.
        Support.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(form).getNextStartedActivity();
        String orderId = next.getStringExtra("key_order_id");
        JSONObject o = row("inquiryOrders", "orderId", orderId);
        assertEquals(userId, o.getString("userId"));
        assertEquals(petId, o.getString("petId"));
        assertEquals("最近三天一直呕吐，不爱吃东西", o.getString("consultationDesc"));
        assertEquals(2, o.getJSONArray("picUrls").length());
        assertTrue(o.getJSONArray("picUrls").getString(0).startsWith(Support.server() + "upload-api/files/"));
        // Joins each answer as questionId=answer followed by a space, in stored order, so a wrong
        // order or value changes the whole string.
        String answers = "";
        for (int i = 0; i < 3; i++) {
            JSONObject a = o.getJSONArray("questionAnswer").getJSONObject(i);
            answers += a.getString("questionId") + "=" + a.getString("answer") + " ";
        }
        assertEquals("Q1=1 Q2=0 Q3=1 ", answers);

        // The detail screen is started from the intent the form sent, not from one built here.
        InquiryDetailActivity detail = start(InquiryDetailActivity.class, next);
        Support.waitFor(() -> "待支付".contentEquals(detail.tvOrderStatus.getText()));
        assertEquals(View.VISIBLE, detail.llPay.getVisibility());
        // The pet line combines the nickname with the class and breed named by the ids "1" and
        // "B11" given when the pet was added.
        assertEquals("就诊宠物：咪咪 猫猫 布偶猫", detail.tvPetInfo.getText().toString());
        // Lets 600 ms of main looper time pass so the screen finishes laying out before the
        // screenshot.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Support.shot(detail, "inquiry-detail-unpaid");
    }

    /**
     * WeChat's success callback alone does not change the order. Only marking it paid on the
     * backend and resuming the screen does.
     */
    @Test
    public void payingWithWeChatLeavesTheOrderUnpaidUntilTheTestMarksItPaid() throws Exception {
        login();
        String orderId = order("D2", 1);
        // Registers a com.tencent.mm package with the shadow package manager so the app finds
        // WeChat installed, which the first test deliberately lacks.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The controller is kept so that pause().resume() later can bring the new status to the
        // screen.
        ActivityController<InquiryDetailActivity> controller = Robolectric.buildActivity(InquiryDetailActivity.class, detailIntent(orderId)).setup();
        InquiryDetailActivity detail = controller.get();
        Support.waitFor(() -> "待支付".contentEquals(detail.tvOrderStatus.getText()));

        tap(detail.tvWaitPay, 2100);
        // Waits until the backend has recorded a payment with payWay 1 for this order.
        Support.waitFor(() -> paymentsOf(orderId) > 0);
        // WeChat reports the payment done to WXPayEntryActivity; the stand-in has not been told
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // errCode 0 is the SDK's success code, and the entry activity finishes itself on receiving
        // it.
        PayResp done = new PayResp();
        done.errCode = 0;
        entry.onResp(done);
        assertTrue(entry.isFinishing());
        Support.waitFor(Support::quiet);
        // The order is still status 1, the value that shows as awaiting payment on the screen.
        assertEquals(1, row("inquiryOrders", "orderId", orderId).getInt("orderStatus"));
        assertEquals("待支付", detail.tvOrderStatus.getText().toString());

        Support.call("test-only/markPaid?orderId=" + orderId);
        // Without this pause and resume the screen would keep showing the unpaid status set before
        // markPaid.
        controller.pause().resume();
        Support.waitFor(() -> "待接诊".contentEquals(detail.tvOrderStatus.getText()));
        assertEquals("支付方式 : 微信支付", detail.tvOrderPayType.getText().toString());
    }

    /**
     * With one free inquiry configured for new users, the pay dialog shows a final price of 0.
     * Paying stores the order at status 2 with payWay "0" and opens its detail at once.
     */
    @Test
    public void aFreeInquiryIsPaidAtOnceAndOpensItsDetail() throws Exception {
        // The finally block sets the value back to 0 even when an assertion fails, so later tests
        // see paid inquiries again.
        Support.call("test-only/config?key=newUserFreeInquiries&value=1");
        try {
            login();
            InquiryCommitActivity form = form("D1");
            // A freshly logged-in user has no pets, so the only entry is the add entry.
            Support.waitFor(() -> form.pets.size() == 1);
            form.etPetIllness.setText("最近三天一直呕吐，不爱吃东西");
            tap(form.tvNext);
            Support.waitFor(() -> form.payDialog != null && form.payDialog.getDialog() != null);
            assertEquals(0, form.payDialog.inquiryPrice.getFinalPrice());
            assertEquals("(新用户本次免费)", ((TextView) form.payDialog.getDialog().findViewById(R.id.tv_desc)).getText().toString());
            tap(form.payDialog.getDialog().findViewById(R.id.tv_pay));
            Support.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            Intent next = shadowOf(form).getNextStartedActivity();
            assertEquals(InquiryDetailActivity.class.getName(), next.getComponent().getClassName());
            JSONObject o = row("inquiryOrders", "orderId", next.getStringExtra("key_order_id"));
            assertEquals(2, o.getInt("orderStatus"));
            assertEquals("0", o.getString("payWay"));

            InquiryDetailActivity detail = start(InquiryDetailActivity.class, next);
            Support.waitFor(() -> "待接诊".contentEquals(detail.tvOrderStatus.getText()));
            // Before a doctor accepts, the appeal button reads as cancel order.
            assertEquals("取消订单", detail.tvAppeal.getText().toString());
            // The waiting-doctor row opens the chat screen for the same order id.
            tap(detail.rlWaitInquiryDoctor);
            Intent chat = shadowOf(detail).getNextStartedActivity();
            assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(o.getString("orderId"), chat.getStringExtra("key_order_id"));
        } finally {
            Support.call("test-only/config?key=newUserFreeInquiries&value=0");
        }
    }

    /**
     * Walks the form's checks in order: no description, then a 4-character description against the
     * 10-character minimum, then an unaccepted agreement in the pay dialog.
     */
    @Test
    public void theFormRefusesAShortDescriptionAndThePayDialogAnUnreadAgreement() throws Exception {
        login();
        InquiryCommitActivity form = form("D1");
        Support.waitFor(() -> form.questions.size() == 3 && form.pets.size() == 1);
        // With no pets, entry 0 is the add entry. It is started for a result with from set to 2.
        tap(item(form.rvPet, 0));
        ShadowActivity.IntentForResult addPet = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddPetActivity.class.getName(), addPet.intent.getComponent().getClassName());
        assertEquals(2, addPet.intent.getIntExtra("from", 0));
        // The same start also sits in the plain started-activity queue. It is drained here so that
        // the final assertNull sees only what the pay button started.
        shadowOf(form).getNextStartedActivity();
        tap(form.tvNext);
        assertEquals("请描述宠物病情", ShadowToast.getTextOfLatestToast());
        form.etPetIllness.setText("一直呕吐");
        tap(form.tvNext);
        // "一直呕吐" has 4 characters, under the minimum of 10. The accepted description below has 14.
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        Support.waitFor(() -> true);
        // Neither refused tap may create the pay dialog.
        assertNull(form.payDialog);

        form.etPetIllness.setText("最近三天一直呕吐，不爱吃东西");
        tap(form.tvNext);
        Support.waitFor(() -> form.payDialog != null && form.payDialog.getDialog() != null);
        // After this one tap the agreement counts as not accepted, so pay shows the read-and-agree
        // toast and starts nothing.
        tap(form.payDialog.getDialog().findViewById(R.id.iv_know));
        tap(form.payDialog.getDialog().findViewById(R.id.tv_pay));
        assertEquals("请阅读并同意《咨询协议》", ShadowToast.getTextOfLatestToast());
        Support.waitFor(() -> true);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Nine added pets plus the add entry make 10 entries, and the add entry at position 9 must
     * still open AddPetActivity rather than being refused.
     */
    @Test
    public void withNinePetsTheAddEntryStillOpensTheAddPetScreen() throws Exception {
        login();
        for (int i = 1; i <= 9; i++) {
            asUser("pet-medical-front/pet/add", "nickName", "宠物" + i, "petClassId", "1", "petBreedId", "B11");
        }
        InquiryCommitActivity form = form("D1");
        Support.waitFor(() -> form.pets.size() == 10);
        // Position 9 must be scrolled into view before item can find its view holder.
        form.rvPet.scrollToPosition(9);
        tap(item(form.rvPet, 9));
        Intent addPet = shadowOf(form).getNextStartedActivity();
        // The message includes the latest toast so that a refusal shows why.
        assertTrue("refused: " + ShadowToast.getTextOfLatestToast(), addPet != null);
        assertEquals(AddPetActivity.class.getName(), addPet.getComponent().getClassName());
        assertEquals(2, addPet.getIntExtra("from", 0));
    }

    /**
     * A paid order awaiting acceptance can be cancelled from its detail. It then shows as closed
     * with the refund text and is stored at status 5.
     */
    @Test
    public void cancellingAnInquiryBeforeItIsAcceptedShowsItClosed() throws Exception {
        login();
        String orderId = order("D1", 1);
        // markPaid moves the new order from status 1 to the awaiting-acceptance state the cancel
        // button needs.
        Support.call("test-only/markPaid?orderId=" + orderId);
        InquiryDetailActivity detail = start(InquiryDetailActivity.class, detailIntent(orderId));
        Support.waitFor(() -> "待接诊".contentEquals(detail.tvOrderStatus.getText()) && Support.quiet());
        tap(detail.tvAppeal);
        // Tapping cancel opens a confirm dialog, and the order is cancelled only once its OK
        // button is tapped.
        tap(dialogFragment(detail).getDialog().findViewById(R.id.tv_ok));
        Support.waitFor(() -> "已关闭".contentEquals(detail.tvOrderStatus.getText()));
        assertEquals("已取消咨询", ShadowToast.getTextOfLatestToast());
        assertEquals("您已主动取消订单，费用将退回", detail.tvStatusDesc.getText().toString());
        assertEquals(5, row("inquiryOrders", "orderId", orderId).getInt("orderStatus"));
    }

    /**
     * Once an inquiry is completed, its appeal button opens the appeal form. Submitting it with
     * one picture stores the reason and an uploaded image URL, and the appeal's detail screen
     * shows them.
     */
    @Test
    public void anAppealWithAPictureIsStoredAndItsDetailShowsIt() throws Exception {
        login();
        String orderId = order("D1", 1);
        Support.call("test-only/markPaid?orderId=" + orderId);
        // Status 4 is set directly through the test-only endpoint, and the screen then shows it as
        // completed.
        Support.call("test-only/inquiry?status=4&orderId=" + orderId);
        InquiryDetailActivity detail = start(InquiryDetailActivity.class, detailIntent(orderId));
        Support.waitFor(() -> "已完成".contentEquals(detail.tvOrderStatus.getText()));
        assertEquals("我要申诉", detail.tvAppeal.getText().toString());
        tap(detail.tvAppeal);
        InquiryAppealActivity appeal = start(InquiryAppealActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("图文 ¥ 29.0", appeal.tvTypePrice.getText().toString());
        appeal.etAppealReason.setText("专家回复太简单");
        tap(item(appeal.recyclerView, 0).findViewById(R.id.csl_default_pic));
        pickPictures(appeal, appeal.photoDialog, 1);
        // One picture plus the extra entry makes 2.
        Support.waitFor(() -> appeal.picPaths.size() == 2);
        tap(appeal.findViewById(R.id.tv_commit));
        // The appeal detail is started only after the commit succeeds, so its intent appearing
        // marks the appeal as stored.
        Support.waitFor(() -> shadowOf(appeal).peekNextStartedActivity() != null);
        JSONObject stored = row("appeals", "orderId", orderId);
        assertEquals("专家回复太简单", stored.getString("appealReason"));
        assertTrue(stored.getString("imgUrl").startsWith(Support.server() + "upload-api/files/"));

        InquiryAppealDetailActivity shown = start(InquiryAppealDetailActivity.class, shadowOf(appeal).getNextStartedActivity());
        Support.waitFor(() -> "专家回复太简单".contentEquals(shown.tvAppealReasonDesc.getText()));
        assertEquals("平台待处理", shown.tvAppealStatus.getText().toString());
        // The screen shows the same appealId the backend stored.
        assertEquals(stored.getString("appealId"), shown.tvAppealIdDesc.getText().toString());
    }

    /**
     * Orders are listed newest first: the order made second comes first, and row 1 opens the first
     * order.
     */
    @Test
    public void myInquiriesListsTheUsersOrders() throws Exception {
        login();
        String first = order("D1", 1);
        String second = order("D2", 1);
        MyInquiryListActivity list = start(MyInquiryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInquiryListActivity.class));
        Support.waitFor(() -> list.adapter.getData().size() == 2);
        List<String> ids = new ArrayList<>();
        for (MyInquiryListItemBean item : list.adapter.getData()) ids.add(item.getOrderId());
        assertEquals(List.of(second, first), ids);
        // The first row belongs to doctor D2, the doctor of the second order.
        assertEquals("李华", list.adapter.getData().get(0).getDoctorName());
        tap(item(list.recyclerView, 1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("key_order_id"));
    }

    // ---------------------------------------------------------------- helpers

    /** The text-inquiry form as a doctor's page opens it ("图文咨询"). */
    private static InquiryCommitActivity form(String doctorId) throws Exception {
        // Reaches the form the way a user does, from the doctor's page. It waits for the doctor's
        // name to load before tapping, then starts the form from the exact intent the page sent.
        DoctorDetailActivity page = start(DoctorDetailActivity.class, doctor(doctorId));
        Support.waitFor(() -> page.tvDoctorName.getText().length() > 0);
        tap(page.flWordInquiry);
        Support.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(InquiryCommitActivity.class.getName(), next.getComponent().getClassName());
        return start(InquiryCommitActivity.class, next);
    }

    /**
     * Builds the intent with only the order id extra, the one the detail screen reads in these
     * tests.
     */
    private static Intent detailIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class).putExtra("key_order_id", orderId);
    }

    /** A row of a list, laid out. */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Idles 600 ms so the list can lay out, then waits for the holder. Positions outside the
        // laid-out range have no holder, which is why the nine-pets test scrolls first.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Support.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** "相册" in the picture dialog, then the picker answers with COUNT new pictures. */
    private static void pickPictures(Activity screen, PhotoDialog dialog, int count) throws Exception {
        // Storage permissions are granted first so that the gallery choice goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Support.waitFor(() -> dialog.getDialog() != null);
        tap(dialog.getDialog().findViewById(R.id.tv_callery));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker start is also queued as a plain started activity. It is drained here so that
        // callers checking the next started activity see only later starts.
        assertEquals(picker.intent, shadowOf(screen).getNextStartedActivity());
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Writes count real 64×64 PNG files in the cache directory, the first red and the rest
        // blue, so the upload has actual image data to send.
        for (int i = 0; i < count; i++) {
            File f = new File(screen.getCacheDir(), "pet" + i + ".png");
            Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new ImageItem(f.getAbsolutePath()));
        }
        // Delivers the files as the picker's result under RESULT_CODE_ITEMS, the path the screen
        // reads picked images from.
        shadowOf(screen).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
    }

    /**
     * Counts the backend's recorded payments for this order whose payWay is 1. Any failure to
     * fetch or parse the store becomes a test failure.
     */
    private static int paymentsOf(String orderId) {
        try {
            org.json.JSONArray l = new JSONObject(Support.call("test-only/store?kind=payments")).getJSONArray("data");
            int n = 0;
            for (int i = 0; i < l.length(); i++) {
                if (orderId.equals(l.getJSONObject(i).optString("orderId")) && l.getJSONObject(i).getInt("payWay") == 1) n++;
            }
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
