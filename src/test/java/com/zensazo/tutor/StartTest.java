package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.activity.TutorEntryActivity;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.applink.AppLinkRouter;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.module.balance.BalanceSummaryFragment;
import com.bramenia.tutor.module.customerservice.CustomerServiceFragment;
import com.bramenia.tutor.module.lesson.base.model.AgendaCard;
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment;
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonListBaseFragment;
import com.bramenia.tutor.module.lessonlist.group.FilterAspect;
import com.bramenia.tutor.module.moment.aspect.MessageListFragment;
import com.bramenia.tutor.module.moment.timeline.TimelineFragment;
import com.bramenia.tutor.module.payment.LessonOpenOrderFragment;
import com.bramenia.tutor.module.usercenter.SettingFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.user.helper.UserHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, as the README's start command follows it: host Application, splash, agreement, home tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Before
    public void noLinkLeftPending() {
        // A link that an earlier test's page had not taken yet would open over this test's home screen.
        AppLinkRouter.clearPendingUri();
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
        // A first-time user is asked for a grade; the courses tab then shows that grade's channels and lessons.
        RadioGroup channels = screen.findViewById(R.id.channelTabs);
        assertTrue(channels.getChildCount() > 0);
        assertTrue(((ListView) screen.findViewById(R.id.channelLessonList)).getCount() > 0);
        // The start registers the lesson module's deserializers: an agenda card reads as its kind.
        assertTrue(GsonHelper.fromJson("{\"type\":\"episode\"}", AgendaCard.class) instanceof EpisodeAgendaCard);
    }

    @Test
    public void aGradeChangedInTheUserCentreReloadsTheCoursesTab() throws Exception {
        AppLauncher.signIn();
        Activity screen = AppLauncher.run(RuntimeEnvironment.getApplication());
        TextView title = screen.findViewById(R.id.channelsTitle);
        assertEquals("初一", title.getText().toString());
        // As the user centre's grade setting saves a new grade (UserHelper.updateGrade).
        AtomicBoolean saved = new AtomicBoolean();
        UserHelper.updateGrade(GsonHelper.fromJson("{\"id\":8,\"name\":\"初二\",\"phase\":\"chuzhong\"}", Grade.class),
                grade -> { saved.set(true); return Unit.INSTANCE; }, null);
        TestApp.waitFor(() -> saved.get() && "初二".contentEquals(title.getText())
                && ((ListView) screen.findViewById(R.id.channelLessonList)).getCount() == 1);
        assertEquals("初二", title.getText().toString());
        assertEquals(1, ((ListView) screen.findViewById(R.id.channelLessonList)).getCount());
    }

    @Test
    public void aLinkOpensTheScreenThatItsModuleRegistered() throws Exception {
        // The balance module registers its router itself; the entry screen routes the link through it.
        assertTrue(AppLauncher.open("tutor/user/money", BalanceSummaryFragment.class).isVisible());
    }

    @Test
    public void aLessonGroupLinkOpensTheLessonList() throws Exception {
        // The lesson list module's page config gives the group's page.
        assertTrue(AppLauncher.open("tutor/lesson/group?lessonGroupId=1&groupName=math", FilterAspect.class).isVisible());
    }

    @Test
    public void aLessonGroupLinkWithAnEmptyGradeOpensTheLessonList() throws Exception {
        // An empty number is no number: the grade is left unset (BundleHelper).
        assertTrue(AppLauncher.open("tutor/lesson/group?lessonGroupId=1&groupName=math&grade=", FilterAspect.class).isVisible());
    }

    @Test
    public void aLessonGroupLinkKeepsTheParametersAfterOneWithoutAValue() throws Exception {
        // A parameter without "=" is passed over; the ones after it still reach the page (UriHelper).
        FilterAspect page = AppLauncher.open("tutor/lesson/group?from&lessonGroupId=1&groupName=math", FilterAspect.class);
        assertEquals(1, page.requireArguments().getInt(LessonListBaseFragment.GROUP_ID_KEY));
        assertEquals("math", page.requireArguments().getString(LessonListBaseFragment.GROUP_NAME_KEY));
    }

    @Test
    public void aWebLinkOpensTheBrowserOnItsPage() throws Exception {
        // The web view module's routers reach the Router; the browser loads the link's url.
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        Fragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);

        assertTrue(browser.isVisible());
        String loaded = shadowOf(findWebView(browser.getView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page));
    }

    @Test
    public void aSignedInUsersLinksOpenTheOrderConfirmationAndTheCustomerServiceChat() throws Exception {
        AppLauncher.signIn();
        // The cart's "create order" opens this link; the payment module routes it.
        assertTrue(AppLauncher.open("tutor/user/lessonOrder/pay?orderId=3001", LessonOpenOrderFragment.class).isVisible());
        // The user centre's customer service entry (CustomerServiceUris).
        assertTrue(AppLauncher.open("tutor/user/message/customerService", CustomerServiceFragment.class).isVisible());
    }

    @Test
    public void aClassroomLinkFromOutsideEntersTheClassThatIsOnNowForASignedInUser() throws Exception {
        LessonHomeFragment home = linkedLessonHome("tutor/classroom?lessonId=5001&episodeId=2001");
        assertEquals(2001, home.requireArguments().getInt(LessonHomeFragment.EPISODE_ID_KEY));
        assertEquals(LessonHomeFragment.ModeKeys.episode, home.requireArguments().getString(LessonHomeFragment.MODE_KEY));
        // Once its cards are in, the lesson home enters the class as a tap on its row does: its room key, its room.
        Intent room = AppLauncher.started(home.requireActivity());
        assertEquals(PLargeLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-2001-signature", ((Episode) room.getSerializableExtra("liveEpisode")).roomKey.signature);
    }

    @Test
    public void aClassroomLinkToAFinishedClassOpensItsReplay() throws Exception {
        Intent replay = AppLauncher.started(linkedLessonHome("tutor/classroom?lessonId=5001&episodeId=71001").requireActivity());
        assertEquals(PLargeReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(71001, ((Episode) replay.getSerializableExtra("liveEpisode")).id);
    }

    @Test
    public void aClassroomLinkToAClassThatTheLessonDoesNotHoldSaysSoAndOpensNothing() throws Exception {
        LessonHomeFragment home = linkedLessonHome("tutor/classroom?lessonId=5001&episodeId=2999");
        String cannot = home.getString(R.string.tutor_can_not_enter_classroom);
        TestApp.waitFor(() -> cannot.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cannot, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void aHomeworkLinkFromOutsideOpensTheClasssHomework() throws Exception {
        LessonHomeFragment home = linkedLessonHome("tutor/homework?lessonId=5001&episodeId=71001");
        AppLauncher.started(home.requireActivity());
        // What 课后作业 opens on the lesson home: the class's homework entry, the exercise's page.
        CommonBrowserFragment homework = AppLauncher.startedPage(home.requireActivity(), ReusingActivity.class, CommonBrowserFragment.class);
        assertEquals("https://tutor.local/exercise/homework/81001", homework.requireArguments().getString("url"));
    }

    @Test
    public void aLinkThatWaitsForTheVersionCheckIsAnsweredAfterTheEntryScreenIsRecreated() throws Exception {
        // A link that no router takes falls back to the version check; the screen turns while the check is out.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tutor1f6f42334e1709a4://tutor/no-such-page"));
        ActivityController<TutorEntryActivity> entry = Robolectric.buildActivity(TutorEntryActivity.class, link).setup();
        entry.recreate();
        // The backend's latest version is newer than the app's: the recreated screen offers the upgrade.
        TestApp.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == entry.get()));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == entry.get()));
    }

    /**
     * A class's app link (TutorEntryActivity, AppLinkRouter) from outside, as a signed-in student opens it: it waits
     * for the home screen, then opens the lesson home, which takes the link (clears it) once its cards are in. The app
     * is not running (no home screen of an earlier test to route from).
     */
    private static LessonHomeFragment linkedLessonHome(String link) throws Exception {
        AppLinkRouter.clearRouterContext();
        AppLauncher.signIn();
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://" + link);
        Activity home;
        try {
            home = AppLauncher.run(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("app.uri");
        }
        // The link opens when the home screen's launch has finished (network answers): while the start is followed, or after.
        LessonHomeFragment page = home.getClass() == ReusingActivity.class ? AppLauncher.page((FragmentActivity) home, LessonHomeFragment.class)
                : AppLauncher.startedPage(home, ReusingActivity.class, LessonHomeFragment.class);
        // A link still pending would open again on the next home screen (the next test's).
        TestApp.waitFor(() -> !AppLinkRouter.hasPendingUri());
        assertFalse(AppLinkRouter.hasPendingUri());
        return page;
    }

    @Test
    public void theUserCentresMomentsOpenWithTheirMessages() throws Exception {
        AppLauncher.signIn();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.teacherMomentItemView).performClick();
        TimelineFragment timeline = AppLauncher.startedPage(home, ReusingActivity.class, TimelineFragment.class);
        // The timeline's menu: its last item, all messages (the news adapter's view types).
        timeline.requireView().findViewById(R.id.navRight).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = menu.getContentView().findViewById(R.id.menuItemContainer);
        items.getChildAt(items.getChildCount() - 1).performClick();
        assertTrue(AppLauncher.startedPage(timeline.requireActivity(), ReusingActivity.class, MessageListFragment.class)
                .isVisible());
    }

    @Test
    public void theSettingsEyeShieldSwitchMasksTheScreen() throws Exception {
        AppLauncher.signIn();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.settingItemView).performClick();
        SettingFragment settings = AppLauncher.startedPage(home, ReusingActivity.class, SettingFragment.class);
        settings.requireView().findViewById(R.id.eyeShield).findViewById(R.id.settingSwitchButton).performClick();
        // The switch's checker is the one that the screens' eye shield mask reads (FeatureSwitch).
        assertTrue(settings.requireActivity().findViewById(R.id.tutor_eyeShieldMask).isShown());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
