/*
 * Opens the lesson home by its route and then calls its view model's knowledge review click
 * directly, so the backend's answer for the review decides what happens. A review the backend
 * knows ("12") starts the landscape video screen with its transcoded video, whose length appears
 * once the engine shadows prepare it. An unknown review ("13") shows the backend's message as a
 * toast and starts nothing.
 */
package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lesson home's knowledge review: tapping a review opens its video screen with the review's video; a review the backend
 * does not have shows the backend's error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class, ShadowMediaPlayerEngine.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class KnowledgeReviewVideoTest {
    // Once per class, so both tests read the same seeded lesson and reviews.
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aKnowledgeReviewOpensItsVideoScreen() throws Exception {
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001&episodeId=71002", LessonHomeFragment.class);
        FragmentActivity screen = home.requireActivity();
        // What tapping a finished review on the lesson home does: its detail (the transcoded video) comes from the backend.
        KnowledgeReview review = new KnowledgeReview("", "12", KnowledgeReview.Status.FINISHED.getStatus(), true);
        review.setStageReviewId(11);
        // Calling the view model skips finding and tapping the review's item in the list.
        home.getViewModel().onKnowledgeReviewClicked(review);
        // The detail request finishes later, so the test waits for a started activity.
        TestApp.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Fragment shown = AppLauncher.startedPage(screen, ReusingLandscapeFullscreenActivity.class,
                KnowledgeReviewVideoFragment.class);
        // 9001 is the video id the backend returns for review 12; the fragment receives it as a
        // long under VIDEO_ID.
        assertEquals(9001L, shown.requireArguments().getLong("VIDEO_ID"));
        assertEquals(shown.getString(R.string.tutor_custom_agenda_video_title),
                ((TextView) shown.requireView().findViewById(R.id.videoTitle)).getText().toString());
        // Its video (the backend's index and slices, through the engine's player) prepares: the length shows.
        TextView length = shown.requireView().findViewById(R.id.videoPlayTime);
        // The play time shows the length after the slash only once the player is prepared.
        TestApp.waitFor(() -> length.getText().toString().endsWith("/ 01:00"));
        // Repeats the wait's condition with the text as its message, so a failure shows what the
        // length read.
        assertTrue(length.getText().toString(), length.getText().toString().endsWith("/ 01:00"));
    }

    @Test
    public void aReviewTheBackendDoesNotHaveShowsItsError() throws Exception {
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001&episodeId=71002", LessonHomeFragment.class);
        KnowledgeReview review = new KnowledgeReview("", "13", KnowledgeReview.Status.FINISHED.getStatus(), true);
        review.setStageReviewId(11);
        // Clears earlier toasts, so the toast read below can only come from this click.
        ShadowToast.reset();
        home.getViewModel().onKnowledgeReviewClicked(review);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The backend's message is what the student sees, as is.
        assertEquals("no knowledge review 13", ShadowToast.getTextOfLatestToast());
        // A failed detail starts no video screen.
        assertEquals(null, shadowOf(home.requireActivity()).peekNextStartedActivity());
    }
}
