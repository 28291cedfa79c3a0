/*
 * Runs the little-teacher exercise flow against the test backend. The test fetches the exercise
 * entry, sends an answer sheet and hands the exercise in, then reads the backend's recorded
 * submission and checks it field by field. The repositories' suspend methods are called from Java
 * through BuildersKt.runBlocking, with each lambda passing its continuation as the last argument,
 * so every call has finished before the next line runs. The second test depends on the backend
 * holding no submissions after a refused answer.
 */
package com.bramenia.tutor.module.littleteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bramenia.tutor.infra.network.retrofit.TutorApiException;
import com.bramenia.tutor.module.littleteacher.api.ExerciseEntryRepository;
import com.bramenia.tutor.module.littleteacher.model.Answer;
import com.bramenia.tutor.module.littleteacher.model.AnswerImage;
import com.bramenia.tutor.module.littleteacher.model.AnswerSheetItem;
import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry;
import com.bramenia.tutor.module.littleteacher.player.LittleTeacherSubmitRepository;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Little teacher: an episode's little-teacher exercise opened (ExerciseEntryRepository), the
// student's answer sheet sent and the exercise handed in (LittleTeacherSubmitRepository, as the
// player's view model calls it), against the backend's exercises; a failed call reaches the
// caller as TutorApiException.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LittleTeacherExerciseTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so this repository is shared by
     * send and the hand-in within one test only.
     */
    private final LittleTeacherSubmitRepository submit = new LittleTeacherSubmitRepository();

    @Before
    public void start() throws Exception {
        // Runs before each test, so every repository call below reaches the backend.
        TestApp.startWithBackend();
    }

    /**
     * Blocks until the suspend call returns. A failed call is thrown here as the repository's
     * exception, which the second test catches as TutorApiException.
     */
    private void send(int lessonId, int teamId, long exerciseId, List<AnswerSheetItem> sheet) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> submit.submitAnswer(lessonId, teamId, exerciseId, sheet, cont));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anExerciseIsOpenedAnsweredAndHandedIn() throws Exception {
        // The entry's proto link carries the exercise id the backend assigns, 66001, which is none
        // of the ids passed in. The send and the hand-in both use that id.
        ExerciseEntry entry = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new ExerciseEntryRepository().getLittleTeacherExerciseEntry(5001, 31, 70011, 880001L, cont));
        assertEquals("tutor://littleTeacher/exercise?lessonId=5001&teamId=31&exerciseId=66001", entry.getProtoEntry());

        // An image answer holding one image, with its last argument null.
        Answer answer = new Answer("image", "answered", List.of(new AnswerImage("img-1", "https://img/1.jpg")), null);
        // The sheet holds one item, for question 4401. The hand-in comes after the answer. The
        // backend keys the record as lesson/team/exercise, here 5001/31/66001.
        send(5001, 31, 66001L, List.of(new AnswerSheetItem(4401L, 2, 1, answer)));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> submit.submitExercise(5001, 31, 66001L, cont));

        Map<String, Object> handedIn = TutorBackend.exerciseSubmissions().get("5001/31/66001");
        assertEquals(true, handedIn.get("submitted"));
        // The backend keeps the sheet as plain maps and lists. Hence the unchecked casts, and
        // Number.longValue for the id, which is not read as a Long.
        List<Object> sheet = (List<Object>) handedIn.get("answers");
        assertEquals(1, sheet.size());
        Map<String, Object> item = (Map<String, Object>) sheet.get(0);
        assertEquals(4401L, ((Number) item.get("questionId")).longValue());
        Map<String, Object> sent = (Map<String, Object>) item.get("answer");
        assertEquals("image", sent.get("type"));
        assertEquals("img-1", ((Map<String, Object>) ((List<Object>) sent.get("imageAnswers")).get(0)).get("imageId"));
    }

    @Test
    public void anAnswerToAnExerciseTheServerDoesNotHoldFailsWithItsStatus() throws Exception {
        try {
            // The backend holds no exercise 66999, so send must throw before fail is reached.
            send(5001, 31, 66999L, List.of(new AnswerSheetItem(4401L, 2, 1, null)));
            fail("the answer was taken");
        } catch (TutorApiException e) {
            assertEquals(404, e.getCode());
        }
        // A refused answer leaves nothing in the backend's submissions.
        assertTrue(TutorBackend.exerciseSubmissions().isEmpty());
    }
}
