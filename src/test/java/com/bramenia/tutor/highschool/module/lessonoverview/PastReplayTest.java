/*
 * Opens a high-school lesson overview by its route and taps the free-trial past replay entry. It
 * accepts the mobile-data prompt, then checks the page that follows. PastReplayFragment must start
 * HLargeReplayActivity with the pastReplay flag and the episode, then finish its own activity.
 */
package com.bramenia.tutor.highschool.module.lessonoverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bramenia.tutor.highschool.module.lessonoverview.ui.PastReplayFragment;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.highschool.large.HLargeReplayActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The high-school lesson overview's free trial: its past replay page opens the class's replay room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PastReplayTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theOverviewsFreeTrialOpensThePastClassReplay() throws Exception {
        // Opens the overview through the app's routing with a lesson id the backend serves.
        LessonOverviewFragment overview = AppLauncher.open("tutor/lesson/detail?lessonId=5006", LessonOverviewFragment.class);
        View trial = overview.requireActivity().findViewById(R.id.tutor_past_replay);
        // The entry becomes visible only after the overview's data loads.
        TestApp.waitFor(trial::isShown);
        trial.performClick();
        // On mobile data (the emulated device's network) the page asks before playing.
        Dialog ask = ShadowDialog.getLatestDialog();
        // Agreeing to play on mobile data is what lets the replay go on.
        ask.findViewById(R.id.confirm_button_positive).performClick();

        // The replay page is hosted in ReusingActivity; this picks up that started page.
        PastReplayFragment page = AppLauncher.startedPage(overview.requireActivity(), ReusingActivity.class,
                PastReplayFragment.class);
        // The page hands the replay to the live module and closes.
        Intent room = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertNotNull("no replay room started", room);
        assertEquals(HLargeReplayActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("pastReplay", false));
        // The episode id comes from the backend's data for this lesson's trial.
        assertEquals(2002, ((Episode) room.getSerializableExtra("liveEpisode")).id);
        assertTrue(page.requireActivity().isFinishing());
    }
}
