/*
 * Each test reaches the homework video screen or its report the way the app does, through
 * AppLauncher: it signs in, opens a route link or taps the lesson home, and expects a given
 * fragment in the started screen. It then checks that fragment's arguments and views. One backend
 * serves the whole class, and the engine shadows in @Config stand in for native calls. Two tests
 * start from playingStudyVideo, which waits until the one-minute video is prepared before they
 * move the clock.
 */
package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.primary.module.video.exercise.report.VideoExerciseReportFragment;
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The animation homework: its link, as the app's router opens links, shows the homework video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class, ShadowMediaPlayerEngine.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class HomeworkVideoTest {
    // Runs once before any test, so every test reads the same seeded lesson 5001, episode 71002
    // and team 301 that the links name.
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theHomeworkVideoLinkShowsTheHomeworkVideoScreen() throws Exception {
        AppLauncher.signIn();
        // The route's query becomes the fragment's arguments; episodeId arrives as an int, as the
        // first assertion reads it.
        Fragment shown = AppLauncher.open("tutor/animationHomework/video"
                + "?episodeId=71002&lessonId=5001&teamId=301&isFinished=true&type=animationPractice", HomeworkVideoFragment.class);
        assertEquals(71002, shown.requireArguments().getInt("episodeId"));
        assertTrue(shown.requireView().findViewById(R.id.videoPlayStart).isShown());
    }

    @Test
    public void theLessonHomesAnimationPracticeOpensItsHomeworkVideo() throws Exception {
        AppLauncher.signIn();
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001&episodeId=71002", LessonHomeFragment.class);
        FragmentActivity screen = home.requireActivity();
        // The practice entry is found by its shown label text, so changing that string breaks the
        // lookup.
        AppLauncher.tap(AppLauncher.shown(home.requireView(), "动态拆解"));
        // The tap starts a new activity rather than swapping a fragment in place; startedPage
        // takes the activity started from screen and expects the landscape fullscreen host holding
        // the video fragment.
        Fragment video = AppLauncher.startedPage(screen, ReusingLandscapeFullscreenActivity.class, HomeworkVideoFragment.class);
        assertEquals(71002, video.requireArguments().getInt("episodeId"));
        assertEquals(301, video.requireArguments().getInt("teamId"));
        // Opened from the lesson home, this practice gets isFinished false, while the first test's
        // link passes true.
        assertEquals(false, video.requireArguments().getBoolean("isFinished"));
    }

    /** The lesson's animation practice, unfinished, opened by its link as a signed-in student: its video prepared. */
    private static Fragment playingStudyVideo() throws Exception {
        AppLauncher.signIn();
        Fragment shown = AppLauncher.open("tutor/animationHomework/video"
                + "?episodeId=71002&lessonId=5001&teamId=301&isFinished=false&type=animationPractice", HomeworkVideoFragment.class);
        TextView time = shown.requireView().findViewById(R.id.videoPlayTime);
        // The play time ending in 01:00 means the player has reported the one-minute length, so
        // the idle calls that follow move a prepared video and not one still loading.
        TestApp.waitFor(() -> time.getText().toString().endsWith("01:00"));
        return shown;
    }

    @Test
    public void aStudyVideosEndOpensItsReport() throws Exception {
        Fragment shown = playingStudyVideo();
        // The video (one minute) plays to its end: the exercise is checked and its report opens.
        AppLauncher.idle(61);
        // The report starts only after the exercise is checked, so the test waits for a started
        // activity before asking for it.
        TestApp.waitFor(() -> shadowOf(shown.requireActivity()).peekNextStartedActivity() != null);
        Fragment report = AppLauncher.startedPage(shown.requireActivity(), ReusingActivity.class,
                VideoExerciseReportFragment.class);
        // Opened by the video's end, the report is told the exercise was just finished.
        assertEquals(true, report.requireArguments().getBoolean("isJustFinished"));
    }

    @Test
    public void aStudyVideoPausesWhileItsScreenIsLeft() throws Exception {
        Fragment shown = playingStudyVideo();
        // The student leaves the screen for longer than the video (one minute): it does not play on to its end.
        Activity screen = shown.requireActivity();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pause then stop, the order the system uses when a screen goes to the background.
        host.callActivityOnPause(screen);
        host.callActivityOnStop(screen);
        AppLauncher.idle(61);
        TextView tip = shown.requireView().findViewById(R.id.tutorTip);
        // Had the video played on, the tip would show the submit loading text; that text is absent
        // and no activity started, so the video held during the 61 seconds away.
        assertNotEquals(shown.getString(R.string.tutor_p_video_exercise_submit_loading), tip.getText().toString());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // Back on the screen, it plays on to its end, where its report opens.
        host.callActivityOnRestart(screen);
        host.callActivityOnStart(screen);
        host.callActivityOnResume(screen);
        // onPostResume is protected and the Instrumentation calls above do not run it, so it is
        // called through reflection to finish the return.
        ReflectionHelpers.callInstanceMethod(screen, "onPostResume");
        // Another 61 seconds lets the full minute play from where it held.
        AppLauncher.idle(61);
        TestApp.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        AppLauncher.startedPage(screen, ReusingActivity.class, VideoExerciseReportFragment.class);
    }

    @Test
    public void theReportLinkShowsTheHomeworksReport() throws Exception {
        AppLauncher.signIn();
        Fragment shown = AppLauncher.open("tutor/animationHomework/report?episodeId=71002&lessonId=5001&teamId=301",
                VideoExerciseReportFragment.class);
        TextView title = shown.requireView().findViewById(R.id.videoExerciseTitleText);
        // The title is filled in after the backend answers, so the test waits for it before
        // asserting.
        TestApp.waitFor(() -> "Animation practice report".contentEquals(title.getText()));
        assertEquals("Animation practice report", title.getText().toString());
    }
}
