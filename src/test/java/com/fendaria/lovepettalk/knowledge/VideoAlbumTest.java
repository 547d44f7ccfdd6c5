/*
 * Plays album episodes in LongVideoDetailActivity under Robolectric and checks the player's title
 * and state, the episode list and the chooser dialog. It also reads back the statistics and task
 * events the backend recorded through the test-only events store. Time is driven by idling the
 * main looper, which moves past an episode's end or toward a watch task's required seconds.
 * Tapping and waiting come from KnowledgeTest's helpers, and logIn signs a user in through the
 * backend's SMS login for the members-only case.
 */
package com.fendaria.lovepettalk.knowledge;

import static com.fendaria.lovepettalk.knowledge.KnowledgeTest.find;
import static com.fendaria.lovepettalk.knowledge.KnowledgeTest.rows;
import static com.fendaria.lovepettalk.knowledge.KnowledgeTest.tap;
import static com.fendaria.lovepettalk.knowledge.KnowledgeTest.texts;
import static com.fendaria.lovepettalk.knowledge.KnowledgeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoInfoFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 11 and 45: an album's player and episodes, and the campaign "watch" task. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAlbumTest {

    @Rule
    public final TestRule settled = Support.settled();

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    /** Opens an album as the knowledge tab does, waiting for its episodes. */
    private static LongVideoDetailActivity open(Intent intent) throws Exception {
        // Returns once the info fragment exists and at least one episode row is laid out.
        LongVideoDetailActivity page = Robolectric.buildActivity(LongVideoDetailActivity.class, intent).setup().get();
        until(() -> info(page) != null && rows(info(page).rvVideoList) > 0);
        return page;
    }

    private static LongVideoInfoFragment info(LongVideoDetailActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LongVideoInfoFragment && f.getView() != null) return (LongVideoInfoFragment) f;
        }
        return null;
    }

    /** The statistics and task calls the stand-in recorded. */
    private static String events() {
        try {
            return Support.call("test-only/store?kind=events");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in at the stand-in (sendSms + doLogin) and saves the user as the login screen does. */
    private static void logIn(String mobile) throws Exception {
        // The code is read back from the test-only sms endpoint after sendSms for the same mobile,
        // and then exchanged at doLogin for the user.
        Support.call("pet-user-front/login/userCenter/sendSms?sendType=1&mobile=" + mobile);
        String code = data(Support.call("test-only/sms?mobile=" + mobile)).getAsString();
        JsonElement user = data(Support.call("pet-user-front/login/userCenter/doLogin?mobile=" + mobile + "&code=" + code));
        PetUserApp.updateUserBean(new Gson().fromJson(user, UserBean.class));
        PetUserApp.updateIsLogin(true);
    }

    /**
     * Returns the envelope's "data" member, or null when it has none.
     */
    private static JsonElement data(String envelope) {
        return JsonParser.parseString(envelope).getAsJsonObject().get("data");
    }

    /**
     * The player's title names the episode being played.
     */
    private static String playing(LongVideoDetailActivity page) {
        return page.videoPlayer.getTitleTextView().getText().toString();
    }

    @Test
    public void albumShowsItsEpisodesAndAnotherEpisodePlaysWhenTapped() throws Exception {
        // Opening at V11 starts the first episode playing at once.
        LongVideoDetailActivity page = open(new Intent().putExtra("albumId", "AL1").putExtra("videoId", "V11"));
        LongVideoInfoFragment info = info(page);
        assertEquals("新手养猫指南", info.tvTitle.getText().toString());
        assertEquals("共2个视频", info.tvVideoNum.getText().toString());
        assertTrue(texts(info.rvDoctorRecommend).contains("张明"));
        assertEquals("第1集 接猫前的准备", playing(page));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, page.videoPlayer.getCurrentState());
        Support.shot(page, "long-video-detail");

        // Tapping episode row 1 switches to the second episode from position 0 and records a
        // statistics event with contentDetail V12.
        tap(info.rvVideoList.getChildAt(1));
        assertEquals("第2集 猫砂盆怎么选", playing(page));
        assertEquals(0, page.videoPlayer.getCurrentPositionWhenPlaying());
        until(() -> events().contains("\"contentDetail\":\"V12\""));

        // the player's own episode chooser
        tap(find(page.videoPlayer, "选集"));
        // The chooser is the latest dialog shown after tapping the player's "选集" control.
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView episodes = chooser.findViewById(R.id.rv_video);
        until(() -> chooser.isShowing() && rows(episodes) == 2);
        assertTrue(texts(episodes).contains("第1集 接猫前的准备"));
        tap(episodes.getChildAt(0));
        // Choosing an episode closes the chooser and plays that episode.
        assertFalse(chooser.isShowing());
        assertEquals("第1集 接猫前的准备", playing(page));

        // a recommended doctor opens the doctor's page
        tap(info.rvDoctorRecommend.getChildAt(0));
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D1", doctor.getStringExtra("doctorId"));
    }

    @Test
    public void backFromASecondAlbumTheFirstStillListsAndReportsItsOwnEpisodes() throws Exception {
        // The first album's controller is kept so that it can be stopped and then restarted as a
        // user leaving and coming back would.
        ActivityController<LongVideoDetailActivity> first = Robolectric.buildActivity(LongVideoDetailActivity.class,
                new Intent().putExtra("albumId", "AL1").putExtra("videoId", "V11")).setup();
        LongVideoDetailActivity page = first.get();
        until(() -> info(page) != null && rows(info(page).rvVideoList) > 0);
        first.pause().stop();
        LongVideoDetailActivity second = open(new Intent().putExtra("albumId", "AL2").putExtra("videoId", "V21"));
        assertEquals("第1集 定点如厕", playing(second));
        second.onBackPressed();
        assertTrue(second.isFinishing());
        // Restarting and resuming brings the first page back after the second one finished.
        first.restart().resume();

        // the episode chooser of the first album
        tap(find(page.videoPlayer, "选集"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView episodes = chooser.findViewById(R.id.rv_video);
        until(() -> chooser.isShowing() && rows(episodes) == 2);
        // The message is the chooser's text, so a failure shows what it listed.
        assertTrue(texts(episodes), texts(episodes).contains("第2集 猫砂盆怎么选"));
        // No episode of the second album may leak into the first album's chooser.
        assertFalse(texts(episodes).contains("定点如厕"));
        chooser.dismiss();

        // another episode of the first album is reported against it
        int before = data(events()).getAsJsonArray().size();
        tap(info(page).rvVideoList.getChildAt(1));
        assertEquals("第2集 猫砂盆怎么选", playing(page));
        // A one-element array lets the polling lambda hand back the matching event, since a
        // captured local cannot be reassigned.
        JsonObject[] report = new JsonObject[1];
        until(() -> {
            JsonArray all = data(events()).getAsJsonArray();
            for (int i = before; i < all.size(); i++) {
                JsonElement detail = all.get(i).getAsJsonObject().get("contentDetail");
                // Keeps the last matching event, which must be reported against album AL1.
                if (detail != null && "V12".equals(detail.getAsString())) report[0] = all.get(i).getAsJsonObject();
            }
            return report[0] != null;
        });
        assertEquals("AL1", report[0].get("contentId").getAsString());
    }

    @Test
    public void theEndOfTheLastEpisodeWrapsToTheFirstAndTheNextFollows() throws Exception {
        // Starting at V12, the second and last episode, one episode length plus 1000 ms wraps to
        // episode 1, and another such span moves on to episode 2.
        LongVideoDetailActivity page = open(new Intent().putExtra("albumId", "AL1").putExtra("videoId", "V12"));
        assertEquals("第2集 猫砂盆怎么选", playing(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GSYVideoView.DEFAULT_DURATION + 1000));
        assertEquals("第1集 接猫前的准备", playing(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GSYVideoView.DEFAULT_DURATION + 1000));
        assertEquals("第2集 猫砂盆怎么选", playing(page));
    }

    @Test
    public void aMembersVideoAsksALoggedOutUserToLogInAndPlaysOnceLoggedIn() throws Exception {
        PetUserApp.logout();
        LongVideoDetailActivity page = open(new Intent().putExtra("albumId", "AL2").putExtra("videoId", "V22"));
        // The player stays in its normal, not-playing state and shows the log-in prompt instead of
        // playing.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, page.videoPlayer.getCurrentState());
        assertTrue(texts(page.videoPlayer).contains("登录后即可观看"));
        tap(find(page.videoPlayer, "立即登录"));
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen is started for a result with request code 2004.
        assertEquals(2004, login.requestCode);

        // The user is logged in before the OK result is delivered, and the page then plays the
        // member-only episode.
        logIn("13800138123");
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("第2集 随行训练", playing(page));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, page.videoPlayer.getCurrentState());
    }

    @Test
    public void campaignWatchTaskCompletesWhenItsTimeIsReached() throws Exception {
        // the extras ActWebActivity gives for protocol://album/detail/AL3?videoId=V31&timeLong=10
        Intent intent = new Intent().putExtra("albumId", "AL3").putExtra("videoId", "V31")
                .putExtra("activityId", "ACT-WATCH-1").putExtra("timeLong", 10);
        LongVideoDetailActivity page = open(intent);
        // 8 seconds is short of the 10-second timeLong, so the player has passed 8000 ms and no
        // task event exists yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(page.videoPlayer.getCurrentPositionWhenPlaying() >= 8000);
        assertFalse(events().contains("ACT-WATCH-1"));
        // Two more seconds reach 10, after which the taskComplete event for ACT-WATCH-1 appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> events().contains("ACT-WATCH-1"));
        JsonObject task = null;
        for (JsonElement e : data(events()).getAsJsonArray()) {
            JsonElement id = e.getAsJsonObject().get("activityId");
            if (id != null && "ACT-WATCH-1".equals(id.getAsString())) task = e.getAsJsonObject();
        }
        assertEquals("taskComplete", task.get("type").getAsString());
        // The watch task is reported with taskType "5".
        assertEquals("5", task.get("taskType").getAsString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // After a completed task, going back finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void leavingBeforeTheTimeIsReachedCompletesNoTask() throws Exception {
        Intent intent = new Intent().putExtra("albumId", "AL3").putExtra("videoId", "V31")
                .putExtra("activityId", "ACT-WATCH-2").putExtra("timeLong", 10);
        LongVideoDetailActivity page = open(intent);
        // Only 5 of the required 10 seconds pass before going back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        page.onBackPressed();
        // 10 more seconds of looper time after leaving would exceed timeLong if the page still
        // counted, and the 300 ms of real time gives any request still under way time to reach the
        // backend before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        assertFalse(events().contains("ACT-WATCH-2"));
        // Without a completed task the page finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
