/*
 * Opens the knowledge tab, a column page and the symptom screens under Robolectric against the
 * shared backend, waits for their lists to fill and checks which activity each tap starts and with
 * which extras. Waiting, tapping and view-tree lookups are package-level static helpers that
 * VideoAlbumTest imports as well. until advances main looper time on every poll, because data that
 * arrives is laid out only when frames run. Lookups walk the view tree by exact shown text, so
 * tabs and buttons can be found without knowing their ids.
 */
package com.fendaria.lovepettalk.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.discover.fragment.ColumnFragment;
import com.fendaria.lovepettalk.mvp.ui.discover.fragment.KnowledgeFragment;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 10 and 12: the knowledge tab, a column's albums, and the health encyclopedia. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnowledgeTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void knowledgeTabShowsColumnsAndHealthListAndOpensThem() throws Exception {
        // the literal id in KnowledgeFragment's @OnClick still names the "more" view
        assertEquals(2131297293, R.id.more_knowledge_tv);
        // a returning user: the home guide was seen before
        SPUtils.getInstance("lover_pet_user").put("mainGuide", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Switches the main screen to the knowledge tab. The fragment is looked up afresh on each
        // poll because it has no view until the tab is shown.
        tap(main.findViewById(R.id.index_materialText));
        // The tab is ready once 3 health rows and 2 column rows are laid out.
        until(() -> knowledge(main) != null && rows(knowledge(main).recycle_health) == 3
                && rows(knowledge(main).recycle_jin_gang) == 2);
        KnowledgeFragment tab = knowledge(main);
        assertTrue(texts(tab.recycle_jin_gang).contains("新手养宠课"));
        assertTrue(texts(tab.recycle_health).contains("呕吐"));
        assertEquals("健康百科", tab.health_tv.getText().toString());
        Support.shot(main, "knowledge-tab");

        // The first column entry opens that column's page with columnId COL1.
        tap(tab.recycle_jin_gang.getChildAt(0).findViewById(R.id.ll_layout));
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(ColumnListActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("COL1", column.getStringExtra("columnId"));

        tap(tab.search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told it came from the knowledge tab with searchFrom 2.
        assertEquals(2, search.getIntExtra("searchFrom", 0));

        tap(main.findViewById(R.id.health_iv_more));
        assertEquals(SymptomListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Child 1 of the health list is the second symptom, S2.
        tap(tab.recycle_health.getChildAt(1));
        Intent symptom = shadowOf(main).getNextStartedActivity();
        assertEquals(SymptomDetailActivity.class.getName(), symptom.getComponent().getClassName());
        assertEquals("S2", symptom.getStringExtra("symptomId"));
    }

    /**
     * Opens column COL1 and checks its 3 class tabs. The last tab lists both of the column's
     * albums, and an album row opens the video page with the album and class ids.
     */
    @Test
    public void columnShowsItsClassTabsAndOpensAnAlbum() throws Exception {
        Intent intent = new Intent().putExtra("columnId", "COL1");
        ColumnListActivity page = Robolectric.buildActivity(ColumnListActivity.class, intent).setup().get();
        // Each condition guards the next, since list returns null until the pager adapter and the
        // fragment for page 0 exist.
        until(() -> page.viewPager.getAdapter() != null && list(page, 0) != null && rows(list(page, 0).rvColumn) == 1);
        assertEquals("新手养宠课", page.tvTitle.getText().toString());
        assertEquals(3, page.viewPager.getAdapter().getCount());
        assertTrue(texts(list(page, 0).rvColumn).contains("新手养猫指南"));
        Support.shot(page, "column-list");

        // the last tab, "全部", lists every album of the column
        tap(clickable(page.magicIndicator, "全部"));
        assertEquals(2, page.viewPager.getCurrentItem());
        until(() -> list(page, 2) != null && rows(list(page, 2).rvColumn) == 2);
        assertTrue(texts(list(page, 2).rvColumn).contains("狗狗训练入门"));

        tap(clickable(page.magicIndicator, "猫咪篇"));
        // Switching back must both select page 0 and leave its one album row laid out before the
        // row is tapped.
        until(() -> page.viewPager.getCurrentItem() == 0 && rows(list(page, 0).rvColumn) == 1);
        tap(list(page, 0).rvColumn.getChildAt(0));
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(LongVideoDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("AL1", album.getStringExtra("albumId"));
        assertEquals("CL1", album.getStringExtra("classId"));
    }

    /**
     * Follows a symptom from the list into its detail, where 2 doctor rows and 3 tabs show, and
     * then on to the first doctor's page.
     */
    @Test
    public void symptomListOpensDetailWithItsDoctorWhichOpensTheDoctorPage() throws Exception {
        SymptomListActivity list = Robolectric.buildActivity(SymptomListActivity.class, new Intent()).setup().get();
        // the header takes the first row
        until(() -> rows(list.baseRcy) == 5);
        assertTrue(texts(list.baseRcy).contains("皮肤瘙痒"));
        // With the header at child 0, child 1 is the first symptom, S1.
        tap(list.baseRcy.getChildAt(1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SymptomDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("symptomId"));

        SymptomDetailActivity detail = Robolectric.buildActivity(SymptomDetailActivity.class, next).setup().get();
        until(() -> rows(detail.rcyDoctor) == 2);
        assertEquals("呕吐", detail.tvName.getText().toString());
        assertTrue(detail.tvTherapies.getText().toString().startsWith("禁食"));
        assertEquals(3, detail.commonTabs.getTabCount());
        Support.shot(detail, "symptom-detail");
        tap(detail.rcyDoctor.getChildAt(0));
        Intent doctor = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D1", doctor.getStringExtra("doctorId"));
    }

    /**
     * Returns only a KnowledgeFragment that already has a view, and null otherwise, which the
     * waits read as "not yet".
     */
    private static KnowledgeFragment knowledge(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KnowledgeFragment && f.getView() != null) return (KnowledgeFragment) f;
        }
        return null;
    }

    /**
     * Matches the fragment that has a view and a list adapter and is the one the pager's adapter
     * returns for index. Any missing piece gives null, so callers can poll on it.
     */
    private static ColumnFragment list(ColumnListActivity page, int index) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColumnFragment && f.getView() != null && ((ColumnFragment) f).rvColumn.getAdapter() != null
                    && page.viewPager.getAdapter() != null
                    && f == ((FragmentPagerAdapter) page.viewPager.getAdapter()).getItem(index)) {
                return (ColumnFragment) f;
            }
        }
        return null;
    }

    /**
     * Waits for the condition, letting the main looper's clock run a frame at a time so that the
     * screens lay out what arrives (Support.waitFor alone runs no frames).
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll first advances 20 ms of main looper time, so a wait of n polls also moves the
        // clock by about n × 20 ms.
        Support.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Rows laid out in a list. */
    static int rows(RecyclerView rv) {
        // A missing list gives -1 so that no wait for a count of 0 or more passes early. The count
        // is of laid-out child views, not adapter items.
        return rv == null ? -1 : rv.getChildCount();
    }

    /** A user's tap: after the app's 500 ms double-tap guard, with the looper idle. */
    static void tap(View v) throws InterruptedException {
        // 600 ms of real time clears the 500 ms guard with 100 ms to spare. Idling first runs any
        // pending work before the click.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        // performClick returns true only when a click listener ran, so a view that takes no taps
        // fails here.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The view showing exactly this text, or the nearest parent of it that takes taps. */
    static View clickable(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view showing exactly this text. */
    static View find(View v, String text) {
        // Searches depth first in child order and returns the first exact match. Partial text
        // never matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Every text shown under the view, each followed by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // A TextView's text is added before its children's. Each text ends with "|", so contains
        // checks can match whole labels such as "呕吐|".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}

