/*
 * Robolectric tests that send a replay link for an episode through LiveRouter from the launched
 * home activity, check that the started intent names the expected room class, then build that room
 * from the intent and wait for views filled from the backend. The backend is started once before
 * all tests; every test then goes through startReplayRoom, which keeps the built room in the
 * static opened field so the @After hook can tear it down. startReplayRoom and destroyOpenedRoom
 * are public so other tests can open and close rooms the same way.
 */
package com.vallenix.tutor.live.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.small.userdata.RewardState;
import com.vallenix.tutor.live.helper.LiveRouter;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.highschool.large.HLargeReplayActivity;
import com.vallenix.tutor.live.highschool.small.HSmallReplayActivity;
import com.vallenix.tutor.live.mentor.MentorQAReplayActivity;
import com.vallenix.tutor.live.module.small.reward.RewardReplayPresenter;
import com.vallenix.tutor.live.primary.large.foreign.PLargeForeignReplayActivity;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.live.primary.small.PSmallReplayActivity;
import com.vallenix.tutor.live.room.container.CommonRoomActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The replay rooms: a replay link with its episode opens the room of the episode's live category
 * (XIAO_LARGE: the large replay room, XIAO_SMALL: the small one, ZHONG_LARGE and ZHONG_SMALL: the high-school ones,
 * XIAO_LARGE_FOREIGN: the foreign teacher's, XIAO_LARGE_ENG: the English room's container with its replay modules,
 * MENTOR_QA: the mentor's Q&A replay), which shows the replay's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class ReplayRoomsTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Runs once per class, before any room is built, so that every replay request made by the
        // rooms reaches the started backend.
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    /** The test's room: destroyed after it, as the system does, so its presenters leave the shared EventBus. */
    private static ActivityController<? extends Activity> opened;

    // Runs after every test, including failed ones, so a room left open cannot keep handling
    // events in the next test.
    @After
    public void destroyRoom() {
        destroyOpenedRoom();
    }

    /** Destroys the room that {@link #startReplayRoom} opened last (ReplayChatPullTest's too). */
    public static void destroyOpenedRoom() {
        // Null when no room was opened or it was already destroyed, so calling this twice, or
        // after a test that never opened a room, does nothing.
        if (opened != null) {
            // Steps through the lifecycle in the system's order; resetting the field afterwards
            // keeps the next call from destroying the same controller again.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @Test
    public void aReplayEpisodeLinkOpensTheLargeReplayRoom() throws Exception {
        // Each routing test pairs an episode JSON with the liveCategory that should pick the given
        // room class; the id also selects which replay the backend serves.
        openReplay("{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}", 2002,
                PLargeReplayActivity.class);
    }

    @Test
    public void aReplayEpisodeLinkOpensTheSmallReplayRoom() throws Exception {
        openReplay("{\"id\":2003,\"name\":\"Angles\",\"category\":\"lesson\",\"liveCategory\":3}", 2003,
                PSmallReplayActivity.class);
    }

    @Test
    public void aHighSchoolReplayLinkOpensTheHighSchoolReplayRoom() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Functions\",\"category\":\"lesson\",\"liveCategory\":7}", 2002,
                HLargeReplayActivity.class);
    }

    @Test
    public void aHighSchoolSmallReplayLinkOpensTheHighSchoolSmallReplayRoom() throws Exception {
        openReplay("{\"id\":2003,\"name\":\"Vectors\",\"category\":\"lesson\",\"liveCategory\":6}", 2003,
                HSmallReplayActivity.class);
    }

    @Test
    public void aForeignReplayLinkOpensTheForeignReplayRoom() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Phonics\",\"category\":\"lesson\",\"liveCategory\":8}", 2002,
                PLargeForeignReplayActivity.class);
    }

    @Test
    public void aMentorQaReplayLinkOpensTheMentorQaReplayRoom() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Questions\",\"category\":\"lesson\",\"liveCategory\":13}", 2002,
                MentorQAReplayActivity.class);
    }

    @Test
    public void anEnglishReplayLinkOpensTheEnglishRoomWithItsReplayModules() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Phonics\",\"category\":\"lesson\",\"liveCategory\":5}", 2002,
                CommonRoomActivity.class);
    }

    @Test
    public void aReplayRoomFinishesEnteringAndItsChatFillsAsItPlays() throws Exception {
        Activity room = startReplayRoom("{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}",
                2002, PLargeReplayActivity.class);
        // The room's state comes as the head of the replay's user-data chunk, from the replay storage.
        TestApp.waitFor(() -> room.findViewById(R.id.live_enter_room) == null);
        // Repeats the wait's condition so that a timeout fails with a readable message.
        assertNull("the room did not finish entering", room.findViewById(R.id.live_enter_room));
        // The enter-room view, once gone, sends the room's message 0, on which the replay starts playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = room.findViewById(R.id.live_list);
        // Exactly one chat item is expected after two seconds of playback, and its text must end
        // with the expected greeting.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.live_text)).getText().toString()
                .endsWith("同学们好，我们开始上课"));
    }

    @Test
    public void aReplaysPageButtonSeeksToTheNextPagesTime() throws Exception {
        Activity room = startReplayRoom("{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}",
                2002, PLargeReplayActivity.class);
        // The replay's info maps its pages to times (the stand-in's: three pages of 20 s); once the room has entered
        // and plays, the bar's page buttons show, and the next page's button seeks to that page's start.
        TestApp.waitFor(() -> room.findViewById(R.id.live_enter_room) == null);
        // Same two-second advance as in the chat test, so the bar's page buttons have been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View pageDown = room.findViewById(R.id.live_replay_page_down);
        assertTrue("the page button is not shown", pageDown.isShown());
        TextView countTime = room.findViewById(R.id.live_count_time);
        // With three pages of 20 s making the 01:00 total, the next page after page one starts at
        // 20 s, which the count shows as 00:20.
        pageDown.performClick();
        // A short idle lets the seek update the elapsed-time view before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("00:20", countTime.getText().toString());
    }

    @Test
    public void aReplayThatTheServerDoesNotHaveClosesTheRoom() throws Exception {
        // Episode 2006 is one the backend does not serve, so entering fails and the room must
        // finish itself.
        Activity room = startReplayRoom("{\"id\":2006,\"name\":\"Volume\",\"category\":\"lesson\",\"liveCategory\":4}",
                2006, PLargeReplayActivity.class);
        TestApp.waitFor(room::isFinishing);
        assertTrue("the room stayed open", room.isFinishing());
    }

    @Test
    public void aRewardRankOfAClassWithNoRewardRankingsLeavesTheReplayOpen() throws Exception {
        Activity room = startReplayRoom("{\"id\":2003,\"name\":\"Angles\",\"category\":\"lesson\",\"liveCategory\":3}", 2003,
                PSmallReplayActivity.class);
        TextView totalTime = room.findViewById(R.id.live_total_time);
        // 01:00 in the total time shows the replay info has arrived, so the presenters hold their
        // data version before it is read below.
        TestApp.waitFor(() -> "01:00".contentEquals(totalTime.getText()));
        // The class gave no reward rankings, so its offline copy holds the stand-in's empty list (as the replay's
        // download writes it); the replay then shows the teacher's reward rank 1 (user data 1065).
        RewardReplayPresenter rewards = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "presenters"), "rewardPresenter");
        // The presenters container and its reward presenter are private, so they are reached by
        // reflection; the data version picks the cache file the presenter will read for episode
        // 2003.
        int version = ReflectionHelpers.getField(rewards, "dataVersion");
        File ranks = new File(ReplayCache.getDefault().getRewardRanksPath(2003, version));
        ranks.getParentFile().mkdirs();
        // Writes an empty JSON array, the offline copy for a class without reward rankings, before
        // any rank is asked for.
        Files.write(ranks.toPath(), "[]".getBytes());
        // Feeds a reward state with rank id 1 straight to the presenter, as the replay's user data
        // would, so it looks the rank up in the empty list.
        rewards.onUserData(new RewardState().fromProto(UserDatasProto.RewardStateProto.newBuilder().setRankId(1).build()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-second idle lets any close triggered by the missing ranking run; the room must
        // still be open.
        assertFalse("the room closed", room.isFinishing());
    }

    private static void openReplay(String episode, int episodeId, Class<? extends Activity> roomClass) throws Exception {
        Activity room = startReplayRoom(episode, episodeId, roomClass);
        // The replay's versions, info and config come from the backend stand-in; its info gives the length.
        TextView totalTime = room.findViewById(R.id.live_total_time);
        // The same 01:00 total serves every room class, so one check covers whether each room
        // received its replay info.
        TestApp.waitFor(() -> "01:00".contentEquals(totalTime.getText()));
        assertFalse("the room closed", room.isFinishing());
        assertEquals("01:00", totalTime.getText().toString());
    }

    public static Activity startReplayRoom(String episode, int episodeId, Class<? extends Activity> roomClass)
            throws Exception {
        // Starts the app and returns its home activity, which acts as the caller of the replay
        // link.
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", episode);
        // Marks the launch as a replay; liveEpisode carries the episode JSON the room reads its
        // category from.
        extras.putBoolean("replayMode", true);
        // What watching an episode's replay does (ReplayHelper.startReplay, LiveAndroid.openUri).
        LiveRouter.startTarget(home, Uri.parse("tutor://replay/episode/" + episodeId), extras, 129);
        // The router only records an intent on the home activity; nothing is created until it is
        // built explicitly below.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Compares class names, so the test fails here with the actual target when routing picks a
        // different room.
        assertEquals(roomClass.getName(), next.getComponent().getClassName());

        // setup() creates, starts and resumes the room with the routed intent; the controller is
        // kept so destroyOpenedRoom can finish its lifecycle.
        opened = Robolectric.buildActivity(roomClass, next).setup();
        return opened.get();
    }
}
