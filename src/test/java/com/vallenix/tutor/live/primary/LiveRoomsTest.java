package com.vallenix.tutor.live.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.google.protobuf.ByteString;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto;
import com.vallenix.tutor.live.helper.TicketBuilder;
import com.vallenix.tutor.live.helper.LiveRouter;
import com.vallenix.tutor.live.highschool.large.HLargeLiveActivity;
import com.vallenix.tutor.live.mentor.MentorQALiveActivity;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity;
import com.vallenix.tutor.live.primary.large.foreign.PLargeForeignLiveActivity;
import com.vallenix.tutor.live.primary.large.large.PGroupLiveActivity;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.vallenix.tutor.live.room.container.CommonRoomActivity;
import com.vallenix.tutor.live.speaking.DownstreamMessage;
import com.vallenix.tutor.live.speaking.connection.ResultEvent;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowDeviceEngine;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.ShadowMediaPlayerEngine;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.HttpCookie;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The live rooms: a live link with its episode opens the room of the episode's live category (XIAO_LARGE: the large
 * live room, ZHONG_LARGE: the high-school one, XIAO_LARGE_FOREIGN: the foreign teacher's, XIAO_LARGE_ENG: the English room's container,
 * GROUP: the group room, MENTOR_QA: the mentor's Q&A room), which shows the episode's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class, ShadowDeviceEngine.class,
        ShadowMediaPlayerEngine.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveRoomsTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    /** The test's room: destroyed after it, as the system does, so its presenters leave the shared EventBus. */
    private static ActivityController<? extends Activity> opened;

    @After
    public void destroyRoom() {
        destroyOpenedRoom();
    }

    /** Destroys the room that {@link #openLive} opened last (GroupLiveChatTest's too). */
    public static void destroyOpenedRoom() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @Test
    public void theLessonHomesOpenClassEntersTheLargeLiveRoom() throws Exception {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        AppLauncher.signIn();
        LessonHomeFragment home = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001", LessonHomeFragment.class);
        // The lesson's class whose room is open (the stand-in's, started minutes ago): a tap on its row fetches the
        // room's key (the stand-in's) and enters the room of its live category.
        AppLauncher.tap(AppLauncher.shown(home.requireView(), "第4讲 直播课"));
        Intent next = AppLauncher.started(home.requireActivity());
        assertEquals("room-2001-signature", ((Episode) next.getSerializableExtra("liveEpisode")).roomKey.signature);
        // With the lesson's coming classes, which the room goes on to at the end of the class.
        assertTrue(next.getStringExtra("linkedEpisodes"), next.getStringExtra("linkedEpisodes").contains("room-2001-signature"));
        PLargeLiveActivity room = enter(next, "几何图形初步", PLargeLiveActivity.class);
        // The room enters (its enter view gone), shows the keynote's first page and the chat.
        ImageView page = (ImageView) ((ViewGroup) room.findViewById(R.id.live_pdf_view)).getChildAt(0);
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.findViewById(R.id.live_enter_room) == null && page.getDrawable() != null;
        });
        assertNull("the room did not finish entering", room.findViewById(R.id.live_enter_room));
        assertNotNull("the keynote is not shown", page.getDrawable());
        assertTrue("the chat is not shown", room.findViewById(R.id.live_list).isShown());
    }

    @Test
    public void aHighSchoolLiveEpisodeLinkOpensTheHighSchoolLiveRoom() throws Exception {
        openLive(2001, "Functions", 7, HLargeLiveActivity.class);
    }

    @Test
    public void aForeignLiveEpisodeLinkOpensTheForeignLiveRoom() throws Exception {
        openLive(2002, "Phonics", 8, PLargeForeignLiveActivity.class);
    }

    @Test
    public void anEnglishLiveLinkOpensTheEnglishRoomContainer() throws Exception {
        openLive(2001, "Phonics", 5, CommonRoomActivity.class);
    }

    @Test
    public void theEnglishRoomsMenuTurnsOnNightMode() throws Exception {
        CommonRoomActivity room = openLive(2001, "Phonics", 5, CommonRoomActivity.class);
        room.findViewById(R.id.live_header_bar_menu).performClick();
        // Each menu row's check carries its item's id; 2 is night mode (SlideMenuPlugin), which the eye shield follows.
        CheckedTextView nightMode = room.findViewById(R.id.live_menu_panel_item_container).findViewWithTag(2);
        nightMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("night mode is not checked", nightMode.isChecked());
        assertTrue("the eye shield is not shown", room.findViewById(R.id.eyeshield_view_overlay).isShown());
    }

    @Test
    public void aGroupLiveLinkOpensTheGroupLiveRoom() throws Exception {
        openLive(2012, "Groups", 12, PGroupLiveActivity.class);
    }

    @Test
    public void aMentorQaLiveLinkOpensTheMentorQaRoom() throws Exception {
        openLive(2013, "Questions", 13, MentorQALiveActivity.class);
    }

    @Test
    public void theChatInputOpensTheFullWidthInput() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        room.findViewById(R.id.live_chat_input_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent input = shadowOf(room).getNextStartedActivity();
        assertNotNull("the full-width input did not open", input);
        assertEquals(FullWidthInputActivity.class.getName(), input.getComponent().getClassName());
    }

    @Test
    public void aSignedInStudentsRoomTicketCarriesTheSessionCookie() throws Exception {
        AppLauncher.run(RuntimeEnvironment.getApplication());
        // The session cookie that a sign-in leaves in the app's cookie store.
        HttpCookie session = new HttpCookie("sess", "session-of-100001");
        session.setPath("/");
        CookieStoreWrapper.getInstance().add(URI.create("http://127.0.0.1/"), session);
        Episode episode = new Episode();
        episode.id = 2001;
        // The engine's ticket (LiveEngineManager enters with it) carries the cookies of the signed-in session.
        Ticket ticket = TicketBuilder.buildTicket(episode);
        assertEquals("session-of-100001", ticket.sessionCookie);
    }

    @Test
    public void aSentChatMessageIsListed() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        room.findViewById(R.id.live_chat_input_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(room).getNextStartedActivity();
        ActivityController<FullWidthInputActivity> inputController = Robolectric.buildActivity(FullWidthInputActivity.class, request).setup();
        Activity input = inputController.get();
        ((TextView) input.findViewById(R.id.live_input)).setText("hello teacher");
        input.findViewById(R.id.live_send).performClick();
        shadowOf(room).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The input closes once it has answered, as on a device (its chat fragment leaves the shared EventBus).
        inputController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = room.findViewById(R.id.live_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.live_text)).getText().toString().endsWith("hello teacher"));
    }

    @Test
    public void aQuickInputImageIsListed() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View entry = room.findViewById(R.id.live_chat_shortcut_input_entry_button);
        entry.performClick();
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return entry.isSelected();
        });
        // The quick-input panel's built-in items (no package downloaded): the third is an image.
        GridView panel = room.findViewById(R.id.live_shortcut_input_panel);
        panel.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = room.findViewById(R.id.live_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.live_image_message).isShown());
    }

    @Test
    public void aTeachersSingleChoiceQuizIsAnsweredAndMarked() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room server's answer to the student's entering: the room's config (unified quizzes, the coin rank) and
        // its state (no quiz running); then the teacher starts quiz 9001 on page 1, its question in the message.
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder()
                        .setQuiz(LectureModels.QuizConfigProto.newBuilder().setUnified(true))
                        .setRewardRank(LectureModels.RewardRankConfigProto.newBuilder().setCoinRankSupport(true)).build())
                .setBody(LectureModels.Body2.newBuilder()
                        .setPageState(LectureModels.LargePageState.newBuilder().setPageId(1)
                                .setSingleQuestionQuizState(CommonProto.Stats.newBuilder().setState(0)))).build());
        String question = "{\"question\":{\"pageId\":1,\"type\":1,\"optionCount\":4,\"correctOptionIndexes\":[2]}}";
        ShadowEngineSdk.sendUserData(302, CommonProto.Stats.newBuilder().setState(100).setQuizId(9001)
                .setStartTime(System.currentTimeMillis()).addPageIds(1).setBiz(CommonProto.BizProto.newBuilder()
                        .setType(1).setKey("1-2001-9001").setData(ByteString.copyFromUtf8(question))).build());
        TestApp.waitFor(() -> room.findViewById(R.id.live_option_container) != null
                && ((ViewGroup) room.findViewById(R.id.live_option_container)).getChildCount() == 4);
        ((ViewGroup) room.findViewById(R.id.live_option_container)).getChildAt(2).performClick();
        room.findViewById(R.id.live_page_down).performClick();
        // The answer goes back; the report shows the student's answer against the correct one (once the reward toast,
        // which the room shows first, has closed).
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return room.findViewById(R.id.live_correct_answer) != null;
        });
        assertEquals("C", ((TextView) room.findViewById(R.id.live_user_answer)).getText().toString());
        assertEquals("C", ((TextView) room.findViewById(R.id.live_correct_answer)).getText().toString());
        // The report's rank step: the single quizzes' correct-count rank, which the report asks for, lists the student.
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.findViewById(R.id.live_user_name) != null;
        });
        assertEquals("学员100001", ((TextView) room.findViewById(R.id.live_user_name)).getText().toString());
    }

    @Test
    public void aTeachersMultiQuestionQuizIsAnsweredAndReported() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room server's answer to the entering (unified quizzes) and its quiz state (none running); then the teacher
        // turns to the keynote's quiz (pages 4 and 5, ShadowEngineSdk) and starts it as quiz 9003.
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder().setQuiz(LectureModels.QuizConfigProto.newBuilder().setUnified(true)).build())
                .setBody(LectureModels.Body2.newBuilder().setPageState(LectureModels.LargePageState.newBuilder().setPageId(1)
                        .setLiveQuizState(LectureModels.LiveQuizStateMessage.newBuilder().setState(0)))).build());
        ShadowEngineSdk.sendUserData(243, LectureModels.LiveQuizStateMessage.newBuilder().setState(0).build());
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(4).build());
        ShadowEngineSdk.sendUserData(243, LectureModels.LiveQuizStateMessage.newBuilder().setId(9003).setState(100)
                .setStartTime(System.currentTimeMillis()).build());
        TestApp.waitFor(() -> room.findViewById(R.id.live_quiz_index) != null
                && "第 1/2 题".contentEquals(((TextView) room.findViewById(R.id.live_quiz_index)).getText()));
        // B to the first question (right), D to the second (wrong: C), submitted from the last one.
        ((ViewGroup) room.findViewById(R.id.live_option_container)).getChildAt(1).performClick();
        room.findViewById(R.id.live_page_down).performClick();
        assertEquals("第 2/2 题", ((TextView) room.findViewById(R.id.live_quiz_index)).getText().toString());
        ((ViewGroup) room.findViewById(R.id.live_option_container)).getChildAt(3).performClick();
        room.findViewById(R.id.live_page_down).performClick();
        TestApp.waitFor(() -> room.findViewById(R.id.live_user_answer_status) != null);
        assertEquals("共 2 题, 答对 1 题", ((TextView) room.findViewById(R.id.live_user_answer_status)).getText().toString());
    }

    @Test
    public void aQuizOpenedWithoutSavedAnswersKeepsTheStudentsAnswer() {
        // The quiz bar's question info as a multi-question quiz without an id builds it: no saved answers are passed.
        QuizActionViewWrapper.QuizQuestionInfo info = new QuizActionViewWrapper.QuizQuestionInfo.Builder(
                new PageQuestion[]{new PageQuestion()}, new int[]{1}).build();
        UserAnswer answer = new ChoiceUserAnswer(null);
        info.setCurrentLocalUserAnswer(answer);
        assertSame(answer, info.getCurrentLocalUserAnswer());
    }

    @Test
    public void theRankPanelListsTheStudentsRewards() throws Exception {
        AppLauncher.signIn();
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's config offers the coin rank; its entry opens the panel on the class's reward rank (the stand-in's).
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder()
                        .setRewardRank(LectureModels.RewardRankConfigProto.newBuilder().setCoinRankSupport(true)).build())
                .setBody(LectureModels.Body2.newBuilder().setPageState(LectureModels.LargePageState.newBuilder().setPageId(1))).build());
        TestApp.waitFor(() -> room.findViewById(R.id.live_rank).isShown());
        room.findViewById(R.id.live_rank).performClick();
        TestApp.waitFor(() -> room.findViewById(R.id.live_rank_item_name) != null);
        assertEquals("学员100001", ((TextView) room.findViewById(R.id.live_rank_item_name)).getText().toString());
    }

    @Test
    public void aSettledTeamPkShowsItsResult() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The team PK widget's state (org 1, widget 8) once the game is settled: the student's team (the episode's,
        // none: 0) against team 7; the teams' names are the biz content that the state names (the stand-in's seed).
        String state = "{\"round\":1,\"state\":400,\"codedTeamIdToPKInfos\":{\"0\":{\"score\":12,\"point\":3,"
                + "\"competitorTeamId\":\"7\"},\"7\":{\"score\":8,\"point\":1,\"competitorTeamId\":\"0\"}},"
                + "\"teamInfoBizKey\":\"3001-2001-1-8-team-info\",\"pageSize\":10,\"rankType\":8}";
        ShadowEngineSdk.sendUserData(11001, CommonProto.Notice.newBuilder()
                .setKey(CommonProto.Key.newBuilder().setOrgId(1).setWidgetId(8))
                .setPayload(ByteString.copyFromUtf8(state)).build());
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.findViewById(R.id.live_team_pk_result_our_name) != null
                    && room.findViewById(R.id.live_team_pk_result_our_name).isShown();
        });
        assertEquals("Blue Whales", ((TextView) room.findViewById(R.id.live_team_pk_result_our_name)).getText().toString());
        assertEquals("12", ((TextView) room.findViewById(R.id.live_team_pk_result_our_score)).getText().toString());
        assertEquals("Red Foxes", ((TextView) room.findViewById(R.id.live_team_pk_result_other_name)).getText().toString());
    }

    @Test
    public void aTeamPkRankPagePastItsWinnersShowsAnEmptyPage() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The team PK widget's state (org 1, widget 8) with the rank open on its second page (page 1, ten a page),
        // while the winners that the state names (the stand-in's seed) fill one page only.
        String state = "{\"round\":1,\"state\":500,\"codedTeamIdToPKInfos\":{\"0\":{\"score\":12,\"point\":3,"
                + "\"competitorTeamId\":\"7\"},\"7\":{\"score\":8,\"point\":1,\"competitorTeamId\":\"0\"}},"
                + "\"teamInfoBizKey\":\"3001-2001-1-8-team-info\",\"winnerTeamBizKey\":\"3001-2001-1-8-winners\","
                + "\"pageSize\":10,\"page\":1,\"rankType\":8}";
        ShadowEngineSdk.sendUserData(11001, CommonProto.Notice.newBuilder()
                .setKey(CommonProto.Key.newBuilder().setOrgId(1).setWidgetId(8))
                .setPayload(ByteString.copyFromUtf8(state)).build());
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.findViewById(R.id.live_team_pk_rank_recycler) != null
                    && room.findViewById(R.id.live_team_pk_rank_recycler).isShown();
        });
        assertTrue("the rank is not shown", room.findViewById(R.id.live_team_pk_rank_recycler).isShown());
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.live_team_pk_rank_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aKeynotePageTurnShowsThatPage() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's keynote (the stand-in's seeded PDF, its pages the colours of images.json's keynote-page-1 to 3)
        // shows its first page; the teacher turns to page 3, which the room downloads, converts and shows.
        ImageView page = (ImageView) ((ViewGroup) room.findViewById(R.id.live_pdf_view)).getChildAt(0);
        BooleanSupplier thirdPageShown = thirdPdfPageShown(page);
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return page.getDrawable() != null;
        });
        assertNotNull("the first page is not shown", page.getDrawable());
        assertFalse(thirdPageShown.getAsBoolean());
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(3).build());
        TestApp.waitFor(thirdPageShown);
        assertTrue("page 3 is not shown", thirdPageShown.getAsBoolean());
    }

    @Test
    public void aSectionInsertedFirstIntoASectionShowsItsPage() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The teacher inserts a section first (no previous sibling) into the keynote's section 1, its page 9 the PDF's
        // third page (#4A90D9), and turns to it.
        ShadowEngineSdk.sendUserData(204, LectureModels.InsertSection.newBuilder().setParentId(1).setPreviousSiblingId(-1)
                .setSection(CommonProto.LectureSection.newBuilder().setId(9).setType(7).addPages(CommonProto.LecturePage.newBuilder()
                        .setId(9).setType(3).setResourceId("keynote-live").setResourceIndex(2))).build());
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(9).build());
        ImageView page = (ImageView) ((ViewGroup) room.findViewById(R.id.live_pdf_view)).getChildAt(0);
        BooleanSupplier insertedPageShown = thirdPdfPageShown(page);
        TestApp.waitFor(insertedPageShown);
        assertTrue("the inserted page is not shown", insertedPageShown.getAsBoolean());
    }

    @Test
    public void aDegradedKeynotePageShowsItsMessage() throws Exception {
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The teacher turns to page 2, which the room's server marks degraded: the page state's degrade info, with the
        // message that the keynote shows in the page's place.
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(2).setDegradeInfo(
                CommonProto.Settings2.newBuilder().setDegrade(true).setMessage("本页暂不支持显示")).build());
        TestApp.waitFor(() -> room.findViewById(R.id.degradeMessageView) != null && room.findViewById(R.id.degradeMessageView).isShown());
        assertTrue("the degrade message is not shown", room.findViewById(R.id.degradeMessageView).isShown());
        assertEquals("本页暂不支持显示", ((TextView) room.findViewById(R.id.degradeMessageView)).getText().toString());
    }

    @Test
    public void aMentorsStrokeGrantShowsThePanelWithTheStudentsName() throws Exception {
        MentorQALiveActivity room = openLive(2013, "Questions", 13, MentorQALiveActivity.class);
        // The room server's answer to the entering lists the room's students; the mentor lets one of them draw on the
        // screen: the stroke widget's event (org 4, widget 22, type 5), with the student's id.
        ShadowEngineSdk.sendUserData(80007, MentorProto.Snapshot.newBuilder().setBatch(MentorProto.Batch.newBuilder()
                .addItems(MentorProto.Item.newBuilder().setIndex(100002).setTitle("小明").buildChecked()).buildChecked()).buildChecked());
        ShadowEngineSdk.sendUserData(11000, CommonProto.Event.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(22))
                .setType(5).setPayload(ByteString.copyFromUtf8("{\"userId\":100002}")).build());
        TestApp.waitFor(() -> room.findViewById(R.id.live_mentor_qa_grant_stroke_username) != null
                && room.findViewById(R.id.live_mentor_qa_grant_stroke_username).isShown());
        assertTrue("the stroke panel is not shown", room.findViewById(R.id.live_mentor_qa_grant_stroke_username).isShown());
        assertEquals("小明", ((TextView) room.findViewById(R.id.live_mentor_qa_grant_stroke_username)).getText().toString());
    }

    @Test
    public void aOneStudentMentorQaShowsItsExclusiveMessage() throws Exception {
        MentorQALiveActivity room = openLive(2013, "Questions", 13, MentorQALiveActivity.class);
        // The room server's answer to the entering lists one student: the room is that student's alone, and its message
        // shows in place of the student list, laid out to a width of its own.
        ShadowEngineSdk.sendUserData(80007, MentorProto.Snapshot.newBuilder().setBatch(MentorProto.Batch.newBuilder()
                .addItems(MentorProto.Item.newBuilder().setIndex(100002).setTitle("小明").buildChecked()).buildChecked()).buildChecked());
        TextView message = room.findViewById(R.id.live_view_mentor_exclusive_text);
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return message.isShown() && message.getWidth() > 0;
        });
        assertTrue("the exclusive message is not shown", message.isShown());
        assertTrue("the exclusive message has no width", message.getWidth() > 0);
    }

    @Test
    public void aSpeakingCardsScoreShowsTheStudentsCoins() throws Exception {
        AppLauncher.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PLargeLiveActivity room = openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's keynote, its page 2 a speaking card's (the speaking widget's config, org 1 widget 1: English text to
        // read); the teacher turns to it and starts card 71: its session opens to the speaking server (the stand-in, which
        // evaluates nothing) and the student's recording (the microphone's silence) streams to it; once the card lets the
        // student submit, the student does: the server's answer to the stop ends the evaluation, and no failure is shown.
        Results results = new Results();
        EventBus.getDefault().register(results);
        CommonProto.LectureSection.LectureSectionBuilder section = CommonProto.LectureSection.newBuilder().setId(1).setType(7);
        for (int i = 0; i < 3; i++) {
            CommonProto.LecturePage.LecturePageBuilder page = CommonProto.LecturePage.newBuilder().setId(i + 1).setType(3)
                    .setResourceId("keynote-live").setResourceIndex(i);
            if (i == 1) {
                page.addWidgetConfigs(CommonProto.Member.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(1).setWidgetId(1))
                        .setPayload(ByteString.copyFromUtf8("{\"speakingText\":\"Good morning\",\"speakingTextLang\":1}")));
            }
            section.addPages(page);
        }
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder().setHeader(LectureModels.Bookmark.getDefaultInstance())
                .setBody(LectureModels.Body2.newBuilder().setKeynoteInfo(CommonProto.Board.newBuilder().setId(1).setCurrentPageId(1)
                        .addSections(section)).setPageState(LectureModels.LargePageState.newBuilder().setPageId(1))).build());
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(2).build());
        String state = "{\"cardId\":71,\"state\":100,\"timer\":{\"startTime\":" + System.currentTimeMillis() + ",\"duration\":10000}}";
        ShadowEngineSdk.sendUserData(11001, CommonProto.Notice.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(1).setWidgetId(1))
                .setPayload(ByteString.copyFromUtf8(state)).build());
        int audioBefore = TutorBackend.speakingAudioMessages();
        BooleanSupplier submittable = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View submit = room.findViewById(R.id.p_speaking_submit_container_view);
            return submit != null && submit.isShown() && submit.isEnabled() && TutorBackend.speakingAudioMessages() > audioBefore;
        };
        TestApp.waitFor(submittable);
        assertTrue("no submit, or no audio at the server", submittable.getAsBoolean());
        room.findViewById(R.id.p_speaking_submit_container_view).performClick();
        TestApp.waitFor(() -> !results.ends.isEmpty());
        EventBus.getDefault().unregister(results);
        assertTrue("the evaluation did not end", !results.ends.isEmpty() && results.ends.get(0).isScoreType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> said = ShadowDialog.getShownDialogs().stream()
                .map(dialog -> (TextView) dialog.findViewById(R.id.confirm_dialog_description))
                .filter(text -> text != null).map(text -> text.getText().toString()).collect(Collectors.toList());
        assertTrue(said.toString(), !said.contains("麦克风启动失败") && !said.contains("网络异常导致跟读连接失败"));
        // The room's server sends the card's score (a speaking event, org 1 widget 2 type 1: 3 stars, 5 coins), and the
        // room's reward shows the student's coins (its web page in no bundle here: the backup, for 1.5 s).
        String score = "{\"starCount\":3,\"rewardScore\":5,\"isInspiringOn\":true,\"cardId\":71,\"score\":92.5,\"speakingScoreType\":1}";
        ShadowEngineSdk.sendUserData(11000, CommonProto.Event.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(1).setWidgetId(2))
                .setType(1).setPayload(ByteString.copyFromUtf8(score)).build());
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shows(room, R.id.reward_coin_item);
        });
        assertTrue("the coins are not shown", shows(room, R.id.reward_coin_item));
    }

    /** The speaking sessions' results, as the app posts them (SpeakingWebSocket). */
    public static class Results {
        final List<DownstreamMessage> ends = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onResult(ResultEvent event) {
            ends.add(event.getResult());
        }
    }

    /** Whether a view of the id shows in the room (the room's web pages have reward masks of their own). */
    /** Whether the room's PDF view shows the seeded PDF's third page (#4A90D9, give or take the JPEG's rounding). */
    private static BooleanSupplier thirdPdfPageShown(ImageView page) {
        return () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (!(page.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
            int colour = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(colour) - 0x4A) + Math.abs(Color.green(colour) - 0x90) + Math.abs(Color.blue(colour) - 0xD9) <= 6;
        };
    }

    private static boolean shows(Activity room, int id) {
        return AppLauncher.find(room.getWindow().getDecorView(), view -> view.getId() == id && view.isShown()) != null;
    }

    /** Opens a live link as entering an episode's class does and returns the room, which shows the episode's name. */
    public static <T extends Activity> T openLive(int episodeId, String name, int liveCategory, Class<T> roomClass)
            throws Exception {
        // A device has free storage (4 GB here); Robolectric's file systems report none, and the room warns of a full disk.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", "{\"id\":" + episodeId + ",\"name\":\"" + name
                + "\",\"category\":\"lesson\",\"liveCategory\":" + liveCategory + "}");
        // What entering an episode's class does (LiveMediatorImpl.handleEvent, LiveHelper.launchEpisode).
        LiveRouter.startTarget(home, Uri.parse("tutor://live/episode/" + episodeId), extras, 127);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return enter(next, name, roomClass);
    }

    /** Starts the room that the intent names (of roomClass), which stays open and shows the episode's name. */
    private static <T extends Activity> T enter(Intent next, String name, Class<T> roomClass) {
        assertEquals(roomClass.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(roomClass, next).setup();
        opened = controller;
        T room = controller.get();
        assertFalse("the room closed", room.isFinishing());
        assertEquals(name, ((TextView) room.findViewById(R.id.live_course_desc)).getText().toString());
        return room;
    }
}
