/*
 * Robolectric tests for the search screen opened with searchFrom 2, the four-tab result screen,
 * and the search history. The history is stored as a JSON array string under history_list in the
 * lover_pet_user preferences. A test types a word or taps a hot word on the SearchCancelView bar,
 * builds ResultActivity from the intent the search screen started, and waits for each tab's
 * fragment to lay out its rows. The package-visible helpers until, rows, tap, clickable, find and
 * texts are shared with NoticeTest. until moves the main looper on in 20 ms steps, and tap sleeps
 * 600 ms of real time first. History tests write the preference before opening the screen, and the
 * bar shows it as soon as setup returns.
 */
package com.fendaria.lovepettalk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.search.ResultActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivityFragment;
import com.fendaria.lovepettalk.mvp.ui.search.SearchCancelView;
import com.fendaria.lovepettalk.mvp.ui.search.SearchDorctorFragment;
import com.fendaria.lovepettalk.mvp.ui.search.SearchGoodsFragment;
import com.fendaria.lovepettalk.mvp.ui.search.SearchVideoFragment;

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

/** Job 13: searching the whole app (doctors, knowledge, campaigns, goods), the history and hot words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * One backend for all tests in the class. History lives in preferences that the tests write
     * directly, so a test does not rely on what an earlier search left behind.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** The search screen as the knowledge tab opens it. */
    private static SearchActivity openSearch() {
        Intent intent = new Intent().putExtra("searchFrom", 2);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static SearchCancelView bar(SearchActivity search) {
        // Takes the bar to be the last child of constraintLayout. If another view were added after
        // it, this cast would throw ClassCastException.
        return (SearchCancelView) search.constraintLayout.getChildAt(search.constraintLayout.getChildCount() - 1);
    }

    /** Types the word and presses the keyboard's search (Enter) key. */
    private static void typeAndSearch(SearchCancelView bar, String word) throws InterruptedException {
        // A real 600 ms passes before typing, as in tap, so the word is not taken as a repeat
        // within the guard window.
        Thread.sleep(600);
        bar.xetSearch.setText(word);
        // Both the down and the up Enter events are sent, so a listener on either action fires.
        // Idling the looper afterwards runs the posted work, such as starting ResultActivity.
        bar.xetSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.xetSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchingAWordShowsItsMatchesInEachTabAndJoinsTheHistory() throws Exception {
        SearchActivity search = openSearch();
        SearchCancelView bar = bar(search);
        // The hot-word block must be visible with five rows before any typing. Checking the list
        // earlier would find it empty.
        until(() -> bar.llHot.getVisibility() == View.VISIBLE && rows(bar.rvHot) == 5);
        assertTrue(texts(bar.rvHot).contains("猫粮"));
        typeAndSearch(bar, "猫");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        // The doctor tab is built first. Its two expected rows for the word show the search
        // request has returned.
        until(() -> result.viewPager.getAdapter() != null && page(result, SearchDorctorFragment.class) != null
                && rows(((SearchDorctorFragment) page(result, SearchDorctorFragment.class)).rvResult) == 2);
        // There are four pages: doctors, knowledge, campaigns and goods.
        assertEquals(4, result.viewPager.getAdapter().getCount());
        assertEquals("猫", result.xetSearch.getText().toString());
        String doctors = texts(((SearchDorctorFragment) page(result, SearchDorctorFragment.class)).rvResult);
        assertTrue(doctors, doctors.contains("张明") && doctors.contains("王芳"));
        Support.shot(result, "search-result-doctors");

        // The indicator's title is located by its exact text, and clickable climbs to the ancestor
        // that holds the tap listener.
        tap(clickable(result.magicIndicator, "知识"));
        until(() -> page(result, SearchVideoFragment.class) != null
                && rows(((SearchVideoFragment) page(result, SearchVideoFragment.class)).rvResult) == 1);
        assertTrue(texts(((SearchVideoFragment) page(result, SearchVideoFragment.class)).rvResult).contains("新手养猫指南"));

        tap(clickable(result.magicIndicator, "活动"));
        until(() -> page(result, SearchActivityFragment.class) != null
                && rows(((SearchActivityFragment) page(result, SearchActivityFragment.class)).rvResult) == 1);
        RecyclerView campaigns = ((SearchActivityFragment) page(result, SearchActivityFragment.class)).rvResult;
        // The id is read from the adapter's bean rather than from the row's text, so the check
        // does not depend on the item layout.
        assertEquals("ACT3", ((ActivityBean) ((BaseQuickAdapter<?, ?>) campaigns.getAdapter()).getItem(0)).getActivityId());
        // a running campaign shows the "running" mark
        ImageView status = campaigns.getChildAt(0).findViewById(R.id.statusImg);
        assertEquals(R.mipmap.ic_jingxingzhong, shadowOf(status.getDrawable()).getCreatedFromResId());

        tap(clickable(result.magicIndicator, "商品"));
        // Moves the looper clock a whole second before polling, on top of the 20 ms steps that
        // until takes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until(() -> page(result, SearchGoodsFragment.class) != null
                && rows(((SearchGoodsFragment) page(result, SearchGoodsFragment.class)).rvResult) == 2);
        String goods = texts(((SearchGoodsFragment) page(result, SearchGoodsFragment.class)).rvResult);
        assertTrue(goods, goods.contains("皇家室内成猫粮") && goods.contains("猫咪益生菌"));
        Support.shot(result, "search-result-goods");

        // the word is in the history the next time the search screen opens
        SearchActivity again = openSearch();
        SearchCancelView bar2 = bar(again);
        assertEquals(View.VISIBLE, bar2.constlHistroy.getVisibility());
        assertTrue(texts(bar2.mRlTest).contains("猫"));
        Support.shot(again, "search-history");
    }

    @Test
    public void aWordTypedOnTheResultsShowsInATabOpenedAfterwards() throws Exception {
        SearchActivity search = openSearch();
        typeAndSearch(bar(search), "宠");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        until(() -> page(result, SearchDorctorFragment.class) != null);
        // Only the down event is sent here. The knowledge tab's result below shows that this alone
        // starts the new search.
        result.xetSearch.setText("肠胃");
        result.xetSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // the 知识 tab, first opened after the new word, shows that word's matches
        tap(clickable(result.magicIndicator, "知识"));
        until(() -> page(result, SearchVideoFragment.class) != null
                && rows(((SearchVideoFragment) page(result, SearchVideoFragment.class)).rvResult) == 1);
        assertTrue(texts(((SearchVideoFragment) page(result, SearchVideoFragment.class)).rvResult).contains("肠胃问题早知道"));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        // Seeds a two-word history as a JSON array string before the screen is created.
        SPUtils.getInstance("lover_pet_user").put("history_list", "[\"猫粮\",\"呕吐\"]");
        SearchActivity search = openSearch();
        SearchCancelView bar = bar(search);
        assertEquals(View.VISIBLE, bar.constlHistroy.getVisibility());
        assertTrue(texts(bar.mRlTest).contains("呕吐"));
        // The delete icon only opens a confirm dialog. The history changes only after the confirm
        // button is tapped.
        tap(search.findViewById(R.id.iv_delete));
        // the confirm dialog: "确定" clears
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(clickable(dialog, "确定"));
        assertEquals(View.GONE, bar.constlHistroy.getVisibility());
        // After clearing, the key holds the empty array "[]" rather than being removed, and a new
        // screen keeps the history section gone.
        assertEquals("[]", SPUtils.getInstance("lover_pet_user").getString("history_list"));
        assertEquals(View.GONE, bar(openSearch()).constlHistroy.getVisibility());
    }

    @Test
    public void aHotWordSearchesAndGoesFirstInAHistoryKeptToTen() throws Exception {
        // Seeds ten words, the number that the history is kept to.
        SPUtils.getInstance("lover_pet_user").put("history_list",
                "[\"w1\",\"w2\",\"w3\",\"w4\",\"w5\",\"w6\",\"w7\",\"w8\",\"w9\",\"w10\"]");
        SearchActivity search = openSearch();
        SearchCancelView bar = bar(search);
        until(() -> rows(bar.rvHot) == 5);
        tap(bar.rvHot.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read under the key exactly as written, trailing space included, and a key
        // without the space would return null.
        assertEquals("猫粮", next.getStringExtra("search_keyword "));
        List<String> history = JSON.parseArray(SPUtils.getInstance("lover_pet_user").getString("history_list"), String.class);
        // Worked example: ten stored words plus the hot word make eleven. The hot word goes to
        // index 0 and the list is cut back to ten, so w10 drops out and w9 moves to index 9.
        assertEquals(10, history.size());
        assertEquals("猫粮", history.get(0));
        assertEquals("w9", history.get(9));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        SearchActivity search = openSearch();
        // A word of three spaces only. It must give the toast, start no activity, and add nothing
        // containing a space to the stored history.
        typeAndSearch(bar(search), "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(SPUtils.getInstance("lover_pet_user").getString("history_list").contains(" "));
    }

    /** The result page of this type, once its view is built. */
    private static Fragment page(ResultActivity result, Class<?> type) {
        // Only a fragment whose view exists counts, so before a tab's page is built this returns
        // null and the waits keep polling.
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** Waits, letting the main looper's clock run a frame at a time so that lists lay out. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll runs 20 ms of main-looper time before it tests the condition. This lets
        // RecyclerViews lay out, which a condition checked with a still clock would never see.
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static int rows(RecyclerView rv) {
        // Counts laid-out child views, not adapter items. A null list gives -1, so a comparison
        // with any expected count stays false.
        return rv == null ? -1 : rv.getChildCount();
    }

    /** A user's tap, after the app's 500 ms double-tap guard. */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        Support.tap(v);
    }

    /** The view showing exactly this text, or the nearest parent of it that takes taps. */
    static View clickable(View root, String text) {
        // Climbs from the matching view toward the root until it finds a view with click
        // listeners. If none has them, it returns the root-most view it reached, and it returns
        // null when the text is absent.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String text) {
        // Depth-first search in child order that matches the whole text exactly and returns the
        // first hit.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * Joins the text shown under the view through Support.texts. The assertions test this with
     * contains.
     */
    static String texts(View v) {
        return Support.texts(v);
    }
}
