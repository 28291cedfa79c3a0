/*
 * Calls MentorQaRepoImpl's suspend functions from Java against the backend's episodes and checks
 * the entry card, the coming and finished lists, and each episode's room rules. runBlocking
 * bridges each call: the lambda is given the continuation and passes it as the suspend function's
 * last argument, and the test thread blocks until the result is ready. The entry card should carry
 * episode 7002, whose room is open. The coming list holds 7003, which has not started and cannot
 * be entered. The finished list holds 7001, which can be entered as a replay.
 */
package com.bramenia.tutor.module.qa.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope;
import com.bramenia.tutor.module.qa.model.MentorQAEntry;
import com.bramenia.tutor.module.qa.model.MentorQAEpisode;
import com.zensazo.tutor.TestApp;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Q&A: the mentor Q&A entry card and episode lists (MentorQaRepoImpl over Retrofit against the
// backend's episodes), and when an episode's room may be entered.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MentorQaTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own repository.
     */
    private final MentorQaRepoImpl repo = new MentorQaRepoImpl();

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    private ListEnvelope<MentorQAEpisode> list(boolean finished) throws InterruptedException {
        // The finished flag chooses the list, and 20 is the page size, which is enough for every
        // episode the test expects.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repo.getMentorQAList(finished, "", 20, cont));
    }

    @Test
    public void theEntryCardShowsTheNextEpisodeWhoseRoomIsOpen() throws Exception {
        MentorQAEntry entry = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repo.getMentorQAEntry(cont));

        assertTrue(entry.getShowEntry());
        MentorQAEpisode next = entry.getMentorQAEpisode();
        assertEquals(7002, next.getEpisodeId());
        assertEquals("初一数学导师答疑 第2讲", next.getName());
        // It starts in 5 minutes and its room opens 15 minutes before the start.
        assertTrue(next.isOpened());
        assertTrue(next.canEnterRoom());
        // toEpisode keeps the episode's id.
        assertEquals(7002, next.toEpisode().id);
    }

    @Test
    public void comingAndFinishedEpisodesAreListedApartWithTheirRoomRules() throws Exception {
        ListEnvelope<MentorQAEpisode> coming = list(false);
        assertEquals(2, coming.getList().size());
        // hasMore is false because both coming episodes fit in a page of 20.
        assertFalse(coming.hasMore());
        // Index 1 relies on the backend listing the sooner episode first.
        MentorQAEpisode later = coming.getList().get(1);
        assertEquals(7003, later.getEpisodeId());
        assertTrue(later.isNotStart());
        assertFalse(later.canEnterRoom());
        assertFalse(later.isFinished());

        // The same query with the flag set returns only finished episodes, so the two lists share
        // no episode.
        ListEnvelope<MentorQAEpisode> finished = list(true);
        assertEquals(1, finished.getList().size());
        MentorQAEpisode replay = finished.getList().get(0);
        assertEquals(7001, replay.getEpisodeId());
        assertTrue(replay.isFinished());
        assertTrue("a replay can be watched", replay.canEnterRoom());
    }
}
