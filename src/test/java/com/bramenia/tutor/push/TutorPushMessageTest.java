package com.bramenia.tutor.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vallenix.android.solar.pushcommon.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Push: a message from the push SDK read into the action and target that a tap opens.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorPushMessageTest {

    @Test
    public void aPushReadsAsItsActionTargetAndUrls() {
        TutorPushMessage message = TutorPushMessage.createTutorPushMessage(new PushMessage(
                "{\"action\":12,\"episodeId\":\"88\",\"time\":1700000000000,\"pushId\":\"p1\","
                        + "\"urls\":[\"https://a/1\",\"https://a/2\"]}",
                "New lesson", "Starts at eight"));

        assertEquals("New lesson", message.getTitle());
        assertEquals("Starts at eight", message.getContent());
        assertEquals(PushActionType.LESSON_DETAIL, message.getActionType());
        assertEquals(88, message.getEpisodeId());
        assertEquals(1700000000000L, message.getTime());
        assertEquals("p1", message.getPushId());
        assertArrayEquals(new String[]{"https://a/1", "https://a/2"}, message.getUrls());
    }

    @Test
    public void unknownOrMissingFieldsAndABlankPushFallBackToDefaults() {
        TutorPushMessage odd = TutorPushMessage.createTutorPushMessage(
                new PushMessage("{\"action\":\"99\"}", "t", "d"));
        assertNull(odd.getActionType());
        assertEquals(-1, odd.getEpisodeId());
        assertEquals(0, odd.getUrls().length);

        TutorPushMessage blank = TutorPushMessage.createTutorPushMessage(new PushMessage(" ", "t", "d"));
        assertNull(blank.getTitle());
        assertNull(blank.getActionType());
        assertEquals(-1L, blank.getTime());
    }
}
