/*
 * Drives the group live room's chat under Robolectric against a local backend. Each test opens the
 * room through LiveRoomsTest, feeds it data through ShadowEngineSdk or the corner-stone presenter,
 * then moves the main looper so that posted UI work and timers run before any view is read. The
 * looper is the room's clock: idle() runs what is due now, and idleFor moves time forward, so
 * durations such as a shake's are reached only by idleFor. Background work such as the permission
 * check and speech recognition does not run on the looper, so those steps poll with
 * TestApp.waitFor instead.
 */
package com.vallenix.tutor.live.primary.large.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.zensazo.tutor.ShadowDeviceEngine;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The group live room's chat: once the room's config has come in, the quick-chat entry opens the quick-chat menu,
 * and its 666 reply shows in the student's own bubble and closes the menu; with voice chat on, the voice entry opens
 * the speech input panel, whose recognition of the student's speech (the microphone's silence) finds nothing; the
 * teacher's keynote-zone video holds the speech input while it shows; a mentor's shake of a wandering student shows its
 * header and message in the mentor's bubble.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class, ShadowDeviceEngine.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class GroupLiveChatTest {
    // Runs once for the class, before any test opens a room, so every request a room makes goes to
    // the local backend.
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
    public void aQuickReplyShowsInTheSelfBubble() throws Exception {
        // Every test opens the same room with the same arguments; here the quick-chat entry does
        // nothing useful until the config below has come in.
        PGroupLiveActivity room = LiveRoomsTest.openLive(2012, "Groups", 12, PGroupLiveActivity.class);

        // The room's config, as the live engine hands it in on entering (no voice chat: the first quick-chat menu).
        room.roomModules.cornerStonePresenter.onUserData(new RoomConfig());
        room.findViewById(R.id.live_group_quick_chat_entry).performClick();
        // The click only posts the menu's work; without this idle the mask would still hold its
        // old visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The mask is kept as a view so that the same object can be checked again after the reply
        // closes the menu.
        View mask = room.findViewById(R.id.live_view_group_quick_chat_menu_mask);
        assertEquals("the quick-chat menu did not open", View.VISIBLE, mask.getVisibility());

        // One click must both show the reply in the self bubble and close the menu, so a single
        // idle covers both checks.
        room.findViewById(R.id.live_group_quick_chat_button_666).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the reply is not in the self bubble", View.VISIBLE,
                room.findViewById(R.id.live_group_self_chat_emotion).getVisibility());
        // GONE, not INVISIBLE, is expected, so a menu that is only hidden would fail here.
        assertEquals("the quick-chat menu stayed open", View.GONE, mask.getVisibility());
    }

    @Test
    public void aMentorsShakeShowsItsHeaderAndMessage() throws Exception {
        // Nothing is sent into the room before the shake, so the mentor's bubble shows only
        // because of that user data.
        PGroupLiveActivity room = LiveRoomsTest.openLive(2012, "Groups", 12, PGroupLiveActivity.class);

        // The mentor shakes a wandering student (user data 10020, message type 1) with a header and a message.
        ShadowEngineSdk.sendUserData(10020, LectureProto.Entry.newBuilder().setFirstValue(1).setSecondValue(31)
                .setThirdValue(9001).setFirstText("Mentor Wang: ").setSecondText("back to the class, please").buildImpl());
        // The user data is handled on the main looper, so it has to be idled before the bubble is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // isShown is true only when the view and all of its parents are visible, so this checks
        // the whole mentor bubble, not just the text view.
        TextView message = room.findViewById(R.id.live_group_mentor_text_message);
        assertTrue(message.isShown());
        // The header and the message appear joined, header first, and the header's trailing space
        // is what separates them.
        assertEquals("Mentor Wang: back to the class, please", message.getText().toString());
    }

    @Test
    public void aMentorsTextDuringAShakeStaysItsFullTimeAndTheChatComesBackAfterTheShake() throws Exception {
        // The same shake as in the test above starts the 6 s timeline that the rest of this test
        // depends on.
        PGroupLiveActivity room = LiveRoomsTest.openLive(2012, "Groups", 12, PGroupLiveActivity.class);
        ShadowEngineSdk.sendUserData(10020, LectureProto.Entry.newBuilder().setFirstValue(1).setSecondValue(31)
                .setThirdValue(9001).setFirstText("Mentor Wang: ").setSecondText("back to the class, please").buildImpl());
        // The clock is now 4 s into the shake, 2 s before the shake ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 4 s into the shake's 6 s, the mentor writes to the group (chat message 142, role 6); it shows for 6 s.
        ShadowEngineSdk.sendUserData(142, CommonProto.SendMessageProto.newBuilder().setUserId(9001).setSendRole(6)
                .setTeamId(room.getRoomData().getTeamId()).setGroupId(0).setContent("well done").build());
        // Another 3 s brings the clock to 7 s: past the shake's end at 6 s, but only 3 s into the
        // text's 6 s. The text must therefore still show, and the chat must be back on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView message = room.findViewById(R.id.live_group_mentor_text_message);
        assertTrue("the shake's end hid the mentor's text", message.isShown());
        assertEquals("well done", message.getText().toString());
        // The entry's activated state is what this test reads as the chat being on; it must be
        // true again once the shake has ended.
        assertTrue("the chat stayed off after the shake", room.findViewById(R.id.live_group_quick_chat_entry).isActivated());
    }

    @Test
    public void theVoiceEntrysSpeechInputShowsThatNothingWasRecognised() throws Exception {
        // Voice chat must be on in the room's config for the voice entry to open the speech input
        // at all.
        PGroupLiveActivity room = openWithVoiceChat();
        room.findViewById(R.id.live_group_keyboard_or_speech_input_entry).performClick();
        // The permission check answers from an AsyncTask (PermissionRequest.RequestTask) on a background thread.
        TestApp.waitFor(() -> room.findViewById(R.id.live_speech_input_close) != null);
        // The wait only made sure the panel exists; this checks that it is actually on screen.
        assertTrue("no speech input panel", room.findViewById(R.id.live_speech_input_close).isShown());
        // The recognition starts: the microphone's silence streams to the speech recogniser (the stand-in, which
        // recognises nothing and says so once it has a second of audio), and the panel asks the student to speak louder.
        TestApp.waitFor(() -> room.findViewById(R.id.live_speech_input_tip_clouder).isShown());
        // The check is repeated after waitFor so that, if the wait ended without the tip showing,
        // the test fails here with its message.
        assertTrue("nothing recognised is not shown", room.findViewById(R.id.live_speech_input_tip_clouder).isShown());
        // The error tip must stay hidden. This separates a recogniser that answered "nothing" from
        // a connection that failed.
        assertFalse("the connection failed", room.findViewById(R.id.live_speech_input_tip_error).isShown());
        // The student closes the panel: the recognition ends with its stop message to the recogniser.
        int stops = TutorBackend.speechStops();
        room.findViewById(R.id.live_speech_input_close).performClick();
        TestApp.waitFor(() -> TutorBackend.speechStops() > stops);
        assertTrue("the recogniser got no stop", TutorBackend.speechStops() > stops);
    }

    @Test
    public void theKeynoteZoneVideoHoldsTheSpeechInputWhileItShows() throws Exception {
        // The room needs voice chat on before the video can take the speech input away.
        PGroupLiveActivity room = openWithVoiceChat();
        // The room's state lists the keynote-zone video's widget (org 4, widget 3), closed.
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder().setBody(LectureModels.Body2.newBuilder()
                .addGlobalWidgetStates(keynoteZoneVideo(0))).build());
        // The entry and the panel are kept as views, so the same objects are checked before,
        // during and after the video.
        View entry = room.findViewById(R.id.live_group_keyboard_or_speech_input_entry);
        entry.performClick();
        TestApp.waitFor(() -> room.findViewById(R.id.live_speech_input_close) != null);
        View panel = room.findViewById(R.id.live_speech_input_close);
        assertTrue("no speech input panel", panel.isShown());
        // The teacher opens the keynote-zone video: the panel slides away, and its entry is off while the video shows.
        ShadowEngineSdk.sendUserData(11001, keynoteZoneVideo(100));
        // One second of looper time lets the panel's slide-away run its course before isShown is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the panel stayed open over the video", panel.isShown());
        // Because the entry's activated state is off while the video shows, a tap on it cannot
        // reopen the panel over the video.
        assertFalse("the entry is on over the video", entry.isActivated());
        // The teacher closes it: the entry opens the speech input again.
        ShadowEngineSdk.sendUserData(11001, keynoteZoneVideo(0));
        // Closing the video is expected to need only posted work and no animation, so a plain idle
        // is enough.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the entry stayed off after the video", entry.isActivated());
        entry.performClick();
        // The wait polls the same panel view that closed earlier, so the speech input must reuse
        // it rather than add a new one.
        TestApp.waitFor(panel::isShown);
        assertTrue("the speech input stayed blocked after the video", panel.isShown());
    }

    // Builds the notice for the widget at org 4, widget 3, with a JSON payload such as
    // {"state":100}. In these tests 100 opens the video and 0 closes it.
    private static CommonProto.Notice keynoteZoneVideo(int state) {
        return CommonProto.Notice.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(3))
                .setPayload(ByteString.copyFromUtf8("{\"state\":" + state + "}")).build();
    }

    /**
     * The group room, entered and a second on (the room's own permission check then adds the fragment that the voice
     * entry's check needs; a step that comes late leaves the entry panel to its animation or its 2 s dismissal, on the
     * room's clock), the microphone granted, with the room's config with voice chat on (the global widget config, org
     * 4, widget 1).
     */
    private static PGroupLiveActivity openWithVoiceChat() throws Exception {
        PGroupLiveActivity room = LiveRoomsTest.openLive(2012, "Groups", 12, PGroupLiveActivity.class);
        // Each poll moves the room 200 ms forward and then looks for the enter-room view. Its
        // removal is taken as the sign that the room has been entered.
        TestApp.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.findViewById(R.id.live_enter_room) == null;
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The microphone permission is granted before any click, so the voice entry's check finds
        // it granted and goes on to the panel.
        shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The config holds a single global widget config, at org 4, widget 1, whose JSON turns
        // voiceChatConfig.enabled on. A plain RoomConfig, as in the quick-reply test, leaves voice
        // chat off.
        RoomConfig config = new RoomConfig();
        config.getGlobalWidgetConfigs().add(new WidgetConfig().fromProto(CommonProto.Member.newBuilder()
                .setKey(new WidgetKey(4, 1).toBuilder())
                .setPayload(ByteString.copyFromUtf8("{\"voiceChatConfig\":{\"enabled\":true}}")).build()));
        // The config goes straight to the corner-stone presenter, as the live engine hands it in,
        // after the permission has been granted.
        room.roomModules.cornerStonePresenter.onUserData(config);
        return room;
    }
}
