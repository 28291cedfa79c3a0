/*
 * Opens the large live room for class 2001 and feeds it, through the engine shadow, the room's
 * config and a started ballot. It then clicks an option and waits for the ballot server's answer
 * to show as shares on the options.
 */
package com.vallenix.tutor.live.module.large.ballot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.ByteString;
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

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A teacher's ballot in the large live room: the student's choice goes to the ballot server and the room shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveBallotTest {
    // The same key goes into the config's global widget and into the ballot notice, so the notice
    // reaches the widget that the config set up.
    private static final CommonProto.Key BALLOT = CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(17).build();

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
    public void aBallotVoteReachesTheBallotServerAndItsShareShows() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's config: widget ballots (org 4, widget 17) with their statistics shown as shares; then the teacher
        // starts single-choice ballot 7001 of four choices, one student online; its options show in the ballot container.
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder().addGlobalWidgets(CommonProto.Member.newBuilder().setKey(BALLOT)
                        .setPayload(ByteString.copyFromUtf8("{\"widgetBallotSupported\":true,\"ballotStatisticsDisplayType\":2}"))).build())
                .setBody(LectureModels.Body2.newBuilder().setPageState(LectureModels.LargePageState.newBuilder().setPageId(1))).build());
        // This started payload goes out below as user data 11001 under the ballot key, after the
        // config sent as user data 252 with the room on page 1.
        String started = "{\"ballotState\":200,\"ballotId\":7001,\"ballotType\":1,\"choiceCount\":4,\"currentTotalVoteCount\":0,"
                + "\"choice2VoteCount\":{},\"onlineStudentCount\":1}";
        ShadowEngineSdk.sendUserData(11001, CommonProto.Notice.newBuilder().setKey(BALLOT)
                .setPayload(ByteString.copyFromUtf8(started)).build());
        ViewGroup container = room.findViewById(R.id.live_ballot_container);
        // Both conditions are polled together: the container holds exactly one ballot view, and
        // that view is on screen.
        TestApp.waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0).isShown());
        // B is voted; the ballot server's answer counts the student's vote, and each option shows its share.
        TextView b = container.getChildAt(0).findViewWithTag("B");
        // Each option is found by its letter tag.
        b.performClick();
        // With one student online and one vote for B, B holds 1 of 1 votes (100%) and A holds none
        // (0%).
        TestApp.waitFor(() -> "B 100%".contentEquals(b.getText()));
        assertEquals("B 100%", b.getText().toString());
        assertEquals("A 0%", ((TextView) container.getChildAt(0).findViewWithTag("A")).getText().toString());
        // Once the vote is counted, the options are disabled.
        assertFalse("the options are still open", b.isEnabled());
    }
}
