/*
 * Drives the mall's goods detail page and shopping cart under Robolectric against the backend
 * started once for the class, and checks both what the screens show and what the backend stored.
 * Tests that touch the cart each log in with a different mobile number, so cartOf, which filters
 * by that user's id, reads only that test's rows. Several tests fill the cart by posting addCart
 * directly before they open the cart screen. Screens load asynchronously, so checks made after a
 * load go through until, and taps go through tap so the double-tap filter does not swallow them.
 * cartOf reads the store back through the test-only endpoints to show that a UI action was
 * persisted and not merely drawn.
 */
package com.fendaria.lovepettalk.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingCartActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 32 and 33: a goods page with its spec dialog, and the shopping cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsAndCartTest {

    /**
     * JUnit 4 requires a rule field to be public; the rule object itself comes from
     * Support.settled().
     */
    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test here, because @BeforeClass methods are static and shared by
        // the whole class.
        Support.server();
    }

    /** Waits while moving the looper clock on, so frames and short delayed posts run. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll first moves the paused main looper on by 50 ms, so work that a network answer
        // posted, including short delayed posts, runs before the condition is read again.
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Lets the screens' 500 ms double-tap filter (wall-clock time) pass, then taps. */
    private static void tap(View view) throws InterruptedException {
        // 520 ms leaves a 20 ms margin over the 500 ms filter; idling before the click lets
        // pending UI work land first, and idling after lets the click's own posts run before the
        // caller checks anything.
        Thread.sleep(520);
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // ShadowToast keeps the latest toast shown; with none, the empty string makes assertEquals
        // report a readable mismatch instead of a NullPointerException.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : Support.texts(t.getView());
    }

    /** The cart lines the stand-in stored for a mobile's user, one JSON object a line. */
    private static String cartOf(String mobile) throws Exception {
        // If the mobile occurs more than once in the users store, the last match wins.
        String userId = "";
        for (Object u : JSON.parseObject(Support.call("test-only/store?kind=users")).getJSONArray("data")) {
            if (mobile.equals(((JSONObject) u).getString("mobile"))) {
                userId = ((JSONObject) u).getString("userId");
            }
        }
        StringBuilder out = new StringBuilder();
        // Keeps only this user's rows, each re-serialized by fastjson on its own line, so callers
        // can search for fragments such as "quantity":2 or test line by line with lines().
        for (Object c : JSON.parseObject(Support.call("test-only/store?kind=cart")).getJSONArray("data")) {
            if (userId.equals(((JSONObject) c).getString("userId"))) {
                out.append(JSON.toJSONString(c)).append('\n');
            }
        }
        return out.toString();
    }

    private static ShoppingMallGoodDetailActivity openGoods(String goodsId) throws Exception {
        Intent open = new Intent().putExtra("goodsId", goodsId);
        // setup() takes the activity through create, start and resume, which is when the goods
        // request starts.
        ShoppingMallGoodDetailActivity page = Robolectric.buildActivity(ShoppingMallGoodDetailActivity.class, open).setup().get();
        // The bottom bar is treated as the sign that the goods has loaded; an off-shelf goods
        // keeps it gone, so anOffShelfGoodsCannotBeBought opens its page without this helper.
        until(() -> page.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The option tag with this text inside the spec dialog. */
    private static View option(View root, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // given text, and null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = option(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingSpecAndQuantityAddsToTheCartAndRaisesTheCount() throws Exception {
        String mobile = "13900030011";
        UserBean user = Support.login(mobile);
        ShoppingMallGoodDetailActivity page = openGoods("G2");
        tap(page.findViewById(R.id.tv_add_cart));
        // The spec picker is a plain Dialog, which is why ShadowDialog finds it here, while the
        // delete and phone dialogs are found through shownDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // Picking a spec changes the stock and price shown, so price is read only after the stock
        // text has changed to that spec's value.
        tap(option(root, "6kg"));
        TextView stock = root.findViewById(R.id.tv_stock);
        until(() -> "库存：12".equals(stock.getText().toString()));
        assertEquals("668.00", ((TextView) root.findViewById(R.id.tv_price)).getText().toString());
        // One tap on plus raises the quantity from 1 to 2.
        tap(root.findViewById(R.id.iv_add));
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_count)).getText().toString());
        Support.shot(root, "mall-32-spec-dialog");
        tap(root.findViewById(R.id.stv_confirm));
        TextView badge = page.findViewById(R.id.stv_cart_num);
        // The badge on the page must show 2, the quantity just chosen, after the add request
        // answers.
        until(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        assertFalse(dialog.isShowing());
        assertEquals("成功加入购物车", toast().trim());
        String cart = cartOf(mobile);
        // The stored row must carry GI22, the item for the chosen spec, with quantity 2; the
        // message argument prints the stored rows when the check fails.
        assertTrue(cart, cart.contains("\"goodsItemId\":\"GI22\"") && cart.contains("\"quantity\":2"));
        Support.shot(page, "mall-32-goods");
    }

    @Test
    public void addingWithNoSpecChosenIsRefused() throws Exception {
        String mobile = "13900030012";
        UserBean user = Support.login(mobile);
        ShoppingMallGoodDetailActivity page = openGoods("G2");
        tap(page.findViewById(R.id.tv_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms straight away, with no spec picked.
        tap(dialog.getWindow().getDecorView().findViewById(R.id.stv_confirm));
        assertEquals("请选择商品规格", toast().trim());
        // Gives any request a second of looper time, so an empty cart shows that nothing was
        // stored, not that the answer had yet to arrive.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", cartOf(mobile));
    }

    @Test
    public void theCartShowsItsGoodsAndStoresQuantityAndDelete() throws Exception {
        String mobile = "13900030013";
        UserBean user = Support.login(mobile);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G4\",\"specList\":[\"标准版\"],\"quantity\":1}", user.token);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);
        until(() -> Support.texts(rows).contains("冻干鸡肉粒") && Support.texts(rows).contains("小佩智能饮水机"));
        TextView total = cart.findViewById(R.id.tv_pay_money);
        // Both goods are ticked at quantity 1; with the next step this gives 冻干鸡肉粒 at 39.00 and
        // 小佩智能饮水机 at 199.00 (238.00 − 39.00).
        assertEquals("238.00", total.getText().toString());
        Support.shot(cart, "mall-33-cart");

        // Rows are looked up by name each time, because a refresh can rebind the list and move
        // rows.
        View dried = rowOf(rows, "冻干鸡肉粒");
        tap(dried.findViewById(R.id.iv_add));
        until(() -> "2".equals(((TextView) rowOf(rows, "冻干鸡肉粒").findViewById(R.id.tv_count)).getText().toString()));
        // 238.00 plus 39.00 for the second unit gives 277.00.
        assertEquals("277.00", total.getText().toString());
        assertTrue(cartOf(mobile).lines().anyMatch(l -> l.contains("GI31") && l.contains("\"quantity\":2")));

        // A long press asks before deleting, through a DialogFragment rather than a plain Dialog,
        // hence shownDialog.
        rowOf(rows, "小佩智能饮水机").findViewById(R.id.rl_all).performLongClick();
        DialogFragment ask = shownDialog(cart);
        assertEquals("确定要删除该商品吗？", ((TextView) ask.getDialog().findViewById(R.id.tv_content)).getText().toString());
        tap(ask.getDialog().findViewById(R.id.tv_ok));
        until(() -> !Support.texts(rows).contains("小佩智能饮水机"));
        assertFalse(cartOf(mobile).contains("GI41"));
        // Only 冻干鸡肉粒 at quantity 2 remains: 2 × 39.00 = 78.00.
        assertEquals("78.00", total.getText().toString());
    }

    @Test
    public void settlingOpensTheOrderConfirmationWithTheSelectedItems() throws Exception {
        String mobile = "13900030014";
        UserBean user = Support.login(mobile);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G5\",\"specList\":[\"30袋\"],\"quantity\":1}", user.token);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);
        until(() -> Support.texts(rows).contains("猫咪益生菌"));
        // Unticking one item is stored, and settling takes only the ticked one.
        tap(rowOf(rows, "猫咪益生菌").findViewById(R.id.iv_check));
        TextView settle = cart.findViewById(R.id.stv_settle);
        // The settle label counts ticked goods, and one of the two is still ticked.
        until(() -> "去结算(1)".equals(settle.getText().toString()));
        // Unticking is persisted as selected 0 on the stored row.
        assertTrue(cartOf(mobile).lines().anyMatch(l -> l.contains("GI51") && l.contains("\"selected\":0")));
        tap(settle);
        // Waits until the next activity has been recorded, since settling does not start it within
        // the tap.
        until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(BuyMallOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the ticked item id GI31 is passed on, and GI51 is left out.
        assertEquals(List.of("GI31"), next.getSerializableExtra("goodsItemIdList"));
    }

    @Test
    public void anOffShelfGoodsCannotBeBought() throws Exception {
        Intent open = new Intent().putExtra("goodsId", "G7");
        ShoppingMallGoodDetailActivity page = Robolectric.buildActivity(ShoppingMallGoodDetailActivity.class, open).setup().get();
        TextView none = page.findViewById(R.id.stv_none);
        // Waits for the off-shelf marker instead of the bottom bar, which this page keeps hidden.
        until(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("已下架", none.getText().toString());
        // With ll_bottom gone, neither add-to-cart nor buy can be tapped.
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void customerServiceShowsThePhoneAndDialsIt() throws Exception {
        ShoppingMallGoodDetailActivity page = openGoods("G3");
        tap(page.findViewById(R.id.tv_customer_service));
        DialogFragment phone = shownDialog(page);
        TextView number = phone.getDialog().findViewById(R.id.phone);
        assertEquals("400-000-0000", number.getText().toString());
        Support.shot(phone.getDialog().getWindow().getDecorView(), "mall-32-phone");
        // CALL_PHONE is granted before the tap; the test then expects an ACTION_DIAL intent
        // carrying the shown number as a tel: URI.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(number);
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void clearingInvalidGoodsIsStored() throws Exception {
        String mobile = "13900030015";
        UserBean user = Support.login(mobile);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        // G7 went off the shelf after it was put in the cart.
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G7\",\"specList\":[\"300ml\"],\"quantity\":1}", user.token);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View invalid = cart.findViewById(R.id.ll_invalid);
        RecyclerView invalidRows = cart.findViewById(R.id.rv_invalid_goods);
        // Invalid goods are listed in rv_invalid_goods, apart from rv_cart, under the ll_invalid
        // section.
        until(() -> Support.texts(invalidRows).contains("宠物除臭喷雾"));
        assertTrue(Support.texts(invalidRows).contains("此商品已不能购买"));
        assertEquals(View.VISIBLE, invalid.getVisibility());
        Support.shot(cart, "mall-33-cart-invalid");
        // The invalid goods do not count toward the total, which is G3's 39.00 alone.
        assertEquals("39.00", ((TextView) cart.findViewById(R.id.tv_pay_money)).getText().toString());
        tap(cart.findViewById(R.id.tv_clear_goods));
        // The whole invalid section is hidden once the clear request has answered.
        until(() -> invalid.getVisibility() == View.GONE);
        assertEquals("清空成功", toast().trim());
        assertFalse(Support.texts(invalidRows).contains("宠物除臭喷雾"));
        String left = cartOf(mobile);
        // Only the off-shelf item leaves the store, and the on-shelf GI31 stays.
        assertFalse(left.contains("GI71"));
        assertTrue(left.contains("GI31"));
    }

    @Test
    public void goodsOfTwoSuppliersAreSettledOneSupplierAtATime() throws Exception {
        UserBean user = Support.login("13900030016");
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G1\",\"specList\":[\"2kg\"],\"quantity\":1}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);
        // Waits for both supplier headers; the tip_supplier notice shows when the cart holds goods
        // of two suppliers.
        until(() -> Support.texts(rows).contains("爱宠自营") && Support.texts(rows).contains("宠物生活馆"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tip_supplier).getVisibility());
        // Both goods start ticked, so the label reads 2 even though only one supplier's goods will
        // be settled.
        assertEquals("去结算(2)", ((TextView) cart.findViewById(R.id.stv_settle)).getText().toString());
        tap(cart.findViewById(R.id.stv_settle));
        until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // The newest goods' supplier (宠物生活馆, 冻干鸡肉粒) is listed first and settled alone.
        assertEquals(List.of("GI31"), shadowOf(cart).getNextStartedActivity().getSerializableExtra("goodsItemIdList"));
    }

    @Test
    public void aLoggedInShareCarriesTheUsersPromoterKey() throws Exception {
        Support.login("13900030017");
        ShoppingMallGoodDetailActivity page = openGoods("G1");
        // Share opens a plain Dialog, read back through ShadowDialog.
        tap(page.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.tv_copy_link));
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is WEB_ROOT_URL plus shopgood/ and the goods id, with the logged-in
        // user's promoter key as a query parameter.
        assertEquals(Constant.WEB_ROOT_URL + "shopgood/G1?promoterKey=PK030017", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSupplierCheckboxTicksAndClearsOnlyThatSuppliersGoods() throws Exception {
        String mobile = "13900030018";
        UserBean user = Support.login(mobile);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G5\",\"specList\":[\"30袋\"],\"quantity\":1}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":1}", user.token);
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G4\",\"specList\":[\"标准版\"],\"quantity\":1}", user.token);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);
        until(() -> Support.texts(rows).contains("宠物生活馆") && Support.texts(rows).contains("小佩智能饮水机"));
        TextView settle = cart.findViewById(R.id.stv_settle);
        // one of 宠物生活馆's two goods unticked; 爱宠自营's 猫咪益生菌 stays ticked
        tap(rowOf(rows, "小佩智能饮水机").findViewById(R.id.iv_check));
        // After 小佩智能饮水机 is unticked, 2 of the 3 goods stay ticked: 猫咪益生菌 and 冻干鸡肉粒.
        until(() -> "去结算(2)".equals(settle.getText().toString()));

        // With 宠物生活馆 partly ticked, its header checkbox ticks all of that supplier's goods, which
        // raises the count from 2 to 3.
        tap(supplierCheckOf(rows, "宠物生活馆"));
        until(() -> "去结算(3)".equals(settle.getText().toString()));
        assertEquals(R.mipmap.icon_checked, shadowOf(((ImageView) rowOf(rows, "小佩智能饮水机").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_checked, shadowOf(((ImageView) rowOf(rows, "冻干鸡肉粒").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        String stored = cartOf(mobile);
        // Every stored row now has selected 1, and the message lists the rows if one does not.
        assertTrue(stored, stored.lines().allMatch(l -> l.contains("\"selected\":1")));

        // A second tap on the fully ticked supplier clears only that supplier's goods.
        tap(supplierCheckOf(rows, "宠物生活馆"));
        until(() -> "去结算(1)".equals(settle.getText().toString()));
        // Only 猫咪益生菌 stays ticked, so the total is its 68.00.
        assertEquals("68.00", ((TextView) cart.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals(R.mipmap.icon_uncheked, shadowOf(((ImageView) rowOf(rows, "小佩智能饮水机").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_uncheked, shadowOf(((ImageView) rowOf(rows, "冻干鸡肉粒").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        String cleared = cartOf(mobile);
        assertTrue(cleared, cleared.lines().anyMatch(l -> l.contains("GI31") && l.contains("\"selected\":0")));
        assertTrue(cleared, cleared.lines().anyMatch(l -> l.contains("GI41") && l.contains("\"selected\":0")));
        assertTrue(cleared, cleared.lines().anyMatch(l -> l.contains("GI51") && l.contains("\"selected\":1")));
    }

    /** The checkbox on the header row of this supplier. */
    private static View supplierCheckOf(RecyclerView rows, String supplier) {
        // Only children attached to the RecyclerView are searched, so the header must be laid out
        // to be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_good_name_supplier);
            if (title != null && supplier.equals(title.getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.iv_check_supplier);
            }
        }
        // Throws an AssertionError that names the supplier, so a missing header fails with a clear
        // message instead of a null view.
        throw new AssertionError("no supplier " + supplier);
    }

    private static View rowOf(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a tv_good_name view are skipped by the null check.
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_good_name);
            if (title != null && name.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static DialogFragment shownDialog(FragmentActivity cart) throws InterruptedException {
        // A one-element array lets the lambda pass its find back out, since a lambda cannot assign
        // a local variable.
        DialogFragment[] found = new DialogFragment[1];
        until(() -> {
            for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose dialog exists counts, and with several the last one in the
                // fragment manager's order is kept.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
