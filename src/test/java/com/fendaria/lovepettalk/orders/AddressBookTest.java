/*
 * Robolectric tests for the delivery-address screens: they add, edit and delete addresses through
 * the list and edit screens, then read back what the backend kept through its test-only store
 * endpoint. The static helpers here are package-visible so MallOrdersTest can reuse them. They
 * pace taps for the app's fast-click check, wait while moving the main looper clock, search view
 * trees by text, and hand a finished screen's result back to its starter. Each test logs in with a
 * mobile of its own, and rowsOf filters stored rows by that mobile, so rows made by other tests
 * are not counted.
 */
package com.fendaria.lovepettalk.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.address.EditReceiveAddressActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Job 39: the address book — add with a city picked, edit, delete, and the input checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressBookTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any test logs in or calls the backend through Support.
        Support.server();
    }

    /** The rows of one kind the stand-in keeps for the user with this mobile (all rows for null). */
    static List<JSONObject> rowsOf(String kind, String mobile) {
        // Checked exceptions are wrapped as RuntimeException so this can be called inside the
        // BooleanSupplier lambdas given to until, which cannot throw checked exceptions.
        try {
            return rowsOfUser(kind, mobile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static List<JSONObject> rowsOfUser(String kind, String mobile) throws Exception {
        // With a null mobile this value is never used, because the filter below keeps every row in
        // that case.
        String userId = "";
        // Every user row is scanned, and the last one whose mobile equals the argument sets
        // userId.
        for (Object u : JSON.parseObject(Support.call("test-only/store?kind=users")).getJSONArray("data")) {
            if (((JSONObject) u).getString("mobile").equals(mobile)) {
                userId = ((JSONObject) u).getString("userId");
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Object a : JSON.parseObject(Support.call("test-only/store?kind=" + kind)).getJSONArray("data")) {
            // A null mobile short-circuits the check and keeps all rows of the kind;
            // MallOrdersTest.payments uses this to count pay requests across users.
            if (mobile == null || userId.equals(((JSONObject) a).getString("userId"))) {
                out.add((JSONObject) a);
            }
        }
        return out;
    }

    static String toast() {
        // getLatestToast is null until a toast has been shown in the test, so an empty string is
        // returned and callers can still use contains() and print it in failure messages.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : Support.texts(t.getView());
    }

    /** Starts the activity the screen asked for, from the intent it started. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded intent, so tests that later need the same
        // intent for returnResult peek it before calling this.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new screen is built from the very intent its starter sent, so it sees the extras
        // that screen put in.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Intent started, Activity finished) {
        // The request is matched through the started intent; the result code and data are read
        // from the finished activity's shadow, as setResult left them.
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Taps at a person's pace. CommonUtil.isFastClick reads System.currentTimeMillis, which stays
     * the wall clock under Robolectric, so a real half second passes first; Support.tap then moves
     * the looper clock on for ButterKnife's debounce.
     */
    static void tap(View view) throws InterruptedException {
        // 520 ms is just over the half second of wall-clock time described above, so back-to-back
        // taps are not dropped as fast clicks.
        Thread.sleep(520);
        Support.tap(view);
    }

    /** Waits while moving the looper clock on, so the screens' delayed posts (500 ms status switch) run. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        Support.waitFor(() -> {
            // Each poll moves the looper clock on by 100 ms, so a post delayed 500 ms runs by
            // about the fifth poll.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits for a text to show in a view tree; the failure names what it showed instead. */
    static void waitText(View root, String text) throws InterruptedException {
        try {
            until(() -> Support.texts(root).contains(text));
        } catch (AssertionError e) {
            // The timeout is rethrown with the whole text of the view tree and the latest toast,
            // so a failure shows what the screen showed instead.
            throw new AssertionError("no \"" + text + "\" in:\n" + Support.texts(root) + "\ntoast: " + toast());
        }
    }

    /**
     * Only attached children are searched, which for a RecyclerView means the rows that are laid
     * out; the first row containing the text wins.
     */
    static View rowOf(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Support.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + Support.texts(rows));
    }

    /**
     * Depth-first in child order, so pickArea treats the first three pickers as province, city and
     * area.
     */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new ArrayList<>();
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static View withText(View root, String text) {
        // contentEquals needs the whole label to match, so a longer text that merely contains the
        // word is not returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** Opens the city picker and picks province, city and area by their positions. */
    static void pickArea(EditReceiveAddressActivity edit, int province, int city, int area) throws Exception {
        // the areas come from the stand-in; until they are in, a tap only says "获取地区信息失败"
        Dialog d = null;
        // At most 20 attempts, each waiting about half a second first, so the areas get roughly
        // ten seconds to arrive before the assertion below fails.
        for (int i = 0; i < 20 && (d == null || !d.isShowing()); i++) {
            tap(edit.tvAddress);
            d = ShadowDialog.getLatestDialog();
        }
        assertTrue(d != null && d.isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> w = wheels(root);
        // NumberPicker.setValue does not notify the listener, which is why the change is reported
        // by hand on the next line.
        w.get(0).setValue(province);
        // a user turning the wheel: its listener refreshes the linked wheels
        shadowOf(w.get(0)).getOnValueChangeListener().onValueChange(w.get(0), 0, province);
        w.get(1).setValue(city);
        shadowOf(w.get(1)).getOnValueChangeListener().onValueChange(w.get(1), 0, city);
        w.get(2).setValue(area);
        tap(withText(root, "确定"));
    }

    static DialogFragment shownDialog(FragmentActivity activity) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local variable; if several
        // dialogs are showing, the last one in the fragment list is kept.
        DialogFragment[] found = new DialogFragment[1];
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void addingAnAddressWithACityPickedIsStoredAndListed() throws Exception {
        String mobile = "13900110001";
        Support.login(mobile);
        ReceiveAddressListActivity list = Robolectric.buildActivity(ReceiveAddressListActivity.class).setup().get();
        // Waiting for the empty-list text first makes sure the first load is done before the add
        // button is tapped.
        waitText(list.getWindow().getDecorView(), "暂无收货地址");

        tap(list.findViewById(R.id.tv_right));
        // Peeked rather than taken, so follow can still take it and returnResult can use it later.
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertTrue(started.getBooleanExtra("isOnly", false));
        EditReceiveAddressActivity edit = follow(list, EditReceiveAddressActivity.class).get();
        assertEquals("新增地址", edit.tvTitle.getText().toString());
        edit.editName.setText("王小花");
        edit.editPhone.setText("13912345678");
        // Positions 0, 1, 0 are expected to give the province, city and area names asserted next,
        // and ids 440100 and 440106 in the stored row.
        pickArea(edit, 0, 1, 0);
        assertEquals("广东省 广州市 天河区", edit.tvAddress.getText().toString());
        edit.editDetailAddress.setText("天河路385号太古汇");
        tap(edit.tvRight);
        // Saving finishes the screen only after the backend answers, so the test waits rather than
        // checking right away.
        until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        List<JSONObject> kept = rowsOf("addresses", mobile);
        assertEquals(1, kept.size());
        JSONObject a = kept.get(0);
        assertEquals("王小花", a.getString("contactName"));
        assertEquals("广州市", a.getString("city"));
        assertEquals("440100", a.getString("cityId"));
        assertEquals("440106", a.getString("areaId"));
        // the first address starts as the default one
        assertEquals("1", a.getString("defaultStatus"));

        // Handing back RESULT_OK makes the list load again; the new row is then awaited instead of
        // read at once.
        returnResult(list, started, edit);
        RecyclerView rows = list.recyclerView;
        waitText(rows, "天河路385号太古汇");
        View row = rowOf(rows, "王小花");
        assertTrue(Support.texts(row).contains("13912345678"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_default).getVisibility());
        Support.shot(list, "orders-39-address-list");
    }

    @Test
    public void editingAndDeletingAnAddressAreStored() throws Exception {
        String mobile = "13900110002";
        UserBean user = Support.login(mobile);
        // Seeded straight through the API as the default address, so the list already has one row
        // when it opens.
        Support.post("pet-user-front/mine/addAddress", "{\"contactName\":\"李四\",\"contactMobile\":\"13900110002\","
                + "\"province\":\"北京市\",\"provinceId\":\"110000\",\"city\":\"北京市\",\"cityId\":\"110100\",\"area\":\"朝阳区\","
                + "\"areaId\":\"110105\",\"extAddress\":\"建国路88号SOHO\",\"defaultStatus\":\"1\"}", user.token);
        ReceiveAddressListActivity list = Robolectric.buildActivity(ReceiveAddressListActivity.class).setup().get();
        waitText(list.getWindow().getDecorView(), "建国路88号SOHO");

        tap(rowOf(list.recyclerView, "李四").findViewById(R.id.iv_edit));
        Intent started = shadowOf(list).peekNextStartedActivity();
        EditReceiveAddressActivity edit = follow(list, EditReceiveAddressActivity.class).get();
        assertEquals("编辑地址", edit.tvTitle.getText().toString());
        // The edit screen joins the three names without spaces, unlike the spaced text the picker
        // writes after a pick.
        assertEquals("北京市北京市朝阳区", edit.tvAddress.getText().toString());
        edit.editName.setText("李四海");
        // Positions 2, 0, 1 should give 上海市 and area 310115; the detail text is not retyped and
        // must survive the edit.
        pickArea(edit, 2, 0, 1);
        tap(edit.tvRight);
        until(edit::isFinishing);
        JSONObject a = rowsOf("addresses", mobile).get(0);
        assertEquals("李四海", a.getString("contactName"));
        assertEquals("上海市", a.getString("province"));
        assertEquals("310115", a.getString("areaId"));
        assertEquals("建国路88号SOHO", a.getString("extAddress"));
        returnResult(list, started, edit);
        waitText(list.recyclerView, "李四海");

        tap(rowOf(list.recyclerView, "李四海").findViewById(R.id.iv_edit));
        // Peeked again because the earlier follow took the previous intent.
        started = shadowOf(list).peekNextStartedActivity();
        EditReceiveAddressActivity again = follow(list, EditReceiveAddressActivity.class).get();
        tap(again.stvDelete);
        DialogFragment ask = shownDialog(again);
        assertEquals("确定要删除该地址吗？", ((TextView) ask.getDialog().findViewById(R.id.tv_content)).getText().toString());
        tap(ask.getDialog().findViewById(R.id.tv_ok));
        until(again::isFinishing);
        assertTrue(rowsOf("addresses", mobile).isEmpty());
        returnResult(list, started, again);
        waitText(list.getWindow().getDecorView(), "暂无收货地址");
    }

    @Test
    public void anAddressWithNoPhoneIsRefusedOnTheScreen() throws Exception {
        String mobile = "13900110003";
        Support.login(mobile);
        // Started directly with isEdit false, so no list screen is involved and there is no result
        // to hand back.
        EditReceiveAddressActivity edit = Robolectric.buildActivity(EditReceiveAddressActivity.class,
                new Intent().putExtra("isEdit", false)).setup().get();
        edit.editName.setText("赵六");
        pickArea(edit, 0, 0, 0);
        edit.editDetailAddress.setText("科技园科苑路8号");
        tap(edit.tvRight);
        // With the phone empty, the empty-phone message comes first; a seven-digit number then
        // gets the format message instead.
        assertTrue(toast(), toast().contains("请输入手机号码"));
        edit.editPhone.setText("1391234");
        tap(edit.tvRight);
        assertTrue(toast(), toast().contains("请输入正确格式的手机号"));
        assertFalse(edit.isFinishing());
        // Both refusals stay on the screen and nothing reaches the backend.
        assertTrue(rowsOf("addresses", mobile).isEmpty());
    }
}
