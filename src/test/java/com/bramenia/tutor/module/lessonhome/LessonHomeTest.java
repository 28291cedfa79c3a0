package com.bramenia.tutor.module.lessonhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.lessonhome.view.EpisodeDownloadStateView;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Lesson home: an episode link opens the lesson's home with its classes day by day (a day header,
// then the day's card), scrolled to that class, whose card is unfolded to its homework and episode rows.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LessonHomeTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void anEpisodeLinkShowsTheLessonsAgendaCardsAtThatClass() throws Exception {
        View page = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001&episodeId=71002", LessonHomeFragment.class)
                .getView();
        assertEquals("有理数与方程", ((TextView) page.findViewById(R.id.lessonHomeTitle)).getText().toString());
        assertFalse(page.findViewById(R.id.lessonHomeState).isShown());
        // The header card, then four days, each its header and its card.
        RecyclerView agenda = page.findViewById(R.id.lessonHomeAgendaList);
        assertEquals(9, agenda.getAdapter().getItemCount());

        List<String> shown = new ArrayList<>();
        shownTexts(agenda, shown);
        int day = shown.indexOf("7月2日 周四");
        assertTrue(shown.toString(), day >= 0);
        // The class's card with the user's animation practice and homework (from the lesson's user-specific detail).
        assertEquals(List.of("2. 整式", "动态拆解", "未完成", "课后作业", "第2讲 直播课", "7月2日 08:00-10:00 王老师"),
                shown.subList(day + 1, day + 7));
        // The next day's card stays folded: its title only, then the day of the class whose room is open.
        agenda.scrollToPosition(agenda.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shown.clear();
        shownTexts(agenda, shown);
        int next = shown.indexOf("7月3日 周五");
        assertEquals(List.of("7月3日 周五", "3. 一元一次方程", "今天"), shown.subList(next, next + 3));
    }

    @Test
    public void theLessonsExtraRenewEntryOpensItsSignUpPage() throws Exception {
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001", LessonHomeFragment.class);
        ViewGroup page = (ViewGroup) home.getView();
        View renew = page.getChildAt(page.getChildCount() - 1);
        assertTrue(renew.isShown());
        assertEquals("秋季班续报：初一数学秋季系统班", ((TextView) renew.findViewById(R.id.extraRenewTitle)).getText().toString());
        renew.findViewById(R.id.extraRenewButton).performClick();
        android.os.Bundle web = shadowOf(home.requireActivity()).getNextStartedActivity().getBundleExtra("fragment_argu");
        assertEquals("https://tutor.local/renew/lessons/5001", web.getString("url"));
    }

    @Test
    public void theHeaderCardsNoticeBarAndRenewalOpenWhatTheyShow() throws Exception {
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001", LessonHomeFragment.class);
        // The page opens at the class whose room is open; the header card is at the top.
        ((RecyclerView) home.getView().findViewById(R.id.lessonHomeAgendaList)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View feature = home.getView().findViewById(R.id.featureView);
        List<String> shown = new ArrayList<>();
        shownTexts(feature, shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("陈老师: 第2讲课后作业请在本周日前提交", "今日学习打卡还未完成，去打卡", "暑秋原班续报已启动")));
        // The mentor's unread notice opens in full and loses its red dot.
        assertTrue(feature.findViewById(R.id.redDot).isShown());
        feature.findViewById(R.id.showDetailButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("陈老师: 第2讲课后作业请在本周日前提交",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(feature.findViewById(R.id.redDot).isShown());
        // The clock-in bar opens its link; the renewal banner the lesson's renewal page.
        feature.findViewById(R.id.notificationEntry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://tutor.local/clock-in/lessons/5001", startedUrl(home));
        feature.findViewById(R.id.renewBannerView).performClick();
        assertTrue(startedUrl(home).endsWith("/lessons/renewals/detail?srcLessonId=5001&srcTeamId=301"));
    }

    @Test
    public void aClassWhoseRoomKeyCannotBeHadSaysSoAndOpensNoRoom() throws Exception {
        AppLauncher.signIn();
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001", LessonHomeFragment.class);
        // The class whose room is open asks for its room key before it enters; the call fails once.
        TutorBackend.failNextCall("/tutor-student-episode/android/v2/lessons/5001/room-keys");
        AppLauncher.tap(AppLauncher.shown(home.requireView(), "第4讲 直播课"));
        String tryLater = home.getString(R.string.tutor_can_not_enter_classroom_and_try_later);
        TestApp.waitFor(() -> tryLater.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(tryLater, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.requireActivity()).getNextStartedActivity());
    }

    private static String startedUrl(LessonHomeFragment home) {
        return shadowOf(home.requireActivity()).getNextStartedActivity().getBundleExtra("fragment_argu").getString("url");
    }

    @Test
    public void aLessonWithoutAHomeShowsTheErrorStateInsteadOfCrashing() throws Exception {
        View page = AppLauncher.open("tutor/lessonHome/detail?lessonId=4901", LessonHomeFragment.class).getView();
        TextView state = page.findViewById(R.id.lessonHomeState);
        assertTrue(state.isShown());
        assertTrue(state.getText().toString(), state.getText().toString().contains("no lesson home for lesson 4901"));
    }

    @Test
    public void thePreReadyCardsWeChatTasksOpenTheMentorsAndTheOfficialAccountsPages() throws Exception {
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=4801", LessonHomeFragment.class);
        // The pre-ready card (the lesson's tasks before class) unfolds to its rows.
        AppLauncher.tap(home.requireView().findViewById(R.id.unfoldButton));
        shadowOf(Looper.getMainLooper()).idle();
        AppLauncher.tap(AppLauncher.shown(home.requireView(), home.getString(R.string.tutor_lesson_pre_ready_task_weixin_title)));
        shadowOf(Looper.getMainLooper()).idle();
        AddMentorWeChatFragment mentor = AppLauncher.startedPage(home.requireActivity(), ReusingActivity.class,
                AddMentorWeChatFragment.class);
        View page = mentor.requireView();
        assertEquals("周辅导", ((TextView) page.findViewById(R.id.mentorName)).getText().toString());
        assertEquals("负责本班答疑和学习提醒", ((TextView) page.findViewById(R.id.mentorDesc)).getText().toString());
        // The button copies the mentor's WeChat id a second after it says so, then opens WeChat.
        page.findViewById(R.id.copyAndAdd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ClipboardManager clipboard = (ClipboardManager) mentor.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhoufudao302", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(mentor.requireActivity()).getNextStartedActivity().getComponent().getPackageName());
        // The official account's task opens its page, under the account's name.
        AppLauncher.tap(AppLauncher.shown(home.requireView(), home.getString(R.string.tutor_lesson_pre_ready_task_subscribe_title)));
        SubscribeWeChatFragment account = AppLauncher.startedPage(home.requireActivity(), ReusingActivity.class,
                SubscribeWeChatFragment.class);
        assertTrue(((TextView) account.requireView().findViewById(R.id.subscribeWeChat)).getText().toString().endsWith(" 小初数学课堂"));
    }

    @Test
    public void aDownloadIconBackToDownloadingBeforeItsNextTickKeepsOneTickLoop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ticks = {0};
        EpisodeDownloadStateView icon = new EpisodeDownloadStateView(activity) {
            @Override
            public void run() {
                ticks[0]++;
                super.run();
            }
        };
        activity.setContentView(icon);
        // A row is rebound while its class pauses and resumes, before the first loop's next tick.
        icon.setDownloadState(EpisodeDownloadStateView.State.DOWNLOADING);
        icon.setDownloadState(EpisodeDownloadStateView.State.PAUSED);
        icon.setDownloadState(EpisodeDownloadStateView.State.DOWNLOADING);
        ticks[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ticks[0]);
    }

    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0
                && !(view instanceof android.widget.Button)) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
