/*
 * Parses push payloads with TutorPushMessage.createTutorPushMessage, which takes a PushMessage
 * holding JSON content plus a title and a description, and checks each getter, including the
 * defaults used for unknown, missing and blank input. The last test drives the push SDK's receiver
 * with a recording PushCallback set through XiaomiPushTarget, to show which callback a
 * pass-through message reaches. The callback is set to null in a finally block, so it is not left
 * set if the receiver throws.
 */
package com.bramenia.tutor.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.vallenix.android.solar.push.xiaomi.MiPushMessageReceiver;
import com.vallenix.android.solar.push.xiaomi.XiaomiPushTarget;
import com.vallenix.android.solar.pushcommon.PushCallback;
import com.vallenix.android.solar.pushcommon.PushMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Push: a message from the push SDK read into the action and target that a tap opens.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorPushMessageTest {

    @Test
    public void aPushReadsAsItsActionTargetAndUrls() {
        // episodeId arrives as a JSON string and time as a JSON number; the getters return both as
        // numbers.
        TutorPushMessage message = TutorPushMessage.createTutorPushMessage(new PushMessage(
                "{\"action\":12,\"episodeId\":\"88\",\"time\":1700000000000,\"pushId\":\"p1\","
                        + "\"urls\":[\"https://a/1\",\"https://a/2\"]}",
                "New lesson", "Starts at eight"));

        assertEquals("New lesson", message.getTitle());
        assertEquals("Starts at eight", message.getContent());
        // Action code 12 reads as LESSON_DETAIL.
        assertEquals(PushActionType.LESSON_DETAIL, message.getActionType());
        assertEquals(88, message.getEpisodeId());
        assertEquals(1700000000000L, message.getTime());
        assertEquals("p1", message.getPushId());
        assertArrayEquals(new String[]{"https://a/1", "https://a/2"}, message.getUrls());
    }

    @Test
    public void aPushWithAnEmptyUrlListStillReadsAsItsActionAndTarget() {
        TutorPushMessage message = TutorPushMessage.createTutorPushMessage(new PushMessage(
                "{\"action\":12,\"episodeId\":\"88\",\"pushId\":\"p1\",\"urls\":[]}",
                "New lesson", "Starts at eight"));

        assertEquals(PushActionType.LESSON_DETAIL, message.getActionType());
        assertEquals(88, message.getEpisodeId());
        assertEquals("p1", message.getPushId());
        // An empty JSON array gives a zero-length array, not null.
        assertEquals(0, message.getUrls().length);
    }

    @Test
    public void unknownOrMissingFieldsAndABlankPushFallBackToDefaults() {
        TutorPushMessage odd = TutorPushMessage.createTutorPushMessage(
                new PushMessage("{\"action\":\"99\"}", "t", "d"));
        // An action given as the string "99" matches no PushActionType and reads as null; a
        // missing episodeId reads as -1 and missing urls as an empty array.
        assertNull(odd.getActionType());
        assertEquals(-1, odd.getEpisodeId());
        assertEquals(0, odd.getUrls().length);

        TutorPushMessage blank = TutorPushMessage.createTutorPushMessage(new PushMessage(" ", "t", "d"));
        // Content that is not JSON, a single space here, leaves even the title unset although the
        // PushMessage was given "t", and the time falls back to -1.
        assertNull(blank.getTitle());
        assertNull(blank.getActionType());
        assertEquals(-1L, blank.getTime());
    }

    @Test
    public void aMiPassThroughMessageTakesThePassThroughPath() {
        // The app reads pass-through payloads in onMessageCleared (TutorPushReceiver's payload handler).
        List<String> calls = new ArrayList<>();
        new XiaomiPushTarget().setCallback(new PushCallback() {
            @Override public void onMessageReceived(Context context, PushMessage message) { calls.add("received"); }
            @Override public void onMessageOpened(Context context, PushMessage message) { calls.add("opened"); }
            // Records the content itself, so the assertion shows the payload reached
            // onMessageCleared unchanged.
            @Override public void onMessageCleared(Context context, PushMessage message) { calls.add(message.getContent()); }
        });
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"passThroughMessage\":{\"type\":\"uploadOfflineLog\"}}");
        try {
            new MiPushMessageReceiver().onReceivePassThroughMessage(RuntimeEnvironment.getApplication(), message);
        } finally {
            new XiaomiPushTarget().setCallback(null);
        }
        // Exactly one entry: the pass-through message reached onMessageCleared, and neither
        // onMessageReceived nor onMessageOpened was called.
        assertEquals(List.of("{\"passThroughMessage\":{\"type\":\"uploadOfflineLog\"}}"), calls);
    }
}
