/*
 * Checks that the mapped-file payload buffer keeps appended bytes and its sequence counter when a
 * new instance is opened on the same context. It also checks that it refuses bytes beyond its
 * capacity and hands an earlier payload over once after a capacity change. Each restart is a fresh
 * instance with the same settings. peekPayload removes what it returns, so a later instance no
 * longer sees it.
 */
package com.bramenia.android.carp.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bramenia.android.carp.SequenceSource;
import com.bramenia.android.carp.dispatcher.PayloadBuffer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Carp's stats cache: entries buffered in a mapped file survive a restart, with their sequence.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MappedPayloadBufferTest {

    /**
     * Every buffer in a test is built on this one context, which is what lets a new instance find
     * the previous one's data.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void bufferedEntriesAndSequenceSurviveARestart() {
        PayloadBuffer cache = PayloadBufferFactory.INSTANCE.create(context, true, 100);
        // Here true means the bytes were appended; the refusals in the next test return false.
        assertTrue(cache.isDuplicate(bytes("entry-1;")));
        assertTrue(cache.isDuplicate(bytes("entry-2;")));
        // The counter starts at 0 and rises by one per call.
        assertEquals(0L, ((SequenceSource) cache).nextSequence());
        assertEquals(1L, ((SequenceSource) cache).nextSequence());

        PayloadBuffer restarted = PayloadBufferFactory.INSTANCE.create(context, true, 100);
        // Two numbers were taken before, so the new instance continuing at 2 shows the counter was
        // stored.
        assertEquals(2L, ((SequenceSource) restarted).nextSequence());
        // Both appends come back joined, in order, as one payload.
        assertArrayEquals(bytes("entry-1;entry-2;"), restarted.peekPayload());
        assertTrue(restarted.isEnabled());
        // The restarted instance already took the payload, so a third finds none.
        assertNull(PayloadBufferFactory.INSTANCE.create(context, true, 100).peekPayload());
    }

    @Test
    public void aFullBufferRefusesMoreAndKeepsItsTrailingCounters() {
        MappedPayloadBuffer cache = new MappedPayloadBuffer(context, false, 100);
        cache.nextSequence();
        // Exactly the capacity of 100; the non-zero last byte lets the check below see that the
        // tail was kept.
        byte[] full = new byte[100];
        full[99] = 7;
        // 101 bytes exceed the capacity of 100 and are refused whole.
        assertFalse(cache.isDuplicate(new byte[101]));
        assertTrue(cache.isDuplicate(full));
        // With 100 of 100 bytes used, not even one more byte fits.
        assertFalse(cache.hasRoomFor(1));
        assertFalse(cache.isDuplicate(new byte[1]));

        MappedPayloadBuffer restarted = new MappedPayloadBuffer(context, false, 100);
        // One number was taken before the buffer filled, so the next is 1.
        assertEquals(1L, restarted.nextSequence());
        assertArrayEquals(full, restarted.peekPayload());
    }

    @Test
    public void aCapacityChangeHandsTheOldPayloadOnceAndContinuesTheSequence() {
        MappedPayloadBuffer old = new MappedPayloadBuffer(context, true, 100);
        old.isDuplicate(bytes("kept"));
        old.nextSequence();
        old.nextSequence();

        // Reopened with capacity 64 instead of 100: the sequence goes on at 2 after the two taken.
        MappedPayloadBuffer resized = new MappedPayloadBuffer(context, true, 64);
        assertEquals(2L, resized.nextSequence());
        assertTrue(resized.isDuplicate(bytes("new")));
        // The payload from before the resize comes out first and once, then the new one, then
        // nothing.
        assertArrayEquals(bytes("kept"), resized.peekPayload());
        assertArrayEquals(bytes("new"), resized.peekPayload());
        assertNull(resized.peekPayload());
    }
}
