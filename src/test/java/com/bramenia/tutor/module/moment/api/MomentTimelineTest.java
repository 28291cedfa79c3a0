/*
 * Tests the moment API's callback style against the test backend. Each call gets a DataHandler
 * that writes into an AtomicReference: the parsed result on success, or the error's code on
 * failure. The await helper then polls until something has been written. Because both outcomes
 * land in the same reference, a test tells them apart only by type: a Moment, JsonObject or
 * Boolean on success, an Integer code on failure. The tests publish a moment, read the timeline,
 * fetch single moments and toggle praise, checking the counts the backend keeps.
 */
package com.bramenia.tutor.module.moment.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.module.moment.model.Moment;
import com.google.gson.JsonObject;
import com.zensazo.tutor.TestApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Moments: publishing to the student's timeline, reading it back and praising a moment
// (MomentApiImpl against the backend's timeline).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentTimelineTest {

    private MomentApiImpl api;

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
        // A fresh API for each test, built on the shared logger.
        api = new MomentApiImpl(ApiLogger.getInstance());
    }

    /** The call's parsed answer, or the error's code. */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        // Polling for non-null works here because neither handler path writes null for the calls
        // made in these tests.
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }

    private static <T> DataHandler<T> into(AtomicReference<Object> result, Class<T> type) {
        // The error path stores e.code and returns true, as every error handler in these tests
        // does.
        return new DataHandler<>(result::set, e -> {
            result.set(e.code);
            return true;
        }, type);
    }

    /**
     * Fetches one moment and casts the result. If the call fails, the cast meets an Integer code
     * and throws ClassCastException.
     */
    private Moment moment(long id) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        api.getMoment(id, into(got, Moment.class));
        return (Moment) await(got);
    }

    @Test
    public void aPublishedMomentLeadsTheTimelineAndCanBePraised() throws Exception {
        AtomicReference<Object> published = new AtomicReference<>();
        api.publishMoment("期末考试进步了", Arrays.asList("img-1", "img-2"), into(published, Moment.class));
        Moment mine = (Moment) await(published);
        assertEquals("期末考试进步了", mine.getContent());
        // The moment comes back with the publisher's user id, 100001.
        assertEquals(100001, mine.getUserId());

        AtomicReference<Object> page = new AtomicReference<>();
        // Read with null and 1, the timeline holds only the moment just published and reports "1"
        // as its endCursor.
        api.getCurrentUserTimeline(null, 1, into(page, JsonObject.class));
        JsonObject timeline = (JsonObject) await(page);
        assertEquals(1, timeline.getAsJsonArray("list").size());
        assertEquals(mine.getMomentId(), timeline.getAsJsonArray("list").get(0).getAsJsonObject().get("momentId").getAsLong());
        assertEquals("1", timeline.get("endCursor").getAsString());

        AtomicReference<Object> praised = new AtomicReference<>();
        // Praise answers TRUE. Afterward the moment shows one praise, marked as the student's own.
        api.praiseMoment(mine.getMomentId(), into(praised, Boolean.class));
        assertEquals(Boolean.TRUE, await(praised));
        Moment after = moment(mine.getMomentId());
        assertEquals(1, after.getPraiseCount());
        assertTrue(after.getUserPraised());
    }

    @Test
    public void praiseCountsOncePerStudentAndAnEmptyMomentIsRefused() throws Exception {
        // Seed moment 9001 has two praises, none of them the student's.
        for (int k = 0; k < 2; k++) {
            AtomicReference<Object> praised = new AtomicReference<>();
            // Praising twice still adds one praise: the seed's 2 plus the student's 1 gives 3, not
            // 4.
            api.praiseMoment(9001, into(praised, Boolean.class));
            assertEquals(Boolean.TRUE, await(praised));
        }
        assertEquals(3, moment(9001).getPraiseCount());
        AtomicReference<Object> cancelled = new AtomicReference<>();
        // Cancel answers FALSE here, and the count drops back to the seed's 2.
        api.cancelPraise(9001, into(cancelled, Boolean.class));
        assertEquals(Boolean.FALSE, await(cancelled));
        assertEquals(2, moment(9001).getPraiseCount());

        AtomicReference<Object> empty = new AtomicReference<>();
        // A text of a single space with no images is refused. The error path puts 400 in the
        // reference, so await returns an Integer.
        api.publishMoment(" ", Collections.emptyList(), into(empty, Moment.class));
        assertEquals(400, await(empty));
    }
}
