/*
 * Runs the student side of a live lecture room as an Android activity. onCreate reads the episode
 * from the intent, builds one presenter per module, and registers each presenter's user-data
 * handler with roomPresenter. Views are attached only after super.onCreate, because they rely on
 * rootView, statusTipHelper and questionWidget from the base class. Screen widgets are bound later
 * in onExit, so most view methods check their fields for null. onUserDataEvent routes room events
 * to the team, mic and quiz-state presenters, and finishWithEpisodes returns the episode ids and
 * possibly another running episode to the caller.
 */
package com.vallenix.tutor.live.lecture;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.chat.ChatWindowFragment;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.JsonHelper;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.mvp.IPresenter;
import com.vallenix.tutor.live.common.util.ActivityUtils;
import com.vallenix.tutor.live.common.util.ProxyUtils;
import com.vallenix.tutor.live.common.util.ResourceUtils;
import com.vallenix.tutor.live.common.util.TimeUtil;
import com.vallenix.tutor.live.common.util.ToastUtil;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.data.ExerciseType;
import com.vallenix.tutor.live.data.question.Question;
import com.vallenix.tutor.live.data.question.UserAnswer;
import com.vallenix.tutor.live.data.question.solution.QuestionWithSolution;
import com.vallenix.tutor.live.dispatch.UserDataDispatcher;
import com.vallenix.tutor.live.dispatch.event.UserDataEventType;
import com.vallenix.tutor.live.dispatch.event.UserDataEventTypeImpl;
import com.vallenix.tutor.live.engine.LiveEngineHelper;
import com.vallenix.tutor.live.engine.UserDataHandler;
import com.vallenix.tutor.live.engine.lecture.userdata.AnswerData;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfoData;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentEnterInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.lecture.userdata.UserData;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.helper.ScreenStateHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ViewStateHelper;
import com.vallenix.tutor.live.lecture.presenter.AnswerDataHandler;
import com.vallenix.tutor.live.lecture.presenter.AnswerPresenter;
import com.vallenix.tutor.live.lecture.presenter.AnswerPresenterView;
import com.vallenix.tutor.live.lecture.presenter.BroadcastDataHandler;
import com.vallenix.tutor.live.lecture.presenter.BroadcastPresenter;
import com.vallenix.tutor.live.lecture.presenter.BroadcastPresenterView;
import com.vallenix.tutor.live.lecture.presenter.EnterRoomPresenter;
import com.vallenix.tutor.live.lecture.presenter.EpisodeDataHandler;
import com.vallenix.tutor.live.lecture.presenter.EpisodePresenter;
import com.vallenix.tutor.live.lecture.presenter.QuestionDataHandler;
import com.vallenix.tutor.live.lecture.presenter.QuestionPresenter;
import com.vallenix.tutor.live.lecture.presenter.QuestionPresenterView;
import com.vallenix.tutor.live.lecture.presenter.StateEventDataHandler;
import com.vallenix.tutor.live.lecture.presenter.StateEventPresenter;
import com.vallenix.tutor.live.lecture.presenter.StateEventView;
import com.vallenix.tutor.live.lecture.quiz.QuizDataPresenter;
import com.vallenix.tutor.live.lecture.quiz.QuizPresenter;
import com.vallenix.tutor.live.lecture.quiz.QuizPresenterView;
import com.vallenix.tutor.live.lecture.quiz.QuizRankPresenter;
import com.vallenix.tutor.live.lecture.quiz.QuizRankPresenterView;
import com.vallenix.tutor.live.lecture.quiz.QuizResultView;
import com.vallenix.tutor.live.lecture.quiz.SingleQuestionQuizPresenter;
import com.vallenix.tutor.live.lecture.quiz.SingleQuizPresenterView;
import com.vallenix.tutor.live.lecture.quiz.contract.QuizRankView;
import com.vallenix.tutor.live.ui.ChatView;
import com.vallenix.tutor.live.ui.LectureAnswerReportView;
import com.vallenix.tutor.live.ui.SingleQuestionQuizReportView;
import com.vallenix.tutor.live.ui.widget.SingleQuestionQuizBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the room presenter's view and listener, the quiz bar callback and the click listener for
 * the room controls. Many fields stay null either when onCreate returns early for a missing
 * episode or until onExit binds the widgets, so callers depend on that lifecycle order.
 */
