/*
 * Drives the mall tab, the category list, the hot-sale list and goods lists by category, keyword
 * or brand filter under Robolectric against the backend started once for the class. Most tests
 * open a screen, wait through until for its asynchronous load, then tap and check which activity
 * and extras were asked for. Started screens are not run on their own; their intents are taken
 * from the shadow's queue, and the keyword test builds the next activities from those intents by
 * hand. names reads a goods list back in adapter order, so ordering and filtering can be compared
 * as plain lists.
 */
package com.fendaria.lovepettalk.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.mvp.ui.mall.CategoryListActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallHotSaleActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 30 and 31: the mall tab, the category list, and goods lists by category or keyword. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallBrowseTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once, before any test of the class.
        Support.server();
    }

    /** Lets the screens' 500 ms double-tap filter (wall-clock time) pass, then taps. */
    private static void tap(View view) throws InterruptedException {
        // 20 ms over the 500 ms filter; unlike the cart tests' tap there is no idle after the
        // click, and callers either read the started intent straight away or wait through until.
        Thread.sleep(520);
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /**
     * Waits for the condition while moving the main looper's clock on a little each round, so
     * frames (layout of refreshed lists) and short delayed posts run as on a device.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Goods names a goods list shows, in adapter order; views still animating out are left aside. */
    private static List<String> names(RecyclerView list) {
        // The array is sized by the adapter's item count, or 0 without an adapter, so each
        // laid-out row lands at its adapter position and the names come out in adapter order, not
        // screen-child order.
        String[] byPosition = new String[list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()];
        for (int i = 0; i < list.getChildCount(); i++) {
            // getChildAdapterPosition returns -1 for a view that is being removed, which fails
            // position >= 0, so that view is left out.
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && position >= 0 && position < byPosition.length) {
                byPosition[position] = name.getText().toString();
            }
        }
        List<String> out = new ArrayList<>();
        // Positions with no attached row stay null and are dropped; with an adapter of 5 and rows
        // 0 to 2 on screen, three names come back.
        for (String name : byPosition) {
            if (name != null) {
                out.add(name);
            }
        }
        return out;
    }

    private static Intent started(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next one
        // started, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void mallTabShowsGoodsCategoriesAndCartCount() throws Exception {
        UserBean user = Support.login("13900030001");
        // Two units of G3 give the cart badge a known count to show.
        Support.post("pet-mall-front/mall/cart/addCart", "{\"goodsId\":\"G3\",\"specList\":[\"100g\"],\"quantity\":2}", user.token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hides the guide overlay so it does not cover the screen being tapped and captured.
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        main.findViewById(R.id.index_msgText).performClick();
        // Waits for a known goods name anywhere in the window as the sign that the mall tab has
        // loaded.
        until(() -> Support.texts(main.getWindow().getDecorView()).contains("冻干鸡肉粒"));
        RecyclerView goods = main.findViewById(R.id.recycle_view);
        until(() -> names(goods).size() >= 6);
        assertTrue(names(goods).containsAll(List.of("皇家室内成猫粮", "渴望六种鱼全犬粮", "小佩智能饮水机")));
        TextView badge = main.findViewById(R.id.stv_cart_num);
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        Support.shot(main, "mall-30-home");

        RecyclerView icons = main.findViewById(R.id.rv_jingang);
        List<VajraBean> entries = ((BaseQuickAdapter<VajraBean, ?>) icons.getAdapter()).getData();
        // Four icons, the last one with category id "0", the all-categories entry.
        assertEquals(4, entries.size());
        assertEquals("主粮", entries.get(0).getCategoryName());
        assertEquals("0", entries.get(3).getCategoryId());
        // The "all categories" icon goes through the ARouter route, the others to that category.
        tap(icons.getChildAt(3).findViewById(R.id.img_view));
        // The intent is taken right after each tap, so the first icon's intent is out of the queue
        // before the second tap.
        assertEquals(CategoryListActivity.class.getName(), started(main).getComponent().getClassName());
        tap(icons.getChildAt(1).findViewById(R.id.img_view));
        Intent list = started(main);
        assertEquals(ShoppingMallGoodListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("C2", list.getStringExtra("categoryLevelOne"));
        // A goods tile opens its detail page.
        tap(goods.getChildAt(0));
        Intent detail = started(main);
        assertEquals(ShoppingMallGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("goodsId").isEmpty());
    }

    @Test
    public void categoryListShowsEveryCategoryAndOpensOne() throws Exception {
        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Five categories are expected; the third opens C3, with its name passed as the keyword.
        until(() -> list.getChildCount() == 5);
        Support.shot(page, "mall-31-categories");
        tap(list.getChildAt(2));
        Intent next = started(page);
        assertEquals(ShoppingMallGoodListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C3", next.getStringExtra("categoryLevelOne"));
        assertEquals("日用品", next.getStringExtra("keyword"));
    }

    @Test
    public void aCategoryListsOnlyItsGoodsAndSortsByPrice() throws Exception {
        Intent open = new Intent().putExtra("keyword", "主粮").putExtra("from", 1).putExtra("categoryLevelOne", "C1")
                .putExtra("categoryLevelTwo", "").putExtra("brandId", "");
        ShoppingMallGoodListActivity page = Robolectric.buildActivity(ShoppingMallGoodListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        until(() -> names(list).size() == 2);
        assertEquals("主粮", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The default order is already ascending, so wait for the answer too: a late ascending
        // answer would replace the descending one.
        int[] answers = {0};
        // onChanged counts whole-list change notifications, which shows that an answer to the sort
        // request has arrived.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        tap(page.findViewById(R.id.tv_price));
        // The first price tap asks for ascending order, the same as the default, so names alone
        // would match at once; answers > 0 also waits for the reload.
        until(() -> answers[0] > 0 && names(list).equals(List.of("皇家室内成猫粮", "渴望六种鱼全犬粮")));
        tap(page.findViewById(R.id.tv_price));
        // The second tap flips the order to descending.
        until(() -> names(list).equals(List.of("渴望六种鱼全犬粮", "皇家室内成猫粮")));
        Support.shot(page, "mall-31-category-goods");
    }

    @Test
    public void aKeywordSearchFromTheMallListsMatchingGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        main.findViewById(R.id.index_msgText).performClick();
        until(() -> Support.texts(main.getWindow().getDecorView()).contains("冻干鸡肉粒"));
        tap(main.findViewById(R.id.search_image));
        Intent search = started(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity searchPage = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        TextView box = searchPage.findViewById(R.id.xet_search);
        box.setText("粮");
        // The same 520 ms gap as tap is kept before Enter is sent.
        Thread.sleep(520);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent results = started(searchPage);
        assertEquals(ShoppingMallGoodListActivity.class.getName(), results.getComponent().getClassName());

        // The results intent is built into the list activity by hand, since a started activity
        // here is only recorded and not run.
        ShoppingMallGoodListActivity page = Robolectric.buildActivity(ShoppingMallGoodListActivity.class, results).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        until(() -> names(list).size() == 2);
        assertTrue(names(list).containsAll(List.of("皇家室内成猫粮", "渴望六种鱼全犬粮")));
        // A new keyword typed on the list page replaces the results.
        ((TextView) page.findViewById(R.id.xet_search)).setText("冻干");
        // stv_search runs the query again with the new text on the same page, and its results
        // replace the earlier ones.
        tap(page.findViewById(R.id.stv_search));
        until(() -> names(list).equals(List.of("冻干鸡肉粒")));
        Support.shot(page, "mall-31-keyword");
    }

    @Test
    public void theFilterTakesOneBrandAndListsItsGoods() throws Exception {
        // from 0 with no category or brand extras, so this list comes from the keyword 主粮.
        Intent open = new Intent().putExtra("keyword", "主粮").putExtra("from", 0);
        ShoppingMallGoodListActivity page = Robolectric.buildActivity(ShoppingMallGoodListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        until(() -> names(list).size() == 2);
        tap(page.findViewById(R.id.ll_filter));
        // The filter is a PopupWindow, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View panel = popup.getContentView();
        // Waits for the brand group to load; the price range 100以上 is in the same panel.
        until(() -> Support.texts(panel).contains("品牌"));
        assertTrue(Support.texts(panel).contains("100以上"));
        // Changing one's mind within a group keeps a single choice there.
        tap(label(panel, "皇家"));
        tap(label(panel, "渴望"));
        Support.shot(panel, "mall-31-filter");
        tap(panel.findViewById(R.id.stv_finish));
        assertFalse(popup.isShowing());
        // Finishing closes the popup, and the list reloads to show only the 渴望 goods.
        until(() -> names(list).equals(List.of("渴望六种鱼全犬粮")));
    }

    @Test
    public void theHotSaleAreaShowsItsAdAndBestSellers() throws Exception {
        ShoppingMallHotSaleActivity page = Robolectric.buildActivity(ShoppingMallHotSaleActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        until(() -> names(list).size() >= 3);
        // Best sellers first: 冻干鸡肉粒 (560 sold), then 猫咪益生菌 (430).
        assertEquals(List.of("冻干鸡肉粒", "猫咪益生菌"), names(list).subList(0, 2));
        // The first child of the list holds the ad strip, which must contain one ad.
        RecyclerView ads = list.getChildAt(0).findViewById(R.id.rv_ad);
        assertEquals(1, ads.getAdapter().getItemCount());
        Support.shot(page, "mall-31-hot-sale");
        // Child 1 is the first goods tile after the ad row, which is 冻干鸡肉粒, goods G3.
        tap(list.getChildAt(1));
        Intent detail = started(page);
        assertEquals(ShoppingMallGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G3", detail.getStringExtra("goodsId"));
    }

    /** The filter label with this text. */
    private static View label(View root, String text) {
        // Depth-first search in child order that returns the first TextView with exactly this
        // text, and null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
