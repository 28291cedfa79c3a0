package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.module.balance.BalanceSummaryFragment;
import com.bramenia.tutor.module.lesson.base.model.AgendaCard;
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard;
import com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment;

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
        // The courses tab shows the page that the course module provides.
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.tutor_lessons_page_container) instanceof LessonChannelsFragment);
        assertTrue(screen.findViewById(R.id.tutor_lessons_page_container).isShown());
        // The start registers the lesson module's deserializers: an agenda card reads as its kind.
        assertTrue(GsonHelper.fromJson("{\"type\":\"episode\"}", AgendaCard.class) instanceof EpisodeAgendaCard);
    }

    @Test
    public void aLinkOpensTheScreenThatItsModuleRegistered() throws Exception {
        // The balance module registers its router itself; the entry screen routes the link through it.
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://tutor/user/money");
        try {
            FragmentActivity screen = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());

            assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(page -> page instanceof BalanceSummaryFragment && page.isVisible()));
        } finally {
            System.clearProperty("app.uri");
        }
    }
}