public class LectureRoomActivity extends BaseLectureRoomActivity implements
        View.OnClickListener, SmallChatFragment.Callback, ChatPresenter.Listener,
        SingleQuestionQuizBar.Callback {
    /**
     * Serves as the EpisodePresenter's view once onCreate assigns it.
     */
    EnterRoomPresenter enterRoomPresenter;
    private EpisodePresenter episodePresenter;
    private AnswerPresenterView answerPresenterView;
    private AnswerPresenter answerPresenter;
    private BroadcastPresenterView broadcastPresenterView;
    private BroadcastPresenter broadcastPresenter;
    private QuizPresenterView quizPresenterView;
    private QuizPresenter quizPresenter;
    private QuizResultView quizResultView;
    private QuizDataPresenter quizDataPresenter;
    private SingleQuestionQuizPresenter singleQuestionQuizPresenter;
    private SingleQuizPresenterView singleQuizPresenterView;
    private QuestionPresenter questionPresenter;
    private QuestionPresenterView questionPresenterView;
    private QuizRankPresenter quizRankPresenter;
    private QuizRankPresenterView quizRankPresenterView;
    private StateEventPresenter stateEventPresenter;
    private StateEventView stateEventView;
    /**
     * Created in onCreate with a UserDataEventTypeImpl. quizDataPresenter listens on it, and it is
     * also handed to quizRankPresenter, whose listener registration onDestroy undoes.
     */
    UserDataDispatcher<UserDataEventType> userDataDispatcher;
    private LectureAnswerReportView answerReportView;
    private SingleQuestionQuizReportView singleQuestionQuizReportView;

    /**
     * 提交空答案确认dialog
     */
    private Dialog confirmDialog;

    /**
     * 进入房间信息
     */
    private StudentEnterInfo studentEnterInfo;
    /**
     * Central presenter for the room. It receives every user-data handler, starts playback, owns
     * the audio and mic state and holds the episode list that finishWithEpisodes reads. It stays
     * null when onCreate returns early.
     */
    SmallChatFragment roomPresenter;

    /**
     * 专门用来显示widget的viewGroup
     */
    ViewGroup widgetContainer;

    /**
     * 在线学生人数
     */
    private TextView onlineStudentCountView;
    /**
     * Created in onExit; until then resetSingleQuizBar and showSingleQuestionResult do nothing.
     */
    private SingleQuestionQuizBar singleQuestionQuizBar;

    /**
     * 入屏提示容器
     */
    ViewGroup enterRoomTipContainer;
    ViewGroup roomContainer;
    private TextView memberCountView, engineStatisticsView;
    private ScreenStateHelper screenStateHelper;
    ChatView chatView;
    MicController micController;
    private MicBlockHelper micBlockHelper;
    private TeamPresenter teamPresenter;
    private QuizStatePresenter quizStatePresenter;
    /**
     * onPrepareRoom sets this flag and onEnterRoom clears it, so audio and mic are resumed only
     * after an actual pause.
     */
    private boolean paused = false;
    /**
     * While this list is non-null, showToastTip queues each tip here instead of drawing it on
     * chatView.
     */
    List<String> pendingTips = new ArrayList<>();
    /**
     * Handed to roomPresenter in onBeforeExit together with this activity as view and room
     * listener.
     */
    private LectureRoomContract.PresenterListener presenterListener = new PresenterListenerImpl(this);
    /**
     * onExit makes this activity the click listener for each id. onClick handles the message and
     * back ids and passes any other id to the base class.
     */
    private int[] clickableViewIds = {R.id.live_message, R.id.live_submit, R.id.live_back, R.id.live_submit};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(-3);
        // 处理异常
        Episode episode = (Episode) getIntentExtras().getSerializable("liveEpisode");
        if (episode == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // The engine and logger are set up before any presenter, because roomPresenter is
        // constructed with frogLogger.
        LiveEngineHelper.init(this, 3);
        frogLogger = FrogLoggerFactory.create("lessonLive");

        // 初始化配置
        int teamId;
        // A missing team is encoded as team id 0, the same convention getTeamId uses.
        if (episode.getTeam() == null) {
            teamId = 0;
        } else {
            teamId = episode.getTeam().getId();
        }
        // Each module presenter is keyed by episode id and team id. The question presenter also
        // takes the lesson id, and the state-event presenter takes only the episode id.
        this.episodePresenter = new EpisodePresenter(episode.getId(), teamId, episode.getName(),
                episode.teacher.nickname, episode.startTime);
        this.answerPresenter = new AnswerPresenter(episode.getId(), teamId);
        this.broadcastPresenter = new BroadcastPresenter(episode.getId(), teamId);
        this.quizPresenter = new QuizPresenter(episode.getId(), teamId);
        this.singleQuestionQuizPresenter = new SingleQuestionQuizPresenter(episode.getId(), teamId);
        this.questionPresenter = new QuestionPresenter(episode.getLessonId(), episode.getId(), teamId);
        this.stateEventPresenter = new StateEventPresenter(episode.getId());
        this.roomPresenter = new SmallChatFragment(getLoaderManager(), frogLogger);

        // 数据的调度，各Presenter的数据处理器按需创建
        QuizListener quizListener = new QuizListener(this);
        // Reuses the handler already stored on the presenter, or creates one and stores it, so
        // each presenter keeps a single handler; that handler is then registered with
        // roomPresenter. The same pattern repeats for the answer, broadcast, question and
        // state-event presenters below.
        EpisodePresenter episodePresenter = this.episodePresenter;
        UserDataHandler<UserData> episodeHandler;
        if (episodePresenter.userDataHandler != null) {
            episodeHandler = episodePresenter.userDataHandler;
        } else {
            episodeHandler = new EpisodeDataHandler(episodePresenter);
            episodePresenter.userDataHandler = episodeHandler;
        }
        this.roomPresenter.addUserDataHandler(episodeHandler);
        // Same reuse-or-create step for the answer presenter's handler.
        AnswerPresenter answerPresenter = this.answerPresenter;
        UserDataHandler<UserData> answerHandler;
        if (answerPresenter.userDataHandler != null) {
            answerHandler = answerPresenter.userDataHandler;
        } else {
            answerHandler = new AnswerDataHandler(answerPresenter);
            answerPresenter.userDataHandler = answerHandler;
        }
        this.roomPresenter.addUserDataHandler(answerHandler);
        // Same reuse-or-create step for the broadcast presenter's handler.
        BroadcastPresenter broadcastPresenter = this.broadcastPresenter;
        UserDataHandler<UserData> broadcastHandler;
        if (broadcastPresenter.userDataHandler != null) {
            broadcastHandler = broadcastPresenter.userDataHandler;
        } else {
            broadcastHandler = new BroadcastDataHandler(broadcastPresenter);
            broadcastPresenter.userDataHandler = broadcastHandler;
        }
        this.roomPresenter.addUserDataHandler(broadcastHandler);
        // Same reuse-or-create step for the question presenter's handler.
        QuestionPresenter questionPresenter = this.questionPresenter;
        UserDataHandler<UserData> questionHandler;
        if (questionPresenter.userDataHandler != null) {
            questionHandler = questionPresenter.userDataHandler;
        } else {
            questionHandler = new QuestionDataHandler(questionPresenter);
            questionPresenter.userDataHandler = questionHandler;
        }
        this.roomPresenter.addUserDataHandler(questionHandler);
        // Same reuse-or-create step for the state-event presenter's handler.
        StateEventPresenter stateEventPresenter = this.stateEventPresenter;
        UserDataHandler<UserData> stateEventHandler;
        if (stateEventPresenter.userDataHandler != null) {
            stateEventHandler = stateEventPresenter.userDataHandler;
        } else {
            stateEventHandler = new StateEventDataHandler(stateEventPresenter);
            stateEventPresenter.userDataHandler = stateEventHandler;
        }
        this.roomPresenter.addUserDataHandler(stateEventHandler);

        userDataDispatcher = new UserDataDispatcher<>(new UserDataEventTypeImpl());
        // EpisodeCallback is added after the five presenter handlers, and it wraps this activity.
        this.roomPresenter.addUserDataHandler(new EpisodeCallback(this));
        // quizDataPresenter receives its events through the dispatcher created just above, not
        // through roomPresenter.
        this.quizDataPresenter = new QuizDataPresenter(episode.getId(), teamId, userDataDispatcher);
        userDataDispatcher.addListener(quizDataPresenter);
        // roomPresenter is registered with the base class before super.onCreate runs.
        registerPresenter((IPresenter) this.roomPresenter);

        // super.onCreate comes after every presenter exists and before any view is built, because
        // the views below use rootView, statusTipHelper and questionWidget from the base class.
        super.onCreate(savedInstanceState);

        // The screen-state helper is created only once and then initialised with false; onDestroy
        // releases it.
        if (this != null && this.screenStateHelper == null) {
            ScreenStateListener screenStateListener = new ScreenStateListener(this);
            ViewStateListener viewStateListener = new ViewStateListener(this);
            this.screenStateHelper = new ScreenStateHelper(this, screenStateListener, viewStateListener);
        }
        this.screenStateHelper.init(false);

        // 各模块的Presenter View
        this.enterRoomPresenter = new EnterRoomPresenter(this, this.rootView, this.episodePresenter, this.statusTipHelper);
        this.episodePresenter.view = this.enterRoomPresenter;
        this.answerPresenterView = new AnswerPresenterView(this, this.rootView, this.answerPresenter, this.statusTipHelper);
        this.answerPresenter.view = this.answerPresenterView;
        this.broadcastPresenterView = new BroadcastPresenterView(this, this.rootView, this.broadcastPresenter, this.statusTipHelper);
        this.broadcastPresenter.view = this.broadcastPresenterView;
        this.quizPresenterView = new QuizPresenterView(this, this.rootView, this.quizPresenter, this.statusTipHelper);
        this.quizPresenter.attachView(this.quizPresenterView);
        this.quizResultView = new QuizResultView(this, this.rootView, this.quizDataPresenter, this.statusTipHelper, quizListener);
        this.quizDataPresenter.view = this.quizResultView;
        this.singleQuizPresenterView = new SingleQuizPresenterView(this, this.rootView, this.singleQuestionQuizPresenter, this.statusTipHelper);
        this.singleQuestionQuizPresenter.attachView(this.singleQuizPresenterView);
        this.questionPresenterView = new QuestionPresenterView(this, this.rootView, this.questionPresenter, this.questionWidget);
        this.questionPresenter.view = this.questionPresenterView;
        // The question presenter is started only after its view has been assigned.
        this.questionPresenter.start();
        this.quizRankPresenter = new QuizRankPresenter(episode, this.userDataDispatcher);
        this.quizRankPresenterView = new QuizRankPresenterView(episode, this.quizRankPresenter, this, quizListener, this.statusTipHelper);
        this.quizRankPresenter.view = this.quizRankPresenterView;
        // The rank presenter listens on the same dispatcher as quizDataPresenter; onDestroy
        // removes it from the listener list.
        this.quizRankPresenter.dispatcher.addListener(this.quizRankPresenter);
        this.stateEventView = new StateEventView(this.rootView);
        this.stateEventPresenter.view = this.stateEventView;
        // Registered on the default EventBus before init; onDestroy unregisters it and swaps in
        // its emptyView.
        EventBus.getDefault().register(this.stateEventPresenter);
        this.stateEventPresenter.init();
        ChatFragment chat = ChatFragment.newInstance(episode.getId());
        // The chat fragment is added to live_container but hidden right away in the same
        // transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.live_container, chat).hide(chat).commit();
    }

    @Override
    protected final void initWindow() {
        ActivityUtils.setupWindow(this);
    }

    @Override
    protected final void onPrepareRoom() {
        this.paused = true;
        SmallChatFragment presenter = this.roomPresenter;
        if (presenter.audioController != null && presenter.audioController.isRunning()) {
            presenter.audioController.pause(presenter.getRoomContext());
            if (presenter.micStatePresenter != null) {
                MicStatePresenter micStatePresenter = presenter.micStatePresenter;
                if (micStatePresenter.micSession != null) {
                    micStatePresenter.pauseMic(micStatePresenter.micSession);
                }
            }
        }
        if (this.teamPresenter != null) {
            this.teamPresenter.pause();
        }
    }

    @Override
    protected final void onEnterRoom() {
        if (this.paused) {
            this.paused = false;
            SmallChatFragment presenter = this.roomPresenter;
            if (presenter.audioController != null && presenter.audioController.isRunning()) {
                presenter.audioController.resume(presenter.getRoomContext());
                if (presenter.micStatePresenter != null) {
                    MicStatePresenter micStatePresenter = presenter.micStatePresenter;
                    if (micStatePresenter.micSession != null) {
                        micStatePresenter.resumeMic(micStatePresenter.micSession);
                    }
                }
            }
            if (this.teamPresenter != null) {
                this.teamPresenter.resume();
            }
        }
    }

    @Override
    protected final void onExitRoom() {
    }

    @Override
    public void onDestroy() {
        if (this.micBlockHelper != null) {
            this.micBlockHelper.callback = null;
        }

        if (this.quizStatePresenter != null) {
            QuizStatePresenter quizStatePresenter = this.quizStatePresenter;
            EventBus.getDefault().unregister(quizStatePresenter);
        }

        // roomPresenter is null when onCreate returned early for a missing episode.
        if (this.roomPresenter != null) {
            this.roomPresenter.destroy();
        }
        if (this.micController != null) {
            this.micController.release();
        }

        if (this.episodePresenter != null) {
            EpisodePresenter episodePresenter = this.episodePresenter;
            // The episode presenter keeps running but points at its emptyView instead of
            // enterRoomPresenter.
            episodePresenter.view = episodePresenter.emptyView;
        }

        if (this.answerPresenter != null) {
            this.answerPresenter.destroy();
        }

        if (this.broadcastPresenter != null) {
            this.broadcastPresenter.destroy();
        }

        if (this.singleQuestionQuizPresenter != null) {
            this.singleQuestionQuizPresenter.destroy();
        }

        if (this.questionPresenter != null) {
            QuestionPresenter questionPresenter = this.questionPresenter;
            questionPresenter.view = questionPresenter.emptyView;
        }

        if (this.quizRankPresenter != null) {
            QuizRankPresenter quizRankPresenter = this.quizRankPresenter;
            UserDataDispatcher dispatcher = quizRankPresenter.dispatcher;
            if (quizRankPresenter != null) {
                // Undoes the addListener call from onCreate, then replaces the view with the
                // object ProxyUtils.createEmpty builds for QuizRankView.
                dispatcher.listeners.remove(quizRankPresenter);
            }
            quizRankPresenter.view = ProxyUtils.createEmpty(QuizRankView.class);
        }

        if (this.stateEventPresenter != null) {
            StateEventPresenter stateEventPresenter = this.stateEventPresenter;
            EventBus.getDefault().unregister(stateEventPresenter);
            stateEventPresenter.view = stateEventPresenter.emptyView;
        }

        super.onDestroy();
        // The screen helper is released and the exit is logged after super.onDestroy. The logged
        // episode id is 0 when roomPresenter was never created.
        if (this.screenStateHelper != null) {
            this.screenStateHelper.release();
        }

        if (this.frogLogger != null) {
            this.frogLogger.extra("episodeId", Integer.valueOf(getEpisodeId())).logEvent("exit");
        }
    }

    @Override
    protected final int getEpisodeId() {
        // Returns 0 when onCreate returned early without a room presenter.
        return this.roomPresenter == null ? 0 : this.roomPresenter.getEpisodeId();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.live_fragment_lecture_room;
    }

    @Override
    public final void onBeforeExit() {
        super.onBeforeExit();
        if (this.roomPresenter != null) {
            this.roomPresenter.attachView(this);
            this.roomPresenter.roomListener = this;
            this.roomPresenter.presenterListener = this.presenterListener;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() uses the calling thread's looper, so ResumeRunnable runs on the main
        // thread 400 ms after each resume.
        new Handler().postDelayed(new ResumeRunnable(this), 400L);
    }

    @Override
    public final void onExit() {
        super.onExit();
        // roomPresenter is null when onCreate takes its early return for a missing episode; it
        // finishes the activity right after, so no room view is bound.
        if (this.roomPresenter == null) {
            return;
        }
        // The root view doubles as the container that receives the enter-room tip layout below.
        this.roomContainer = (ViewGroup) this.rootView;
        this.singleQuestionQuizBar = new SingleQuestionQuizBar(findViewById(R.id.live_single_question_quiz_action_bar), getEpisodeId());
        this.singleQuestionQuizBar.callback = this;
        this.singleQuestionQuizBar.rankViewListener = new RankViewListener(this);
        this.memberCountView = (TextView) findViewById(R.id.live_member_count);
        this.memberCountView.setVisibility(View.VISIBLE);
        this.engineStatisticsView = (TextView) findViewById(R.id.live_engine_statistics);
        this.engineStatisticsView.setOnClickListener(new StatisticsClickListener(this));
        // Called only after the bar exists, so the reset reaches a fresh bar instead of being
        // skipped.
        resetSingleQuizBar();
        ViewBinder binder = ViewBinder.of(this.rootView);
        Episode episode = this.roomPresenter.getEpisode();
        // If the presenter has no episode, the room is closed with reason "episodeNull" and none
        // of the widgets below are bound.
        if (episode == null) {
            finishWithEpisodes("episodeNull", 0, null);
        } else {
            binder.setText(R.id.live_course_desc, episode.getName()).setText(R.id.live_teacher_name_ctrl, this.roomPresenter.getTeacherName());
            this.onlineStudentCountView = (TextView) findViewById(R.id.live_online_stu_count);
            // The online-student count is shown only for episodes with a team; otherwise it keeps
            // its layout visibility.
            if (episode.getTeam() != null) {
                this.onlineStudentCountView.setVisibility(View.VISIBLE);
            }
            ViewClickHelper.setOnClickListener(this.rootView, this.clickableViewIds, this);
            this.widgetContainer = (ViewGroup) findViewById(R.id.live_ballot_container);
            // getRoomView and setChatVisible dereference micController without a check, so they
            // need this assignment first.
            this.micController = new MicControllerImpl(this, findViewById(R.id.live_container),
                    getMicContainer(), this.roomPresenter.micPresenter, this.frogLogger, getEpisodeId());

            // Tips are drawn inside this inflated container through chatView; setShowEnterTip,
            // showToastTip and clearChatTip need chatView to be set here.
            this.enterRoomTipContainer = (ViewGroup) View.inflate(getContext(), R.layout.live_view_lecture_enter_room, null);
            this.roomContainer.addView(enterRoomTipContainer);
            this.chatView = new ChatViewImpl(this, enterRoomTipContainer);
        }
    }

    @Override
    public final View getRoomView() {
        return this.micController.getView();
    }

    @Override
    public void onClick(View view) {
        if (this.roomPresenter == null) {
            finishWithEpisodes("lectureRoomPresenterNull", 0, null);
            return;
        }

        int id = view.getId();
        if (id == R.id.live_message) {
            View messageView = findViewById(R.id.live_message);
            if (messageView != null) {
                setChatVisible(!messageView.isSelected(), true);
            }
        } else if (id == R.id.live_back) {
            finishWithEpisodes("backPressed", 0, null);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected final long getCurrentTime() {
        return LiveAndroid.getTimeProvider().getServerTime();
    }

    @Override
    public final void resetSingleQuizBar() {
        if (this.singleQuestionQuizBar != null) {
            this.singleQuestionQuizBar.reset();
        }
    }

    @Override
    public final void showSingleQuestionResult(QuestionWithSolution questionWithSolution, int submittedCount, int teamCount, boolean isCorrect) {
        if (this.singleQuestionQuizBar != null) {
            if (submittedCount >= teamCount) {
                showAnswerReportIfNeeded();
                this.singleQuestionQuizBar.showResult(questionWithSolution, teamCount, teamCount, isCorrect, true);
            } else {
                this.singleQuestionQuizBar.showResult(questionWithSolution, submittedCount, teamCount, isCorrect, false);
            }
        }
    }

    @Override
    public final void setShowEnterTip() {
        this.chatView.showEnterTip = true;
    }

    @Override
    protected final void onLayoutReady() {
        if (this.roomPresenter != null) {
            this.roomPresenter.startPlay();
        }
    }

    @Override
    public final void onPlayingBellTime(long startTime) {
        View view = findViewById(R.id.live_playing_bell);
        if (view != null) {
            ViewClickHelper.setText(view, R.id.live_time, TimeUtil.formatTime(startTime));
            view.setVisibility(View.VISIBLE);
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(new TranslateAnimation(0f, 0f, -view.getHeight(), 0f));
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(1200L);
            view.startAnimation(animation);
        }
    }

    @Override
    public final void hidePlayingBell() {
        View view = findViewById(R.id.live_playing_bell);
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(new TranslateAnimation(0f, 0f, 0f, -view.getHeight()));
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(1200L);
            view.startAnimation(animation);
        }
    }

    @Override
    public final void showTcpConnecting() {
        this.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.TCP_CONNECTING);
    }

    @Override
    public final void showAudioConnecting(boolean needShow) {
        if (!needShow) {
            this.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.AUDIO_CONNECTING);
        }
    }

    @Override
    public final void showAudioConnectingTip(int time) {
        // Shows the audio tip only when time equals 1; any other value leaves the tip as it is.
        if (time == 1) {
            this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.AUDIO_CONNECTING);
        }
    }

    @Override
    public final void setOnlineCount(int count, boolean badge) {
        this.memberCountView.setText(String.format(ResourceUtils.getString(badge ? R.string.live_class_total_online_format
                : R.string.live_normal_class_total_online_format), count > 9999 ? "9999+" : Integer.valueOf(count)));
    }

    @Override
    public final void onVolumeChange(int volume) {
        this.onlineStudentCountView.setText(String.format(ResourceUtils.getString(R.string.live_class_online_format), Integer.valueOf(volume)));
    }

    @Override
    public final void showAnswerReport(UserAnswer userAnswer, Question question, AnswerData report) {
        if (ViewStateHelper.canShow(this.reportContainer)) {
            this.reportContainer.removeAllViews();
            this.reportContainer.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                this.answerReportView = new LectureAnswerReportView(getContext());
                this.reportContainer.addView(this.answerReportView);
                this.answerReportView.setUserAnswer(userAnswer);
                this.answerReportView.setTotalCount(this.roomPresenter.getTotalStudentCount());
                this.answerReportView.setQuestion(question);
                this.answerReportView.updateReport(report);
            }
        }
    }

    @Override
    public final void updateAnswerReport(AnswerData report) {
        if (this.answerReportView != null && report != null) {
            this.answerReportView.setTotalCount(this.roomPresenter.getTotalStudentCount());
            this.answerReportView.updateReport(report);
        }
    }

    @Override
    public final void setMyRank(SingleQuestionReport.SubmittedTimeRank submittedTimeRank) {
        if (this.answerReportView != null) {
            this.answerReportView.setMyRank(submittedTimeRank);
        }
    }

    @Override
    public final void refreshAnswerReport() {
        if (this.answerReportView != null && this.reportContainer.getChildCount() > 0) {
            this.answerReportView.setTotalCount(this.roomPresenter.getTotalStudentCount());
            this.answerReportView.refresh();
        }
    }

    @Override
    public final void showSingleQuestionReport(UserAnswer userAnswer, Question question, SingleQuestionReport report) {
        if (ViewStateHelper.canShow(this.reportContainer)) {
            this.reportContainer.removeAllViews();
            this.reportContainer.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                this.singleQuestionQuizReportView = new SingleQuestionQuizReportView(getContext());
                this.reportContainer.addView(this.singleQuestionQuizReportView);
                this.singleQuestionQuizReportView.setAsTeamReport(getTeamId() != 0);
                this.singleQuestionQuizReportView.setUserAnswer(userAnswer);
                this.singleQuestionQuizReportView.setQuestion(question);
                this.singleQuestionQuizReportView.setReport(report);
            }
        }
    }

    @Override
    public final void onSingleQuestionReportUpdated(SingleQuestionReport report) {
        if (this.singleQuestionQuizReportView != null) {
            this.singleQuestionQuizReportView.setReport(report);
        }
    }

    @Override
    public final boolean isReportShowing() {
        return this.reportContainer != null && this.reportContainer.getVisibility() == View.VISIBLE && this.reportContainer.getChildCount() > 0;
    }

    /**
     * When no report is showing, the container is made visible and chatPresenter fills it. During
     * an open single-question quiz, the stored answer data is shown and a report is requested only
     * once, guarded by reportRequested. Otherwise null is passed.
     */
    private void showAnswerReportIfNeeded() {
        if (this.reportContainer != null && !isReportShowing()) {
            this.reportContainer.setVisibility(View.VISIBLE);
            SmallChatFragment presenter = this.roomPresenter;
            if (presenter.chatPresenter != null) {
                ChatPresenter chatPresenter = presenter.chatPresenter;
                if (chatPresenter.exerciseState != null && chatPresenter.exerciseState.isOpenSingleQuestionQuiz()) {
                    chatPresenter.showAnswerReport(chatPresenter.answerData);
                    if (!chatPresenter.reportRequested) {
                        chatPresenter.reportRequested = true;
                        chatPresenter.requestReport();
                    }
                } else {
                    chatPresenter.showAnswerReport((AnswerData) null);
                }
            }
        }
    }

    @Override
    public final void hideAnswerReport() {
        if (this.reportContainer != null) {
            this.reportContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public final void stopLiveQuiz() {
        if (this.roomPresenter != null) {
            this.roomPresenter.stopLiveQuiz();
        }
    }

    @Override
    public final void showQuizAnswerReport() {
        if (this.roomPresenter != null) {
            this.roomPresenter.showQuizAnswerReport();
        }
    }

    @Override
    public final void hideQuizReport() {
        showAnswerReportIfNeeded();
    }

    @Override
    public final void submitAnswers() {
        hideAnswerReport();
    }

    @Override
    public final void onClassEnd() {
        if (this.singleQuestionQuizBar != null) {
            List<Integer> answers = this.singleQuestionQuizBar.getSelectedAnswers();
            if (answers.isEmpty()) {
                this.confirmDialog = DialogHelper.showConfirmDialog(this,
                        ResourceUtils.getString(R.string.live_confirm_submit_empty_answer),
                        new ConfirmSubmitListener(this, answers));
                return;
            }
            this.roomPresenter.submitAnswers(answers);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 139 only refreshes the question widget when it exists; every other code
        // goes to the base class.
        switch (requestCode) {
            case 139:
                if (this.questionWidget != null) {
                    this.questionWidget.refresh();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void setChatVisible(boolean visible, boolean animate) {
        boolean change = findViewById(R.id.live_chat_wrapper).getVisibility() == View.VISIBLE;
        super.setChatVisible(visible, animate);
        if (change != visible) {
            if (visible) {
                this.micController.onChatShown();
            } else {
                this.micController.onChatHidden();
            }
        }
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final BaseLecturePlayPresenter getPresenter() {
        return this.roomPresenter;
    }

    @Override
    protected final Class getChatFragmentClass() {
        return ChatWindowFragment.class;
    }

    @Override
    public final void onTimeUpdate(long courseTimePass) {
        this.statusTipHelper.setCourseTime(courseTimePass);
    }

    @Override
    public final void showToastTip(String tip) {
        // Tips are queued while pendingTips is non-null and drawn directly only when it is null.
        if (this.pendingTips == null) {
            this.chatView.showTip(tip);
        } else {
            this.pendingTips.add(tip);
        }
    }

    @Override
    public final void clearChatTip() {
        this.chatView.clear();
    }

    @Override
    public final void showRoomReconnecting() {
        if (this.statusTipHelper != null) {
            this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    @Override
    public final void onUserDataEvent(UserData data) {
        switch (data.getType()) {
            // The stored enter info decides later whether the quiz-state presenter may be created
            // or fed.
            case STUDENT_ENTER_RESULT:
                StudentEnterResult studentEnterResult = (StudentEnterResult) data;
                this.studentEnterInfo = studentEnterResult.studentEnterInfo;
                if (studentEnterResult.teamInfo != null) {
                    onTeamInfo(studentEnterResult.teamInfo);
                }
                break;

            // Non-null room info selects team mode: a new TeamPresenter replaces any earlier one
            // and the mic block is hidden. Null room info selects single-mic mode: the mic is
            // initialised and MicBlockHelper becomes the mic state presenter's view, showing it
            // opened when micOpened is set and reset otherwise.
            case ROOM_INFO:
                RoomInfoData roomInfo = (RoomInfoData) data;
                RoomInfo roomInfoData = roomInfo.roomInfo;
                if (roomInfoData != null) {
                    this.teamPresenter = new TeamPresenter(this, LiveAndroid.getLiveEngine(), this.roomPresenter.roomEngine, this.roomPresenter.audioController);
                    this.teamPresenter.setRoomInfo(roomInfoData);
                    this.teamPresenter.setTeamData(roomInfo.teamData);
                    ViewClickHelper.hide(findViewById(R.id.live_mic_block));
                } else {
                    this.roomPresenter.initMic();
                    this.micBlockHelper = new MicBlockHelper(this.rootView, this.roomPresenter, this);
                    SmallChatFragment presenter = this.roomPresenter;
                    MicStatePresenter.MicView micView = this.micBlockHelper;
                    if (presenter.micStatePresenter != null) {
                        MicStatePresenter micStatePresenter = presenter.micStatePresenter;
                        if (micView != null) {
                            micStatePresenter.micView = micView;
                            micStatePresenter.micView.setCallback(new MicStateCallback(micStatePresenter));
                            if (micStatePresenter.micOpened) {
                                micView.setMicOpened(true);
                            } else {
                                micView.reset();
                            }
                        }
                    }
                    ViewClickHelper.show(findViewById(R.id.live_mic_block));
                    this.micBlockHelper.frogLogger = this.frogLogger;
                }

                // The quiz-state presenter is created at most once. Missing enter info or a
                // missing quiz config counts as enabled; for example, enter info whose config is
                // disabled, arriving before ROOM_INFO, prevents creation.
                if ((this.quizStatePresenter == null) && ((this.studentEnterInfo == null)
                        || (this.studentEnterInfo.liveQuizConfig == null) || (!this.studentEnterInfo.liveQuizConfig.disabled))) {
                    this.quizStatePresenter = new QuizStatePresenterImpl(this, this, getEpisodeId(),
                            getTeamId(), this.roomPresenter.liveQuizPresenter);
                }
                break;

            case END_EXERCISE:
                // Closes the empty-answer confirmation opened by onClassEnd if it is still around.
                if (this.confirmDialog != null) {
                    this.confirmDialog.dismiss();
                }
                break;
        }

        // The team presenter receives every event type, including the ones handled above.
        if (this.teamPresenter != null) {
            this.teamPresenter.onUserData(data);
        }

        // Applies the same enabled rule as creation, so a config that becomes disabled later stops
        // the routing below.
        if (this.quizStatePresenter != null && (this.studentEnterInfo == null
                || this.studentEnterInfo.liveQuizConfig == null || !this.studentEnterInfo.liveQuizConfig.disabled)) {
            QuizStatePresenter quizStatePresenter = this.quizStatePresenter;
            switch (data.getType()) {
                case LIVE_QUIZ_RANK_UPDATED:
                    // Refreshes the rank only when the update is for the quiz currently tracked by
                    // the presenter.
                    if (((LiveQuizRankUpdated) data).quizId == quizStatePresenter.quizId) {
                        quizStatePresenter.refreshRank();
                    }
                    break;

                case LIVE_QUIZ_STATE:
                    quizStatePresenter.onLiveQuizState((LiveQuizState) data);
                    break;

                // For STUDENT_ENTER_RESULT this runs after the first stage has already stored the
                // enter info.
                case STUDENT_ENTER_RESULT:
                    StudentEnterResult result = (StudentEnterResult) data;
                    if (result.studentEnterInfo != null) {
                        quizStatePresenter.liveQuizConfig = result.studentEnterInfo.liveQuizConfig;
                    }
                    break;
            }
        }
    }

    /**
     * 获取当前课程所在队伍的ID，没有队伍时返回0.
     */
    private int getTeamId() {
        if ((this.roomPresenter != null) && (this.roomPresenter.getEpisode() != null)) {
            Episode episode = this.roomPresenter.getEpisode();
            if (episode.getTeam() != null) {
                return episode.getTeam().getId();
            }
        }
        return 0;
    }

    @Override
    public final void showToast(String text) {
        ToastUtil.show(this, text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (this.teamPresenter != null) {
                    this.teamPresenter.onAudioPermissionGranted();
                } else {
                    this.roomPresenter.onAudioPermissionGranted();
                }
            } else {
                PermissionHelper.showSettingTip(this, "请在\"设置-应用-星课堂"
                        + "-权限\"中开启麦克风权限,以正常使用上麦,语音等功能", null);
            }
        }
    }

    @Override
    public final void setStatisticsVisible(boolean visible) {
        this.findViewById(R.id.live_engine_statistics_container)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setStatisticsText(String text) {
        this.engineStatisticsView.setText(text);
    }

    @Override
    public final void onExerciseTypeChanged(ExerciseType newType) {
        switch (newType) {
            case SINGLE:
                resetSingleQuizBar();
                hideAnswerReport();
                break;

            case QUIZ:
                if (this.quizStatePresenter != null) {
                    QuizStatePresenter quizStatePresenter = this.quizStatePresenter;
                    quizStatePresenter.quizView.hide();
                    quizStatePresenter.quizView.reset();
                }
                break;
        }
    }

    @Override
    public final void onEndClass() {
        if ((this != null) && !this.isFinishing()) {
            finishWithEpisodes("endClass", 3000, null);
        }
    }

    @Override
    public final void finishWithEpisodes(String back_reason, int resultCode, Intent data) {
        SmallChatFragment presenter = this.roomPresenter;
        Intent result = new Intent();
        result.putIntegerArrayListExtra("episodeIds", presenter.episodeIds);
        if (presenter.resultExtras != null && resultCode == 3000) {
            // 查找除当前课程外正在进行中的课程
            Episode nextEpisode = null;
            if (presenter.episodes != null) {
                for (int i = presenter.episodes.size() - 1; i >= 0; i--) {
                    Episode episode = presenter.episodes.get(i);
                    if (episode.id != presenter.getEpisodeId()) {
                        // Server time is read again for each candidate, so the comparison uses the
                        // moment that episode is checked.
                        long now = LiveAndroid.getTimeProvider().getServerTime();
                        if (now > episode.openTime && now < episode.endTime) {
                            nextEpisode = episode;
                            break;
                        }
                    }
                }
            }
            if (nextEpisode != null) {
                presenter.resultExtras.putString("liveEpisode", JsonHelper.toJson(nextEpisode));
                result.putExtras(presenter.resultExtras);
            } else {
                presenter.resultExtras.remove("liveEpisode");
            }
        }
        // A caller-supplied intent receives the built extras through putExtras, which overwrites
        // matching keys; otherwise the built intent is returned as the result.
        if (data == null) {
            data = result;
        } else {
            data.putExtras(result);
        }
        super.finishWithEpisodes(back_reason, resultCode, data);
    }
}
