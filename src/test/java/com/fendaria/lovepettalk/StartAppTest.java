/*
 * Robolectric test of the first launch, splash to guide to main, with a PNG saved of each screen.
 * Robolectric only records the activity that an activity asks to start. Each next screen is
 * therefore built from the recorded intent, which must name the expected class. NATIVE graphics
 * mode gives real drawing, so Support.shot captures actual pixels. Support.tap waits about half a
 * second before each click because of the app's fast-click guard. The tab loop also waits 1.5 s
 * after each switch before its screenshot.
 */
package com.fendaria.lovepettalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fendaria.lovepettalk.mvp.ui.GuideActivity;
import com.fendaria.lovepettalk.mvp.ui.SplashActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as the launcher does it (README's start command): the splash with the agreement
 * dialog, the first-run guide, then the main screen; each screen is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * After each test, the rule waits for requests still in flight before the next test starts.
     */
    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void firstRunGoesFromSplashThroughAgreementAndGuideToMain() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The agreement dialog appears asynchronously, so the main looper is run until a
        // DialogFragment has a live dialog.
        Support.waitFor(() -> rule(splash) != null);
        // The dialog has its own window, so its decor view is drawn instead of the activity's.
        Support.shot(rule(splash).getDialog().getWindow().getDecorView(), "1-splash-agreement");
        Support.tap(rule(splash).getDialog().findViewById(R.id.stv_agree));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        Support.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // Building from next keeps any extras the splash put in the intent.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        Support.shot(guide, "2-guide");
        Support.tap(guide.findViewById(R.id.step1));
        Support.tap(guide.findViewById(R.id.step2));
        Support.tap(guide.findViewById(R.id.nextStep));
        // No wait is needed, since tap idles the main looper after the click and the start is
        // already recorded.
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Support.shot(main, "3-main");
        assertNotNull(main.findViewById(R.id.index_createAddImg));
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
        main.findViewById(R.id.guideView).setVisibility(View.GONE);
        // The order sets the screenshot names, so index_tabText is saved as 4-tab-1 and
        // index_mineText as 4-tab-4.
        int[] tabs = {R.id.index_tabText, R.id.index_materialText, R.id.index_msgText, R.id.index_mineText};
        for (int i = 0; i < tabs.length; i++) {
            Support.tap(main.findViewById(tabs[i]));
            long shown = System.currentTimeMillis();
            Support.waitFor(() -> System.currentTimeMillis() - shown > 1500);
            Support.shot(main, "4-tab-" + (i + 1));
        }
    }

    private static DialogFragment rule(SplashActivity splash) {
        // Any DialogFragment with a live dialog counts. Until the dialog is shown, this returns
        // null, which the waitFor above polls on.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
