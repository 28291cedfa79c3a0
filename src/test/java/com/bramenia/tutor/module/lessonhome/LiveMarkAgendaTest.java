/*
 * Fetches a lesson's live-mark agenda through AggregationAgendaRepository, with a fresh backend
 * for each test. The suspend call is run with runBlocking, so the Java test waits for the result.
 * The test flattens each day's cards into their items, sorts them with the lesson home's
 * comparator, and reads one episode's marks. A lesson without marks must throw TutorApiException
 * with the server's status.
 */
package com.bramenia.tutor.module.lessonhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bramenia.tutor.infra.network.retrofit.TutorApiException;
import com.zensazo.tutor.TestApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Lesson home: a lesson's live marks by day (AggregationAgendaRepository, against the backend's
// aggregations), each episode's marks read as their own type, the episodes in start order as the
// lesson home sorts its cards; a lesson without marks reaches the caller as TutorApiException.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMarkAgendaTest {

    /**
     * One repository per test instance; JUnit builds a new instance for each test.
     */
    private final AggregationAgendaRepository repository = new AggregationAgendaRepository();

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /**
     * runBlocking runs the suspend fetch to completion on the calling thread. The lambda passes
     * its continuation to fetchLiveMarkAgenda, which lets Java call the Kotlin suspend function.
     */
    private AggregationAgenda<AggregationLiveMarkDescInfo> liveMarks(int lessonId) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.fetchLiveMarkAgenda(lessonId, cont));
    }

    @Test
    public void aLessonsLiveMarksAreListedByDayAndEpisodesSortByStart() throws Exception {
        AggregationAgenda<AggregationLiveMarkDescInfo> agenda = liveMarks(5001);
        assertEquals("初一数学暑期系统班", agenda.getTitle());
        // Two days hold three episodes between them, so at least one day has more than one card or
        // item.
        assertEquals(2, agenda.getAgendaCardByDays().size());

        // Gathers the items of every card of every day into one list, so the sort compares across
        // days.
        List<AggregationAgendaCardItem<AggregationLiveMarkDescInfo>> items = new ArrayList<>();
        for (AggregationAgendaCardByDay<AggregationLiveMarkDescInfo> day : agenda.getAgendaCardByDays()) {
            for (AggregationAgendaCard<AggregationLiveMarkDescInfo> card : day.getAgendaCards()) {
                items.addAll(card.getAgendaCardItems());
            }
        }
        // Sorted by start time, the items come in the order 71001, 71002, 71003.
        items.sort(new AgendaCardStartTimeComparator<>());
        assertEquals(List.of(71001, 71002, 71003),
                List.of(items.get(0).getAgendaId(), items.get(1).getAgendaId(), items.get(2).getAgendaId()));
        // Index 1 after sorting is episode 71002.
        AggregationLiveMarkDescInfo marks = items.get(1).getDescInfo();
        assertEquals(5, marks.getCount());
        // The description carries the same count as getCount, 5.
        assertEquals("标记 5 处", marks.getDesc());
    }

    @Test
    public void aLessonWithoutMarksFailsWithTheServersStatus() throws Exception {
        // fail runs only if the fetch returned; the expected path is the catch.
        try {
            liveMarks(5002);
            fail("marks came for a lesson without any");
        } catch (TutorApiException e) {
            // The exception keeps the HTTP status the server sent, 404.
            assertEquals(404, e.getCode());
        }
    }
}
