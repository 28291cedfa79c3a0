package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.module.lessonhome.LessonHomeViewModel;
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument;
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewVideoFragment;
import com.bramenia.tutor.viewmodel.Event;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The lesson home's knowledge review: the review that the view model posts opens its video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class KnowledgeReviewVideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aKnowledgeReviewOpensItsVideoScreen() throws Exception {
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://tutor/lessonHome/detail?lessonId=5001&episodeId=71002");
        FragmentActivity screen;
        try {
            screen = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("app.uri");
        }
        LessonHomeFragment home = screen.getSupportFragmentManager().getFragments().stream()
                .filter(LessonHomeFragment.class::isInstance).map(LessonHomeFragment.class::cast)
                .findFirst().orElseThrow(AssertionError::new);
        // As onKnowledgeReviewClicked posts it once the review's detail (its transcoded video) is loaded.
        Field review = LessonHomeViewModel.class.getDeclaredField("reviewEvent");
        review.setAccessible(true);
        ((MutableLiveData<Event<KnowledgeReviewArgument>>) review.get(home.getViewModel()))
                .setValue(new Event<>(new KnowledgeReviewArgument(false, 0, 5001, 11L, 12L, 9001L)));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReusingLandscapeFullscreenActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity video = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication(), started);
        AppLauncher.idle(1);
        Fragment shown = video.getSupportFragmentManager().getFragments().stream()
                .filter(KnowledgeReviewVideoFragment.class::isInstance).findFirst().orElseThrow(AssertionError::new);
        assertEquals(9001L, shown.requireArguments().getLong("VIDEO_ID"));
        assertEquals(video.getString(R.string.tutor_custom_agenda_video_title),
                ((TextView) shown.requireView().findViewById(R.id.videoTitle)).getText().toString());
    }
}
