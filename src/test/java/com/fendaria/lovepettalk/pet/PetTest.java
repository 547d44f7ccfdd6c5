/*
 * End-to-end Robolectric tests of the pet screens: each test logs in with its own phone number
 * through Support, drives real activities by tapping their views, and then reads the backend's
 * store to check what was saved. Started screens are never launched automatically, so a test pops
 * the recorded Intent with next or getNextStartedActivityForResult and builds that activity
 * itself. Where a result is expected, the test hands the child's result back with receiveResult.
 * The static helpers are shared with SpeedyTest: await pumps the main looper while background
 * requests finish, click clears the double-tap guards before each tap, and find, row and picker
 * locate views by their exact text.
 */
package com.fendaria.lovepettalk.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.main.ChooseCoverActivity;
import com.fendaria.lovepettalk.mvp.ui.main.HomeFragment;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MyPreviewActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.AddPetActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.PetBreedActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.PetBreedSearchActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Jobs 27–29: add a pet (class picker, breed list, birthday picker) from Home's pet strip, edit
 * and delete it from Home's edit icon, and choose its cover from the cover list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PetTest {

    @Rule
    public final TestRule settled = Support.settled();

    /**
     * The backend is started once for the whole class, before any test logs in or posts.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    @Test
    public void addPetWithBreedFromTheListIsStoredAndHomeShowsIt() throws Exception {
        // A fresh number per test keeps each test's stored pets apart, since pets filters by the
        // user's phone.
        UserBean user = Support.login("13900000101");
        ActivityController<MainActivity> mainScreen = mainScreen();
        HomeFragment home = home(mainScreen.get());
        // For this new user with no pets, the pet strip's first cell opens the add form; the tap
        // below relies on that.
        await(() -> home.petRecyclerView.findViewHolderForAdapterPosition(0) != null);
        click(home.petRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        // next pops the start the tap recorded and checks that it targets AddPetActivity, and the
        // form is built from that same Intent.
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, next(AddPetActivity.class)).setup().get();

        add.nameEt.setText("年糕");
        click(add.kindNameTv);
        await(() -> picker() != null);
        // Confirming without scrolling keeps the picker's default choice, which the next line
        // expects to be "猫猫".
        click(find(picker().getWindow().getDecorView(), "确定"));
        assertEquals("猫猫", add.kindNameTv.getText().toString());

        click(add.breedNameTv);
        // The Intent is kept because the list's result has to be delivered back against it below.
        Intent toBreed = next(PetBreedActivity.class);
        PetBreedActivity breed = Robolectric.buildActivity(PetBreedActivity.class, toBreed).setup().get();
        await(() -> find(breed.recyclerView, "暹罗猫") != null);
        click(find(breed.recyclerView, "暹罗猫"));
        // Tapping a breed sets the result and finishes the list at once, with no looper time
        // needed.
        assertTrue(breed.isFinishing());
        // Robolectric does not pass results between activities built separately, so the list's
        // result Intent is fed to the form by hand, as if the list had been started for a result.
        shadowOf(add).receiveResult(toBreed, Activity.RESULT_OK, shadowOf(breed).getResultIntent());
        assertEquals("暹罗猫", add.breedNameTv.getText().toString());

        click(add.dayNameTv);
        await(() -> picker() != null);
        click(find(picker().getWindow().getDecorView(), "确定"));
        // Only the yyyy-MM-dd shape of the written-back date is checked, not a particular day.
        assertTrue(add.dayNameTv.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        Support.shot(add, "pet-add");
        click(add.saveTv);
        // Saving posts to the backend on another thread, so the store is read only after the form
        // has finished.
        await(add::isFinishing);

        JSONObject pet = pets(user).getJSONObject(0);
        assertEquals("年糕", pet.getString("nickName"));
        // "B13" is the id the backend holds for the breed picked from the list, so the breed's id,
        // not only its name, reached the request.
        assertEquals("B13", pet.getString("petBreedId"));
        // Pausing and resuming the main screen is what this test relies on to make Home fetch its
        // pets again and show the new one.
        mainScreen.pause().resume();
        await(() -> Support.texts(home.petNameView).contains("年糕"));
    }

    @Test
    public void aBreedFoundBySearchComesBackThroughTheBreedList() throws Exception {
        // The breed list is opened on its own, given only a class id, with no login and no form
        // behind it.
        Intent toBreed = new Intent().putExtra("petClassId", "2");
        PetBreedActivity breed = Robolectric.buildActivity(PetBreedActivity.class, toBreed).setup().get();
        await(() -> find(breed.recyclerView, "搜索品种") != null);
        // The search bar is a row of the list, awaited above by its text; tapping its background
        // starts the search screen for a result.
        click(breed.findViewById(R.id.searchBg));
        // This also consumes the start record, and its intent is kept so the search's result can
        // be routed back.
        Intent toSearch = shadowOf(breed).getNextStartedActivityForResult().intent;
        PetBreedSearchActivity search = Robolectric.buildActivity(PetBreedSearchActivity.class, toSearch).setup().get();
        search.editBreed.setText("田园");
        await(() -> find(search.rvSearch, "中华田园犬") != null);
        // Typing filters the results, so a breed that does not match the query must be absent once
        // the match shows.
        assertNull(find(search.rvSearch, "柯基犬"));
        click(row(find(search.rvSearch, "中华田园犬")));
        // The search's own result code and Intent are forwarded to the list, which then finishes
        // with the chosen breed as its own result, as the asserts below check.
        shadowOf(breed).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(breed.isFinishing());
        assertEquals("B24", shadowOf(breed).getResultIntent().getStringExtra("petBreedId"));
        assertEquals("中华田园犬", shadowOf(breed).getResultIntent().getStringExtra("petBreedName"));
    }

    @Test
    public void aPetWithNoNameIsRefused() throws Exception {
        UserBean user = Support.login("13900000102");
        // Built without an Intent, the form starts with every field empty.
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class).setup().get();
        // A name of spaces only must be refused just like no name at all.
        add.nameEt.setText("   ");
        click(add.saveTv);
        assertEquals("请输入宝贝昵称", toast());
        assertFalse(add.isFinishing());
        // Zero stored pets shows that nothing was posted.
        assertEquals(0, pets(user).size());
    }

    @Test
    public void theBreedNeedsAClassFirst() throws Exception {
        Support.login("13900000103");
        AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class).setup().get();
        click(add.breedNameTv);
        assertEquals("请选择宠物种类", toast());
        // The application's started-activity queue is empty, so the breed list was not opened at
        // all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void editingTheWeightFromHomeIsStoredAndAnUntouchedWeightIsKept() throws Exception {
        UserBean user = Support.login("13900000104");
        // The pet is created straight through the API with the user's token, so only the edit path
        // is driven through the screens.
        Support.post("pet-medical-front/pet/add",
                "{\"nickName\":\"可乐\",\"petClassId\":\"2\",\"gender\":1,\"birthday\":\"2022-05-01\"}", user.token);
        AddPetActivity edit = openEditFromHome();
        // The form loads the pet from the backend after it opens; the name appearing marks that
        // load as done.
        await(() -> "可乐".equals(edit.nameEt.getText().toString()));
        edit.weightNameEt.setText("3.5");
        click(edit.saveTv);
        await(edit::isFinishing);
        JSONObject pet = pets(user).getJSONObject(0);
        // The typed 3.5 is stored as 3500, that is 1000 times the entered value, compared with a
        // 0.01 tolerance for float rounding.
        assertEquals(3500f, pet.getFloatValue("weight"), 0.01f);
        assertEquals("可乐", pet.getString("nickName"));

        // Opening the form again and saving without changes must keep 3500, so the weight loaded
        // into the form converts back to the same stored number.
        AddPetActivity again = openEditFromHome();
        await(() -> "可乐".equals(again.nameEt.getText().toString()));
        click(again.saveTv);
        await(again::isFinishing);
        assertEquals(3500f, pets(user).getJSONObject(0).getFloatValue("weight"), 0.01f);
    }

    @Test
    public void deletingThePetFromHomeRemovesIt() throws Exception {
        UserBean user = Support.login("13900000105");
        Support.post("pet-medical-front/pet/add",
                "{\"nickName\":\"豆包\",\"petClassId\":\"1\",\"gender\":2,\"birthday\":\"2021-03-01\"}", user.token);
        AddPetActivity edit = openEditFromHome();
        await(() -> "豆包".equals(edit.nameEt.getText().toString()));
        // The toolbar's right-hand button asks for the deletion in a dialog with a "确定" button,
        // which picker finds.
        click(edit.findViewById(R.id.toolbar_tv_right));
        await(() -> picker() != null);
        click(find(picker().getWindow().getDecorView(), "确定"));
        // The form closes only after the delete step, so the store is checked after this wait.
        await(edit::isFinishing);
        assertEquals(0, pets(user).size());
    }

    @Test
    public void choosingACoverFromTheListUpdatesThePetsCover() throws Exception {
        UserBean user = Support.login("13900000106");
        Support.post("pet-medical-front/pet/add",
                "{\"nickName\":\"奶茶\",\"petClassId\":\"1\",\"gender\":2,\"birthday\":\"2021-03-01\"}", user.token);
        MainActivity main = main();
        HomeFragment home = home(main);
        await(() -> Support.texts(home.petNameView).contains("奶茶"));
        // The change-cover text starts the cover list, whose Intent next pops and checks.
        click(home.changeCoverText);
        Intent toCover = next(ChooseCoverActivity.class);
        ChooseCoverActivity cover = Robolectric.buildActivity(ChooseCoverActivity.class, toCover).setup().get();
        // the header (camera, album), then the three covers: position 2 is the second cover
        await(() -> cover.recyclerView.findViewHolderForAdapterPosition(3) != null);
        click(cover.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        // Tapping a cover opens a preview for a result instead of choosing the cover at once.
        Intent toPreview = shadowOf(cover).getNextStartedActivityForResult().intent;
        MyPreviewActivity preview = Robolectric.buildActivity(MyPreviewActivity.class, toPreview).setup().get();
        click(preview.findViewById(R.id.sureView));
        // The preview's confirm result is passed back by hand; the cover list then stores the
        // choice and finishes.
        shadowOf(cover).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        await(cover::isFinishing);
        JSONObject pet = pets(user).getJSONObject(0);
        // The stored cover id and the image URL must both belong to the second cover, so the
        // tapped position maps to the right entry.
        assertEquals("CV2", pet.getString("coverId"));
        assertTrue(pet.getString("coverImgUrl").endsWith("cover2.png"));
    }

    /**
     * Waits for background requests while the screens' delayed steps come due (status views switch
     * after a short delay), 100 ms of looper time a round.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15 s deadline is measured on the wall clock, because the background requests run on
        // real threads that looper time does not advance.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling 100 ms of main-looper time runs the posted and delayed tasks due in that
            // span, such as the callbacks of finished requests and the screens' delayed status
            // changes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A short real sleep gives the request threads time to run between rounds.
            Thread.sleep(20);
        }
    }

    /** Home's edit icon next to the pet's name opens the pet form with its petId. */
    private static AddPetActivity openEditFromHome() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        // isShown also needs every parent to be visible, so the icon must really be on screen, not
        // just set VISIBLE.
        await(() -> home.editImg.getVisibility() == View.VISIBLE && home.editImg.isShown());
        click(home.editImg);
        // The form must be built from Home's Intent; built without one, as in
        // aPetWithNoNameIsRefused, it starts empty.
        return Robolectric.buildActivity(AddPetActivity.class, next(AddPetActivity.class)).setup().get();
    }

    static MainActivity main() {
        return mainScreen().get();
    }

    /** The main screen on its Home tab, past the first-run guide. */
    static ActivityController<MainActivity> mainScreen() {
        // setup drives create, start and resume, so Home's fragment is attached when this returns.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Hiding the guide lets taps and isShown checks reach Home's views beneath it.
        screen.get().findViewById(R.id.guideView).setVisibility(View.GONE);
        return screen;
    }

    static HomeFragment home(MainActivity main) {
        // Returns the first HomeFragment the activity's fragment manager holds, or fails the test
        // if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The pets the stand-in stores for this user. */
    static JSONArray pets(UserBean user) throws Exception {
        // The user is matched by phone in the users store to get the userId that pets are keyed
        // by; if several entries match, the last one wins.
        String userId = null;
        JSONArray users = JSON.parseObject(Support.call("test-only/store?kind=users")).getJSONArray("data");
        for (int i = 0; i < users.size(); i++) {
            if (user.phone.equals(users.getJSONObject(i).getString("mobile"))) {
                userId = users.getJSONObject(i).getString("userId");
            }
        }
        JSONArray all = JSON.parseObject(Support.call("test-only/store?kind=pets")).getJSONArray("data");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            // The user must be in the users store, because userId is dereferenced for every pet.
            if (userId.equals(all.getJSONObject(i).getString("userId"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        return mine;
    }

    static Intent next(Class<?> screen) {
        // Starts from any activity are recorded on the application's shadow, and each call
        // consumes the oldest recorded start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The dialog on screen with a confirm button ("确定"): a picker or a question. */
    static Dialog picker() {
        Dialog showing = null;
        // Every shown dialog is scanned, and the last showing match in Robolectric's list of shown
        // dialogs is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a visible "确定" counts, since find skips any view that is not VISIBLE.
            if (d.isShowing() && find(d.getWindow().getDecorView(), "确定") != null) {
                showing = d;
            }
        }
        return showing;
    }

    /**
     * A tap, once the guards against double taps (the screens' own and ButterKnife's, whose
     * re-enabling post a new test's looper drops) have let the last one go by.
     */
    static void click(View view) throws Exception {
        ShadowLooper.idleMainLooper();
        // The app's guard keeps the time of the last accepted click in a static field; zeroing it
        // makes the next click count as far apart from the last one.
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // ButterKnife's listener switches itself off after a click and back on in a main-thread
        // post, so setting its static flag directly lets this tap through even if that post never
        // ran.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // performClick returns true only when a click listener was attached, so a tap on a view
        // with none fails the test here.
        assertTrue(view.performClick());
    }

    static String toast() {
        // A toast must already have been shown; its text is gathered from the toast's view by
        // Support.texts and trimmed.
        return Support.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** The list row that holds this text. */
    static View row(TextView text) {
        View v = text;
        // The text must sit inside a RecyclerView row, and the walk stops at the child whose
        // parent is the list, which is the row's root view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown TextView whose text is exactly this. */
    static TextView find(View root, String text) {
        // A view that is GONE or INVISIBLE hides its whole subtree, so nothing below it is
        // returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, so "呕吐" does not match a longer text that contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match found is returned.
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
