/*
 * Signs a student in, opens the large live room for class 2001 and plays the teacher's side
 * through the engine shadow. The teacher opens applications, accepts the student's application and
 * puts the student on the mic. The student's side is read from the play engine shadow's static
 * lists of sent user data and started streams. The audio test and the video test differ in mic
 * type, granted permissions and apply button.
 */
package com.vallenix.tutor.live.module.large.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowLivePlayEngine;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The teacher's mic in the large live room: the student applies, is taken on the mic, and the engine sends the student's audio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveMicTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    // Clearing here makes the last item of sentUserData, capturingVideo.get(0) and the size checks
    // refer to this test alone.
    @Before
    public void clearEngine() {
        // The engine shadow's lists are static; Robolectric does not reset a hand-written shadow between tests.
        ShadowLivePlayEngine.reset();
    }

    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void theStudentTakenOnTheMicSendsAudio() throws Exception {
        AppLauncher.signIn();
        // The microphone permission is granted before the room opens, so the room finds it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // This is the student's own id. It is used in both the acceptance and the on-mic list, so
        // the room takes each of them as being about itself.
        int me = LiveAndroid.getCurrentUser().getId();
        // The teacher opens the audio mic for applying; the room's mic panel offers the apply button.
        ShadowEngineSdk.sendUserData(196, LectureModels.RoomApplyMicStateProto.newBuilder().setOn(true).setMicType(1).build());
        // The null check comes first because the button may not be in the view tree until the mic
        // panel appears.
        TestApp.waitFor(() -> room.findViewById(R.id.live_mic_button) != null && room.findViewById(R.id.live_mic_button).isShown());
        View apply = room.findViewById(R.id.live_mic_button);
        apply.performClick();
        // The student's application (user data 186) goes to the room; the server accepts it.
        byte[] sent = ShadowLivePlayEngine.sentUserData.get(ShadowLivePlayEngine.sentUserData.size() - 1);
        // Only the last message sent is looked at, the one the click produced. Its bytes are read
        // as UTF-8, and only the first code point is compared, to 186.
        assertEquals(186, new String(sent, StandardCharsets.UTF_8).codePointAt(0));
        // Result 0 for this user's id is the acceptance; the apply button turning selected shows
        // that the room took it.
        ShadowEngineSdk.sendUserData(187, LectureModels.ApplyMicResultProto.newBuilder().setResult(0).setUserId(me).build());
        TestApp.waitFor(apply::isSelected);
        // The teacher takes the student on the mic: the engine sends the student's audio and the panel shows the student.
        ShadowEngineSdk.sendUserData(236, CommonProto.Extra.newBuilder().setMicType(1)
                .addOnMicUsers(CommonProto.UserEntryProto.newBuilder().setUserId(me).setNickname("Me")).build());
        // The test waits on the engine rather than on a view, since starting to send audio is the
        // step under test.
        TestApp.waitFor(() -> !ShadowLivePlayEngine.sendingAudio.isEmpty());
        // Exactly one audio send has started, so being taken on the mic did not start it twice.
        assertEquals(1, ShadowLivePlayEngine.sendingAudio.size());
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.live_on_mic_user_container)).getChildCount());
        assertFalse("the apply button still shows", apply.isShown());
    }

    @Test
    public void theStudentTakenOnTheVideoMicSendsVideoAndAudio() throws Exception {
        AppLauncher.signIn();
        // The camera is granted too, since the video mic captures video and only then sends audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        int me = LiveAndroid.getCurrentUser().getId();
        // The teacher opens the video mic for applying; the student applies and the server accepts it.
        ShadowEngineSdk.sendUserData(196, LectureModels.RoomApplyMicStateProto.newBuilder().setOn(true).setMicType(2).build());
        // The video mic has its own apply button, which is polled the same way as the audio one.
        TestApp.waitFor(() -> room.findViewById(R.id.live_video_mic_apply_btn) != null && room.findViewById(R.id.live_video_mic_apply_btn).isShown());
        room.findViewById(R.id.live_video_mic_apply_btn).performClick();
        byte[] sent = ShadowLivePlayEngine.sentUserData.get(ShadowLivePlayEngine.sentUserData.size() - 1);
        assertEquals(186, new String(sent, StandardCharsets.UTF_8).codePointAt(0));
        ShadowEngineSdk.sendUserData(187, LectureModels.ApplyMicResultProto.newBuilder().setResult(0).setUserId(me).build());
        // The teacher takes the student on the video mic: the camera starts, and with its first frame the audio is sent too.
        ShadowEngineSdk.sendUserData(236, CommonProto.Extra.newBuilder().setMicType(2)
                .addOnMicUsers(CommonProto.UserEntryProto.newBuilder().setUserId(me).setNickname("Me")
                        .setStreamInfo(CommonProto.StreamInfoProto.newBuilder().setStreamKey(CommonProto.StreamKeyProto.newBuilder()
                                .setUserId(me).setStreamType(CommonProto.StreamKeyProto.StreamType.DEFAULT)))).build());
        // The on-mic entry above carries a stream key for the student's DEFAULT stream. The wait
        // ends once audio sending has started.
        TestApp.waitFor(() -> !ShadowLivePlayEngine.sendingAudio.isEmpty());
        // The first captured video belongs to the student, and audio is sent once.
        assertEquals(me, ShadowLivePlayEngine.capturingVideo.get(0).getUserId());
        assertEquals(1, ShadowLivePlayEngine.sendingAudio.size());
    }
}
