package com.bramenia.tutor.module.lessonoverview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.zensazo.tutor.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Lesson overview: a lesson's overview page loading its lesson (LessonOverviewApi, as the overview
// presenter calls it, against the backend's lessons), and the error that a missing lesson gives.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LessonOverviewTest {

    /** What the overview's callback was told. */
    static final class Result extends ApiCallback<Lesson> {
        volatile Lesson lesson;
        volatile ApiError2 error;
        volatile boolean finished;

        @Override public void onSuccess(Lesson data) { lesson = data; }
        @Override public void onError(ApiError2 apiError) { error = apiError; }
        @Override public void onFinish() { finished = true; }
    }

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    private static Result load(int lessonId) throws InterruptedException {
        Result result = new Result();
        new LessonOverviewApi("overview").loadLesson(lessonId, 0, 7, "", result);
        TestApp.waitFor(() -> result.finished);
        return result;
    }

    @Test
    public void theOverviewShowsTheLessonWithItsTeachersAndWhetherItIsBought() throws Exception {
        Result result = load(5001);
        assertNull(result.error);
        Lesson lesson = result.lesson;
        assertEquals("初一数学暑期系统班", lesson.getName());
        assertEquals(LessonCategory.systemic, lesson.getCategory());
        assertEquals("数学", lesson.getSubject().getName());
        assertEquals(9001, lesson.getTeachers().get(0).getId());
        assertTrue("the student holds its product", lesson.isPurchased());
    }

    @Test
    public void aMissingLessonReachesTheOverviewAsAnErrorWithTheServersMessage() throws Exception {
        Result result = load(5999);
        assertNull(result.lesson);
        assertEquals(404, result.error.getResponseCode());
        assertEquals("no lesson 5999", result.error.getMessage());
    }
}
