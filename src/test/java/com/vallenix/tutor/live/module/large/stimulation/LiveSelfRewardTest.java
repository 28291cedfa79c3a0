/*
 * Opens the large live room for class 2001 and turns on coin ranking through the room config. It
 * waits for the student's coin count to show and lets the score fetch settle. It then sends a
 * teacher's reward through the engine shadow and waits for the count to rise.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A teacher's reward in the large live room: the reward that lands on the student adds to the student's coin count. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveSelfRewardTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    /** Each test's room is destroyed after it, so its presenters leave the shared EventBus. */
    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aTeachersRewardAddsToTheStudentsCoins() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's config ranks rewards by coins: the student's coin count shows, and its score is fetched (none yet).
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder().setRewardRank(LectureModels.RewardRankConfigProto.newBuilder()
                        .setCoinRankSupport(true).build()).build())
                .setBody(LectureModels.Body2.newBuilder().setPageState(LectureModels.LargePageState.newBuilder().setPageId(1))).build());
        TextView coins = room.findViewById(R.id.live_gold_count);
        // The self reward view showing is the sign that the config, sent as user data 252 with
        // coin rank support on, was applied. The count then reads x 0.
        TestApp.waitFor(() -> room.findViewById(R.id.live_self_reward).isShown());
        assertEquals("x 0", coins.getText().toString());
        // The score's fetch is answered before the teacher's reward (a reward that lands while the score loads is left to it).
        // (a local answer: two seconds, as much of the room's clock, leave room for a loaded machine)
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms each advance the main looper's clock by 2 s and let 2 s pass on
            // the wall clock. The sleep gives work off the main thread real time, and the idling
            // runs what that work posts back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The teacher rewards the student 5 coins: the count adds them.
        ShadowEngineSdk.sendUserData(1061, CommonProto.UserRewardUpdatedProto.newBuilder().setRewardId(1).setDeltaScore(5).setTotalScore(5).build());
        // The reward is sent as user data 1061 with delta and total both 5. So from x 0 the count
        // reads x 5, whether the room adds the delta or shows the total.
        TestApp.waitFor(() -> "x 5".contentEquals(coins.getText()));
        assertEquals("x 5", coins.getText().toString());
    }
}
