/*
 * Builds replay indexes byte by byte and wraps each one as the replay info's Base64 media info. It
 * checks how ReplayIndex finds the chunk for a time, and how it reads the slim video sections that
 * follow two length-prefixed blocks. It also checks that the whole tail is kept as the payload and
 * that counts the buffer cannot hold are rejected. Robolectric is needed because
 * android.util.Base64 is an Android class.
 */
package com.vallenix.tutor.live.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.bramenia.android.common.helper.GsonHelper;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The replay's index (the replay info's media info): a time finds the last chunk that starts at or before it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplayIndexTest {

    /** version 1, duration 1000 ms, the five offset arrays (audio RTP/RTCP, video RTP/RTCP, user data), then tail. */
    private static ReplayIndex index(long[] userData, byte[] tail) {
        // The header and five sections take 56 bytes: 4+8, then audio RTP 4+16, audio RTCP 4,
        // video RTP 4+8, video RTCP 4 and the user data count 4. The allocation of 64 leaves
        // slack, which flip() drops by setting the limit to the bytes written.
        ByteBuffer b = ByteBuffer.allocate(64 + userData.length * 8 + tail.length);
        b.putInt(1).putLong(1000L);
        b.putInt(2).putLong(0).putLong(500);
        b.putInt(0).putInt(1).putLong(0).putInt(0);
        b.putInt(userData.length);
        for (long t : userData) {
            b.putLong(t);
        }
        b.put(tail).flip();
        byte[] bytes = new byte[b.limit()];
        b.get(bytes);
        // NO_WRAP keeps the Base64 on one line, so it sits inside the JSON string without escapes.
        String json = "{\"mediaInfo\":\"" + Base64.encodeToString(bytes, Base64.NO_WRAP) + "\"}";
        return GsonHelper.fromJson(json, EpisodeReplayInfo.class).getReplayMediaInfo();
    }

    @Test
    public void aTimeFindsTheLastChunkAtOrBeforeItAndNoneAfterTheEnd() {
        ReplayIndex index = index(new long[] {0, 100, 200}, new byte[0]);
        assertEquals(1000L, index.getDuration());
        // With offsets 0, 100 and 200, at 150 the last start not after it is 100, index 1. At 200
        // the start itself counts, giving index 2.
        assertEquals(1, index.findIndex(ReplayDataType.USER_DATA, 150));
        assertEquals(2, index.findIndex(ReplayDataType.USER_DATA, 200));
        assertEquals(1, index.findIndex(ReplayDataType.AUDIO_RTP, 999));
        // 1001 is past the 1000 ms duration, so no chunk is found even though one starts at 200.
        assertEquals(-1, index.findIndex(ReplayDataType.USER_DATA, 1001));
        // An index without the slim video sections has none of their chunks.
        assertEquals(-1, index.findIndex(ReplayDataType.VIDEO_SLIM_RTP, 10));
        assertEquals(0, index.getCount(ReplayDataType.VIDEO_SLIM_RTCP));
    }

    @Test
    public void theSlimVideoFollowsTwoSkippedBlocksAndTheWholeTailIsThePayload() {
        // The tail is 42 bytes: a block of 2 bytes ('a', 'b') led by its int length, and an empty
        // block led by 0. Then come slim RTP with count 2 and offsets 0 and 600, and slim RTCP
        // with count 1 and offset 0.
        ByteBuffer tail = ByteBuffer.allocate(4 + 2 + 4 + 4 + 16 + 4 + 8);
        tail.putInt(2).put((byte) 'a').put((byte) 'b').putInt(0);
        tail.putInt(2).putLong(0).putLong(600).putInt(1).putLong(0);
        ReplayIndex index = index(new long[] {0}, tail.array());
        // 700 is after 600 and within the duration, so the second slim RTP chunk, index 1, is
        // found.
        assertEquals(1, index.findIndex(ReplayDataType.VIDEO_SLIM_RTP, 700));
        assertEquals(1, index.getCount(ReplayDataType.VIDEO_SLIM_RTCP));
        assertArrayEquals(tail.array(), index.getPayload());
    }

    @Test
    public void aCountBeyondWhatTheIndexHoldsFailsTheParse() {
        // The count claims 5 offsets (40 bytes), but only 16 bytes follow, so reading the third
        // offset runs the buffer dry.
        ByteBuffer b = ByteBuffer.allocate(4 + 8 + 4 + 16);
        b.putInt(1).putLong(1000L).putInt(5).putLong(0).putLong(100);
        try {
            ReplayIndex.parse(ByteBuffer.wrap(b.array()));
            fail("parsed an index shorter than its counts");
        } catch (BufferUnderflowException expected) {
        }
    }
}
