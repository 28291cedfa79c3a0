package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.primary.module.video.exercise.report.VideoExerciseReportFragment;
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The animation homework: its link, as the app's router opens links, shows the homework video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class HomeworkVideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theHomeworkVideoLinkShowsTheHomeworkVideoScreen() throws Exception {
        AppLauncher.signIn();
        Fragment shown = AppLauncher.open("tutor/animationHomework/video"
                + "?episodeId=71002&lessonId=5001&teamId=301&isFinished=true&type=animationPractice", HomeworkVideoFragment.class);
        assertEquals(71002, shown.requireArguments().getInt("episodeId"));
        assertTrue(shown.requireView().findViewById(R.id.videoPlayStart).isShown());
    }

    @Test
    public void theReportLinkShowsTheHomeworksReport() throws Exception {
        AppLauncher.signIn();
        Fragment shown = AppLauncher.open("tutor/animationHomework/report?episodeId=71002&lessonId=5001&teamId=301",
                VideoExerciseReportFragment.class);
        TextView title = shown.requireView().findViewById(R.id.videoExerciseTitleText);
        TestApp.waitFor(() -> "Animation practice report".contentEquals(title.getText()));
        assertEquals("Animation practice report", title.getText().toString());
    }
}
