package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bramenia.tutor.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start, as the README's start command follows it: host Application, splash, agreement, home tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void startReachesTheHomeTabs() throws Exception {
        Activity screen = AppLauncher.run(RuntimeEnvironment.getApplication());

        assertEquals(HomeActivity.class, screen.getClass());
        assertTrue(screen.findViewById(R.id.tutor_tab_lessons).isShown());
        assertTrue(screen.findViewById(R.id.tutor_tab_my_courses).isShown());
        assertTrue(screen.findViewById(R.id.tutor_tab_user_center).isShown());
    }
}
