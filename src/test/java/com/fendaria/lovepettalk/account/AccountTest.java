/*
 * Drives the Mine tab, the profile editor, the settings screen and the account-cancellation flow
 * under Robolectric, against a backend started once for the class. Most tests first call login
 * with their own mobile, which runs the SMS-code exchange over HTTP and puts the returned user
 * into PetUserApp, so activities built afterwards see a logged-in user. Screens are chained by
 * next, which takes the intent the previous activity started and builds the target activity from
 * it. tap spaces clicks by wall-clock time so the app's click guard lets them through. storedUser
 * reads the backend's record back, so a test can compare what a screen shows with what was saved.
 */
package com.fendaria.lovepettalk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendaria.lib.imagepicker.ImageGridActivity;
import com.fendaria.lib.imagepicker.ImagePicker;
import com.fendaria.lib.imagepicker.bean.ImageItem;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.login.WeChatLoginTest;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.AboutActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.CancellationActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.CancellationConfirmActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.CancellationFailActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.CancellationSuccessActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.EditInfoActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.FeedBackActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.PersonalNameEditActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.SettingActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.SystemPermissionActivity;
import com.fendaria.lovepettalk.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Job 9: the profile (nickname, sex, birthday, area, avatar), the settings' rows (feedback, about,
 * agreements, system permissions, cache, WeChat), logging out, and cancelling the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * JUnit applies the rule from Support.settled around every test method in this class.
     */
    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once, before any test runs, because login, storedUser and the direct posts all
        // reach it over HTTP.
        Support.server();
    }

    /** Logs MOBILE in at the stand-in and saves the user as SendSmsActivity does (Gson reads "mobile" into userPhone). */
    private static UserBean login(String mobile) throws Exception {
        // Asks the backend to send a login code to this mobile; the answer is ignored, only the
        // side effect matters.
        Support.post("pet-user-front/login/userCenter/sendSms", "{\"mobile\":\"" + mobile + "\",\"sendType\":\"1\"}", null);
        // The code is read back through the backend's test-only endpoint instead of from a
        // message; its "data" member is the code string itself.
        String code = data(Support.call("test-only/sms?mobile=" + mobile)).getAsString();
        // Posts the mobile and the code to the login endpoint; the payload of the answer is the
        // user JSON that Gson maps into UserBean.
        String answer = Support.post("pet-user-front/login/userCenter/doLogin",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}", null);
        UserBean user = new Gson().fromJson(data(answer), UserBean.class);
        // Both the user and the login flag go into PetUserApp before any activity is built, so
        // every screen created afterwards starts from the logged-in state.
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);
        return user;
    }

    /**
     * Every backend answer is an envelope whose payload sits under "data"; Gson's get returns null
     * when that member is absent.
     */
    private static com.google.gson.JsonElement data(String envelope) {
        return JsonParser.parseString(envelope).getAsJsonObject().get("data");
    }

    /** The stand-in's stored user with this mobile. */
    private static JsonObject storedUser(String mobile) {
        // The checked exception from Support.call becomes an AssertionError, so callers need no
        // throws clause and a failed call still fails the test.
        String users;
        try {
            users = Support.call("test-only/store?kind=users");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Scans the whole user list in order; the first record whose "mobile" equals the argument
        // is returned, and a missing mobile fails with that mobile in the message.
        for (com.google.gson.JsonElement u : data(users).getAsJsonArray()) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    /** The main screen on its Mine tab. */
    private static MainActivity mine() throws InterruptedException {
        // setup runs the full lifecycle, so each call returns a new, resumed MainActivity with no
        // state carried over from an earlier one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        // The tap goes through this class's throttled tap, so it counts toward the spacing of the
        // next tap.
        tap(main.findViewById(R.id.index_mineText));
        return main;
    }

    /**
     * Wall-clock time of the latest tap; zero before the first one, so the first tap never sleeps.
     * MineMenuTest also taps through this class and shares the same spacing.
     */
    private static long lastTap;

    /**
     * Support.tap after at least 600 ms of wall-clock time since the previous tap: CommonUtil.isFastClick
     * reads System.currentTimeMillis, which Robolectric's clock does not move.
     */
    static void tap(View view) throws InterruptedException {
        // For example, with the last tap at 10000 ms and the clock at 10250 ms the wait is 350 ms,
        // so the next tap lands 600 ms after the previous one; a zero or negative wait skips the
        // sleep.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        Support.tap(view);
        // Recorded after the tap returns, so time spent inside Support.tap already counts toward
        // the next gap.
        lastTap = System.currentTimeMillis();
    }

    /** Starts the activity the last one started, with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be taken only once; if nothing was started it returns null and the next
        // line fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names before building fails the test right away when the tap opened some
        // other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands the new activity every extra the tapped screen put
        // into it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * EditText extends TextView, so the same cast reads both labels and input fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameEditIsStoredAndMineShowsIt() throws Exception {
        login("13900000151");
        MainActivity main = mine();
        // On the Mine tab the name label opens the profile editor.
        tap(main.findViewById(R.id.tv_name));
        EditInfoActivity info = next(main, EditInfoActivity.class);
        // A non-empty nickname means the profile has loaded, so the nickname row can be tapped
        // with real data behind it.
        Support.waitFor(() -> !text(info, R.id.tv_nick_name).isEmpty());

        tap(info.findViewById(R.id.tv_nick_name));
        // The nickname editor is started for a result, so its intent comes from the for-result
        // queue; the same intent is reused when the result is passed back.
        Intent forName = shadowOf(info).getNextStartedActivityForResult().intent;
        PersonalNameEditActivity edit = Robolectric.buildActivity(PersonalNameEditActivity.class, forName).setup().get();
        ((EditText) edit.findViewById(R.id.edit_nick)).setText("豆豆妈");
        tap(edit.findViewById(R.id.tv_finish));
        // The editor finishes only once the save has gone through, so the stored record can be
        // checked right after.
        Support.waitFor(edit::isFinishing);
        assertEquals("豆豆妈", storedUser("13900000151").get("nickName").getAsString());

        // Robolectric does not route results between separately built activities, so the editor's
        // result intent is handed to the profile screen by hand, keyed by the request intent.
        shadowOf(info).receiveResult(forName, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("豆豆妈", text(info, R.id.tv_nick_name));
        // A fresh Mine screen has to load the profile again, and it shows the new name once that
        // request has answered.
        MainActivity again = mine();
        Support.waitFor(() -> "豆豆妈".equals(text(again, R.id.tv_name)));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        login("13900000152");
        PersonalNameEditActivity edit = Robolectric.buildActivity(PersonalNameEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_nick)).setText("   ");
        tap(edit.findViewById(R.id.tv_finish));
        assertEquals("请输入用户昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("宠友0152", storedUser("13900000152").get("nickName").getAsString());
    }

    @Test
    public void sexBirthdayAndAreaAreStored() throws Exception {
        login("13900000153");
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        tap(info.findViewById(R.id.tv_sex));
        // The second option of the sex dialog; the label switches and the backend stores gender 2.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_two));
        Support.waitFor(() -> "女".equals(text(info, R.id.tv_sex)));
        assertEquals(2, storedUser("13900000153").get("gender").getAsInt());

        tap(info.findViewById(R.id.tv_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Year, month and day are set on the first three wheels in that order; the screen and the
        // backend both show them as a zero-padded year-month-day string.
        int[] date = {2001, 3, 9};
        // The wheels are found by searching the dialog's content rather than by id; wheelsOf
        // returns the parent that holds them side by side.
        ViewGroup wheels = wheelsOf(picker.findViewById(android.R.id.content));
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(date[i]);
        }
        // The confirm button is located by its label text, searched under the dialog's content
        // view.
        tap(find(picker.findViewById(android.R.id.content), "确认"));
        Support.waitFor(() -> "2001-03-09".equals(text(info, R.id.tv_birthday)));
        assertEquals("2001-03-09", storedUser("13900000153").get("birthday").getAsString());

        tap(info.findViewById(R.id.tv_area));
        Dialog areas = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheelsOf(areas.findViewById(android.R.id.content)).getChildAt(1)).setValue(1);
        tap(find(areas.findViewById(android.R.id.content), "确定"));
        Support.waitFor(() -> "广东省广州市天河区".equals(text(info, R.id.tv_area)));
        assertEquals("440106", storedUser("13900000153").getAsJsonObject("userArea").get("areaId").getAsString());
        // Saves a screenshot of the filled profile screen under this name.
        Support.shot(info, "account-edit-info");
    }

    @Test
    public void avatarIsUploadedAndStored() throws Exception {
        login("13900000159");
        EditInfoActivity info = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Storage permissions are granted before the head is tapped, so the tap goes on to the
        // photo dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.niv_head));
        // The photo dialog is a fragment; it is found among the fragment manager's fragments, and
        // its Dialog exists only after the fragment has been shown, which is why the next line
        // waits.
        PhotoDialog photos = (PhotoDialog) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhotoDialog).findFirst().get();
        Support.waitFor(() -> photos.getDialog() != null);
        tap(photos.getDialog().findViewById(R.id.tv_callery));
        // The gallery option starts the image grid for a result; only that intent is checked, and
        // the grid activity itself is never built.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());

        // A real 64 by 64 PNG filled with red is written to the cache directory, so the upload
        // reads a genuine image file.
        File picture = new File(info.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture.getAbsolutePath()));
        // The grid's answer is delivered by hand, with ImagePicker's result code and a list
        // holding one item for the file's path.
        shadowOf(info).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // Once the upload finishes the user's head URL points at the upload path; that same URL
        // must then be in the backend's record.
        Support.waitFor(() -> PetUserApp.getUserBean().headImageUrl.contains("upload-api/files/"));
        assertEquals(PetUserApp.getUserBean().headImageUrl, storedUser("13900000159").get("headImageUrl").getAsString());
    }

    /** The row of wheels in the picker's dialog. */
    private static ViewGroup wheelsOf(View root) {
        // Depth-first search that returns the parent of the first NumberPicker it meets, taking
        // children in index order; it returns null when no NumberPicker lies under root.
        if (root instanceof NumberPicker) {
            return (ViewGroup) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewGroup found = wheelsOf(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view showing TEXT under ROOT. */
    private static View find(View root, String text) {
        // Depth-first search in child order for a TextView whose whole text equals the given text;
        // returns the first match or null, and partial matches never count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutFromSettingsReturnsMineToLoggedOut() throws Exception {
        login("13900000154");
        MainActivity main = mine();
        tap(main.findViewById(R.id.iv_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        // The mobile's last four digits appear only after the settings screen has loaded the user,
        // so waiting for them means the screen is ready.
        Support.waitFor(() -> text(setting, R.id.tv_mobile).endsWith("0154"));
        assertEquals("退出登录", text(setting, R.id.tv_login_out));

        tap(setting.findViewById(R.id.tv_login_out));
        // The dialog's OK logs out at once: right after the tap the login flag is false, the token
        // is empty and the login screen has been started.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(PetUserApp.isLogin());
        assertEquals("", PetUserApp.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // A new Mine screen built after logout shows the login/register prompt and hides the name.
        MainActivity after = mine();
        Support.waitFor(() -> after.findViewById(R.id.tv_login_register).isShown());
        assertFalse(after.findViewById(R.id.tv_name).isShown());
    }

    @Test
    public void settingsOpenFeedbackAboutAgreementsAndPermissions() throws Exception {
        login("13900000157");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.ll_feedback));
        FeedBackActivity feedback = next(setting, FeedBackActivity.class);
        // Submitting with no text only raises the prompt toast; the same screen is then filled in
        // and submitted again.
        tap(feedback.findViewById(R.id.commitTV));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.contentEt)).setText("希望增加夜间问诊");
        // The counter shows typed length over 300; the typed text has 8 characters, hence "8/300".
        assertEquals("8/300", text(feedback, R.id.et_limit));
        tap(feedback.findViewById(R.id.commitTV));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        tap(setting.findViewById(R.id.ll_about));
        AboutActivity about = next(setting, AboutActivity.class);
        // The about screen fills its record-number label asynchronously, so the test waits for the
        // full text.
        Support.waitFor(() -> "APP备案号：粤ICP备00000000号-2A".equals(text(about, R.id.IpcTv)));
        // Even with CALL_PHONE granted, the phone row must start ACTION_DIAL with a tel: URI,
        // which shows the dialler instead of placing the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.tv_phone_num));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        tap(setting.findViewById(R.id.ll_userYinsi));
        // The privacy row opens the generic web screen, passing the page URL and the title as
        // extras.
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constant.URL_H5_ACCOUNT_YINSI, page.getStringExtra("web_url"));
        assertEquals("隐私政策", page.getStringExtra("web_title"));

        tap(setting.findViewById(R.id.ll_userPermission));
        // This start is recorded on the application's shadow rather than on the settings
        // activity's, so the intent is read from there and used to build the permissions screen.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SystemPermissionActivity permissions = Robolectric.buildActivity(SystemPermissionActivity.class, route).setup().get();
        tap(permissions.findViewById(R.id.cameraPer));
        // The camera row sends the user to the system's app-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // No login here. The file is exactly 300 × 1024 bytes in a subfolder of the cache, and the
        // screen reports it as 300.00KB, so one KB on that label is 1024 bytes.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/picture.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300 * 1024]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("300.00KB", text(setting, R.id.tv_clean));

        tap(setting.findViewById(R.id.ll_clean));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // One second of main-looper time lets the work queued by the confirm run before the file
        // and the label are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(cached.exists());
        // After clearing, the size is shown in MB as zero.
        assertEquals("0.00MB", text(setting, R.id.tv_clean));
        // A second tap on the now empty cache only shows the toast saying it is already cleared.
        tap(setting.findViewById(R.id.ll_clean));
        assertEquals("当前缓存已经清理了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatBindAndUnbindAreStored() throws Exception {
        login("13900000158");
        // A package with WeChat's package name and a signature is registered with the package
        // manager, so the app finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ActivityController<SettingActivity> ctl = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = ctl.get();
        // Waits for the unbound label and for Support.quiet, so the bind tap starts from a screen
        // that has finished loading.
        Support.waitFor(() -> "绑定微信".equals(text(setting, R.id.tv_wechat)) && Support.quiet());

        tap(setting.findViewById(R.id.ll_wechat));
        // The settings screen is paused and stopped as it would be while WeChat is in front, the
        // WeChat callback activity is built with a code and the bind state, and then settings is
        // restarted and resumed.
        ctl.pause().stop();
        Robolectric.buildActivity(WXEntryActivity.class, WeChatLoginTest.fromWeChat("code-158", "wechat_sdk_bind")).setup();
        ctl.restart().resume();
        // Two seconds of looper time let the bind request and the label update run before waiting
        // on them.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Support.waitFor(() -> "微信用户".equals(text(setting, R.id.tv_wechat)) && Support.quiet());
        // The backend now stores the WeChat nickname for this user.
        assertEquals("微信用户", storedUser("13900000158").get("wxNickName").getAsString());

        tap(setting.findViewById(R.id.ll_wechat));
        // Tapping the row while bound asks for confirmation; OK unbinds, the label returns to the
        // unbound text and the stored user no longer has an openId.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Support.waitFor(() -> "绑定微信".equals(text(setting, R.id.tv_wechat)));
        assertFalse(storedUser("13900000158").has("openId"));
    }

    /** From the settings' cancellation row through the notice to the confirm tap. */
    private static CancellationConfirmActivity confirmCancellation() throws InterruptedException {
        // Builds a fresh settings screen; callers must have logged in first, since the
        // cancellation runs for the current user.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.ll_cancellation));
        CancellationActivity notice = next(setting, CancellationActivity.class);
        // Applying before the notice's box is ticked only raises a toast and starts nothing, so
        // next below reads the start made after ticking.
        tap(notice.findViewById(R.id.stv_apply));
        assertEquals("请先阅读并勾选注销须知", ShadowToast.getTextOfLatestToast());
        tap(notice.findViewById(R.id.check_box));
        tap(notice.findViewById(R.id.stv_apply));
        CancellationConfirmActivity confirm = next(notice, CancellationConfirmActivity.class);
        // Returns right after the go-on tap; the cancellation request it sends answers later, so
        // callers wait for the next started activity.
        tap(confirm.findViewById(R.id.stv_go_on));
        return confirm;
    }

    @Test
    public void cancellingTheAccountSucceeds() throws Exception {
        login("13900000155");
        CancellationConfirmActivity confirm = confirmCancellation();
        // peekNextStartedActivity leaves the intent queued, so next can still take it.
        Support.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        CancellationSuccessActivity done = next(confirm, CancellationSuccessActivity.class);
        // The success screen names the cancelled mobile, the backend marks the user cancelled and
        // the app is logged out.
        assertEquals("申请注销账号：13900000155", text(done, R.id.tv_account));
        assertEquals("cancelled", storedUser("13900000155").get("status").getAsString());
        assertFalse(PetUserApp.isLogin());
    }

    @Test
    public void cancellingWithAnUnfinishedOrderFails() throws Exception {
        UserBean user = login("13900000156");
        // An address is created through the API first, because the order below needs its id.
        String address = data(Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"李四\",\"contactMobile\":\"13900000156\","
                + "\"provinceId\":\"440000\",\"province\":\"广东省\",\"cityId\":\"440300\",\"city\":\"深圳市\",\"areaId\":\"440305\","
                + "\"area\":\"南山区\",\"extAddress\":\"科苑路1号\",\"defaultStatus\":\"1\"}", user.token))
                .getAsJsonObject().get("addressId").getAsString();
        // A buy-now order for one unit of goods item GI11, sent to that address; its id is kept to
        // mark it paid.
        String order = data(Support.post("pet-mall-front/mall/order/buyNowOrder", "{\"goodsId\":\"G1\",\"goodsItemId\":\"GI11\","
                + "\"quantity\":1,\"addressId\":\"" + address + "\"}", user.token)).getAsJsonObject().get("orderId").getAsString();
        // Marking the order paid through the test-only endpoint leaves it unfinished, which blocks
        // cancellation.
        Support.call("test-only/markPaid?orderId=" + order);

        CancellationConfirmActivity confirm = confirmCancellation();
        Support.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The fail screen explains the reason and mentions unfinished orders, while the backend
        // keeps the user active and the app stays logged in.
        CancellationFailActivity failed = next(confirm, CancellationFailActivity.class);
        assertEquals("暂时无法注销", text(failed, R.id.tv_reason));
        assertTrue(text(failed, R.id.tv_solution).contains("未完成的订单"));
        assertEquals("active", storedUser("13900000156").get("status").getAsString());
        assertTrue(PetUserApp.isLogin());
    }
}
