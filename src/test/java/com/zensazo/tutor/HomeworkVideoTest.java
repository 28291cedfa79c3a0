package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment;
import com.vallenix.tutor.user.helper.UserHelper;

import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The animation homework: its link, as the app's router opens links, shows the homework video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeworkVideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theHomeworkVideoLinkShowsTheHomeworkVideoScreen() throws Exception {
        signIn();
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://tutor/animationHomework/video"
                + "?episodeId=71002&lessonId=5001&teamId=1&isFinished=true&type=animationPractice");
        FragmentActivity screen;
        try {
            screen = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("app.uri");
        }
        Fragment shown = screen.getSupportFragmentManager().getFragments().stream()
                .filter(HomeworkVideoFragment.class::isInstance).findFirst().orElseThrow(AssertionError::new);
        assertEquals(71002, shown.requireArguments().getInt("episodeId"));
        assertTrue(shown.requireView().findViewById(R.id.videoPlayStart).isShown());
    }

    /** Signs in by SMS code against the backend stand-in, as the login screen does. */
    private static void signIn() throws Exception {
        RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(1);
        new AccountApi(ApiLogger.getInstance()).loginByVerificationCode("13800000001", "246810",
                new DataHandler<>(user -> {
                    UserHelper.saveCurrentUser(user);
                    done.countDown();
                }, e -> {
                    done.countDown();
                    return true;
                }, User.class));
        TestApp.waitFor(() -> done.getCount() == 0);
        assertTrue("signed in", UserHelper.getCurrentUserId() != 0);
    }
}
