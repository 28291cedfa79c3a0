/*
 * Presenter for multi-question quizzes in a large live room: it turns quiz user data pushed by the
 * room engine into view actions, and keeps the current quiz id, submission flag and latest report.
 * Quiz state records reach onUserData, then onLiveQuizState, which resets the state, shows
 * question pages or shows the team rank. Answers go from submitMultiQuizAnswers to submitAnswers
 * to a view report callback. The correct-count rank comes from a RankSource built from the global
 * widget config and fed by radio messages or an HTTP fetcher; its key is set once a submitted
 * report is stored. init() must run before server checks, and subclasses supply the rank requests.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.os.Message;
import android.util.LongSparseArray;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRank;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizRankUpdated;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController;
import com.vallenix.tutor.live.module.liverank.LiveRankEnum;
import com.vallenix.tutor.live.module.liverank.datasource.HttpRankFetcher;
import com.vallenix.tutor.live.module.liverank.datasource.RankCallback;
import com.vallenix.tutor.live.module.liverank.datasource.RankSource;
import com.vallenix.tutor.live.module.liverank.datasource.RankSourceFactory;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.pressable.FullWidthQuizActionViewWrapper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract presenter whose subclasses provide getQuizRank and getTeamCorrectRateRank, and may
 * override onTeamCorrectRankWidgetStateData and showTeamQuizRank.
 */
public abstract class MultiQuizPresenter
        extends RoomP<MultiQuizContract.View2>
        implements UserDataHandlers.UserDataHandler, MultiQuizContract.Presenter {

    protected IDebugLog logger = FrogLog.createLog("MultiQuizPresenter");
    /**
     * Holds -1 after reset(), which marks that no quiz is running. It is compared with the room's
     * quiz state id in ensureQuizInIngState and becomes part of the rank key.
     */
    protected long currentQuizId;
    /**
     * Read from the room bundle in init(). A nonzero value is passed to the view as a team-mode
     * flag, and the value also goes into the rank key.
     */
    protected int teamId;
    /**
     * Read once when the presenter is created and passed as a string when the rank source is
     * built.
     */
    int userId = LiveAndroid.supports.getUserId();
    LongSparseArray<Map<Integer, PageQuestion>> questionMapCache;
    protected LiveQuizState quizState;
    QuizApi quizApi;
    QuizReport latestQuizReport;
    /**
     * Set by submitAnswers to block a second submission while one is pending, and cleared by
     * reset().
     */
    boolean isSubmitting;
    QuizLogReporter indexableLogHelper;
    QuizAnswerLogger quizStatisticLogHelper;
    /**
     * Stores the version from the latest rank-updated record, but only while a quiz report is
     * cached.
     */
    int latestCorrectCountRankVersion = 0;
    /**
     * Stays null until the first global widget config arrives. Until then radio rank messages,
     * rank fetches and rank-key updates are skipped.
     */
    RankSource correctRankDataSource;

    private static final int RETRY_COUNT = 3;
    private LectureSectionVO.QuizType currentQuizType;
    /**
     * Set by one record type so that the next quiz state is handled as unsettled. For an ING state
     * that means asking the server for the quiz status instead of showing options directly.
     */
    private boolean isEnterRoomQuizState;
    private HttpRankFetcher<CorrectCountRank> correctHttpRankFetcher = new MultiQuizPresenterClosure(this);
    private final LiveRoomCallback liveControllerCallback = new MultiQuizPresenterClosure7(this);

    @NotNull
    private RankCallback<CorrectCountRank, CorrectCountRankItem> correctCountRankDataReceiver
            = new MultiQuizPresenterClosure8(this);
    /**
     * Gates the progress updates and the hideTeamQuizRank message, so neither reaches the view
     * while no multi-quiz is active.
     */
    private boolean multiQuizModuleActive = false;

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    private KeynotePageController getKeynoteService() {
        return service(KeynotePageController.class);
    }

    @Override
    public void showPage(int pageId) {
        // Asks the keynote page controller to switch to the given page.
        getKeynoteService().setCurrentPageId(pageId, true);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The callback is added only here, because getLiveEngineCtrlProvider looks the provider up
        // through service().
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    /**
     * Must run before checkMultiQuizStatus, which uses quizApi, and before any logger or rank key
     * that reads teamId.
     */
    public void init() {
        quizApi = new QuizApi();
        questionMapCache = new LongSparseArray<>();
        teamId = getRoomInterface().getRoomBundle().getTeamId();
        indexableLogHelper = new QuizLogReporter(QuizLogType.MULTIPLE, logger, teamId);
        quizStatisticLogHelper = new QuizAnswerLogger(getEpisodeId(), new MultiQuizPresenterClosure9(this));
    }

    final int getEpisodeId() {
        return getRoomInterface().getRoomBundle().getEpisodeId();
    }

    /**
     * Routes both full ranks and single rank items into the source, each with its rank id. Other
     * message types are ignored, as are all messages that arrive before the source exists.
     */
    final void onRadioMessage(IRadioMessage radioMessage) {
        if (correctRankDataSource == null) {
            return;
        }
        if (radioMessage instanceof RadioCorrectCountRank) {
            RadioCorrectCountRank rank = (RadioCorrectCountRank) radioMessage;
            correctRankDataSource.onRankData(rank.getCorrectCountRank(), rank.getRankId());
        } else if (radioMessage instanceof RadioCorrectCountRankItem) {
            RadioCorrectCountRankItem rankItem = (RadioCorrectCountRankItem) radioMessage;
            correctRankDataSource.onRankData(rankItem.getCorrectCountRankItem(), rankItem.getRankId());
        }
    }

    @Override
    public void detach() {
        super.detach();
        // A null report never touches the rank key, so this only drops the cached report before
        // EventBus is released.
        setLatestQuizReport(null);
        unregisterEventBus();
    }

    @Override
    protected Class<MultiQuizContract.View2> getViewClass() {
        return MultiQuizContract.View2.class;
    }

    @Override
    public void submitMultiQuizAnswers(Map<Integer, UserAnswer> answers) {
        logger.warn("submitMultiQuizAnswers", "quizId", currentQuizId,
                "answer", GsonHelper.toJson2(new UserQuizAnswer.Builder().addAnswers(answers).build()));
        // A negative id means reset() ran and no quiz is in progress, so the answers are dropped
        // after logging.
        if (currentQuizId < 0) {
            return;
        }

        // If any answer is empty, the user is asked to confirm first; the answers travel inside
        // the confirm callback.
        if (hasEmptyAnswer(answers)) {
            getV().showEmptyAnswerConfirm(new MultiQuizPresenterClosure10(this, answers));
        } else {
            submitAnswers(answers);
        }
    }

    /**
     * A null map counts as having no empty answer, so it goes straight to submitAnswers. For
     * example, {1: A, 2: null} returns true on the second entry.
     */
    private static boolean hasEmptyAnswer(Map<Integer, UserAnswer> answers) {
        if (answers == null) {
            return false;
        }
        for (UserAnswer userAnswer : answers.values()) {
            if (userAnswer == null || userAnswer.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    final void submitAnswers(Map<Integer, UserAnswer> answers) {
        // Copying the id lets the report callback keep the quiz that was answered, even if a later
        // state change moves this.currentQuizId.
        final long currentQuizId = this.currentQuizId;
        // A cached report that is already marked as submitted blocks a second submission for the
        // same quiz.
        if (latestQuizReport != null && latestQuizReport.getQuizAnswerResult() != null
                && latestQuizReport.getQuizAnswerResult().isSubmitted()) {
            logger.putField("quizId", currentQuizId).warn("answerAlreadySubmitted");
            return;
        }
        if (isSubmitting) {
            logger.putField("quizId", currentQuizId).warn("answerSubmitting");
            return;
        }
        // The flag is raised before the view is called, so a second tap while the request is
        // pending returns early.
        isSubmitting = true;
        // Hides the quiz first, then opens the report with forceToShow true; the callback carries
        // the answers and the copied quiz id.
        getV().showNoQuiz();
        getV().showMultiQuizReport(new MultiQuizPresenterClosure11(this, answers, currentQuizId), currentQuizType,
                teamId != 0, true);
    }

    /**
     * Despite the name, release() is the rank source's fetch: the HTTP source requests the rank
     * again, and the radio source, fed by pushed ranks, does nothing.
     */
    final void fetchRankData() {
        if (correctRankDataSource != null) {
            correctRankDataSource.release();
        }
    }

    /**
     * True only when the room's page state is ING for the same id. For example, if currentQuizId
     * is 42 and the state is ING with id 41, the result is false.
     */
    final boolean ensureQuizInIngState() {
        LiveQuizState liveQuizState = getBaseRoom().getRoomInfo().getPageState().getLiveQuizState();
        return liveQuizState != null && liveQuizState.getState() == LiveQuizState.State.ING &&
                liveQuizState.getId() == currentQuizId;
    }

    /**
     * Unlike submitAnswers, the caller decides whether the report is forced to show.
     */
    final void showMultiQuizReportPage(final QuizReport quizReport, boolean forceToShow) {
        getV().showMultiQuizReport(new MultiQuizPresenterClosure12(this, quizReport), currentQuizType, teamId != 0,
                forceToShow);
    }

    /**
     * Gives an empty string for null or for any quiz type other than pre-class and post-class.
     */
    final String getQuizTypeStr() {
        if (currentQuizType == LectureSectionVO.QuizType.PRE_CLASS) {
            return "preClass";
        } else if (currentQuizType == LectureSectionVO.QuizType.POST_CLASS) {
            return "postClass";
        } else {
            return "";
        }
    }

    @Override
    public void fetchMultiQuizReport() {
        // Does nothing until a report has been cached, so the view is never asked for a report
        // that does not exist.
        if (latestQuizReport != null) {
            getV().showMultiQuizReport(new MultiQuizPresenterClosure13(this), currentQuizType, teamId != 0, true);
        }
    }

    @Override
    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip))
                .setCallback(new MultiQuizPresenterClosure14(this));
    }

    @Override
    public TipRetryView.TipRetryBundle getQuizTipRetryBundle() {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_quiz_retry_tip))
                .setCallback(new MultiQuizPresenterClosure2(this));
    }

    @Override
    public void onUserData(IUserData userData) {
        // All quiz user data is ignored unless the room uses the unified quiz.
        if (!getBaseRoom().usingUnifiedQuiz()) {
            return;
        }
        if (userData == null) {
            return;
        }
        switch (userData.getType()) {
            case 243:
                quizState = (LiveQuizState) userData;
                // A state that follows the enter-room record is passed as not settled, and the
                // flag is then cleared. So only the first state after that record is treated as
                // entering the room.
                onLiveQuizState(!isEnterRoomQuizState);
                isEnterRoomQuizState = false;
                break;
            case 252:
                isEnterRoomQuizState = true;
                break;
            case 245:
                onLiveQuizRankUpdated((LiveQuizRankUpdated) userData);
                break;
            case 240:
                // Shows loading and hides any quiz options on the view.
                getV().showLoading2();
                getV().hideMultiQuizOptions();
                break;
            case 260:
                // Only the first config builds the rank source, as onGlobalWidgetConfig skips
                // creation once one exists.
                onGlobalWidgetConfig(GlobalWidgetConfig.getGlobalWidgetConfig((RoomConfig) userData));
                break;
            case 11001:
                // Three record types all end in onTeamCorrectRankWidgetStateData, which is empty
                // here and does something only if a subclass overrides it.
                onTeamCorrectRankWidgetStateData(((WidgetState) userData).getStateData());
                break;
            case 1002:
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.getTeamCorrectRankStateWidgetData((RoomInfo) userData));
                break;
            case 128:
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.getTeamCorrectRankStateWidgetData(
                        (com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo)
                        userData));
            default:
                break;
        }
    }

    private void onLiveQuizState(boolean settledCmd) {
        if (quizState == null || quizState.getState() == null) {
            return;
        }
        switch (quizState.getState()) {
            case INIT:
                reset();
                break;
            case ING:
                // Records the quiz id and takes the quiz type from the current page, then hides
                // old options before showing new ones. A settled state shows the options with no
                // earlier result; otherwise checkMultiQuizStatus asks the server.
                currentQuizId = quizState.getId();
                currentQuizType = getBaseRoom().queryQuizType(getBaseRoom().getCurrentPageId());
                getV().hideMultiQuizOptions();
                if (settledCmd) {
                    showMultiQuizOptions(null, true);
                } else {
                    checkMultiQuizStatus();
                }
                // The countdown is shown from the quiz start time in both branches.
                getV().showCountdown(quizState.getStartTime());
                break;
            case SHOW_RANK:
                currentQuizId = quizState.getId();
                // Hides and then shows the second loading view, as reset() also does.
                getV().hideLoading2();
                getV().showLoading2();
                QuizConfig quizConfig = getBaseRoom().getQuizConfig();
                // The team rank is shown only when the quiz config exists and supports ranks.
                if (quizConfig != null && quizConfig.isRankSupported()) {
                    showTeamQuizRank(
                            getBaseRoom().queryQuizType(getBaseRoom().getCurrentPageId()), currentQuizId);
                }

                break;
            case END:
                // Logs the id before reset() sets currentQuizId to -1.
                logger.putField("quizId", quizState.getId()).warn("quizEnd");
                reset();
                break;
            default:
                break;
        }
    }

    private void onGlobalWidgetConfig(GlobalWidgetConfig globalWidgetConfig) {
        // Built once; configs that arrive later do not replace the source or its receivers.
        if (correctRankDataSource == null) {
            correctRankDataSource = RankSourceFactory.create(
                    globalWidgetConfig, correctCountRankDataReceiver,
                    correctHttpRankFetcher, Integer.toString(userId));
        }

    }

    private void reset() {
        // With -1 stored, later submissions are ignored. Clearing the report and deactivating the
        // module also unregisters EventBus.
        currentQuizId = -1;
        isSubmitting = false;
        currentQuizType = null;
        setLatestQuizReport(null);
        setMultiQuizModuleActive(false);
        getV().hideLoading2();
        getV().showLoading2();
        getV().hideMultiQuizOptions();
    }

    private void onLiveQuizRankUpdated(LiveQuizRankUpdated liveQuizRankUpdated) {
        fetchAndUpdateMultiQuizStudentRankList(liveQuizRankUpdated);
    }

    protected abstract void getQuizRank(String rankListKey, int episodeId, int teamId,
            RetryCallback<CorrectCountRank> callback, int timeoutMillis);

    final void checkMultiQuizStatus() {
        // Asks for the report of the current episode, team and quiz, allowing RETRY_COUNT (3)
        // retries.
        quizApi.getContinuousQuizReport2(getEpisodeId(), teamId, currentQuizId)
                .enqueue(new MultiQuizPresenterClosure3(this).setMaxRetries(RETRY_COUNT));
    }

    final void showMultiQuizOptions(QuizAnswerResult quizAnswerResult, final boolean settledCmd) {
        // Skips unless the room still shows this quiz in ING. The question pages are looked up
        // from the current page, and the id is copied for the callback.
        if (!ensureQuizInIngState()) {
            return;
        }
        final int pageId = getBaseRoom().getCurrentPageId();
        final int[][] pageIds = getBaseRoom().getMultiQuizPages(pageId);
        final long currentQuizId = this.currentQuizId;

        getV().showMultiQuizPage(
                new MultiQuizPresenterClosure4(this, settledCmd, quizAnswerResult, currentQuizId, pageId, pageIds),
                getEpisodeId(), currentQuizId, pageIds, -1, false, quizAnswerResult, settledCmd);
    }

    private void fetchAndUpdateMultiQuizStudentRankList(LiveQuizRankUpdated liveQuizRankUpdated) {
        // Rank updates are ignored until a report is cached. After that the version is stored and
        // the rank is fetched again.
        if (latestQuizReport == null) {
            return;
        }
        latestCorrectCountRankVersion = liveQuizRankUpdated.getRankVersion();
        fetchRankData();
    }

    protected void showTeamQuizRank(LectureSectionVO.QuizType quizType, long liveQuizId) {
        getV().showTeamQuizRank(new MultiQuizPresenterClosure5(this, liveQuizId), teamId, quizType, true);
    }

    /**
     * Empty hook for team correct-rank widget data; subclasses may override it.
     */
    protected void onTeamCorrectRankWidgetStateData(WidgetStateData widgetStateData) {

    }

    protected abstract void getTeamCorrectRateRank(long quizId,
            RetryCallback<TeamCorrectRank> callback);

    protected BaseLargeRoom getBaseRoom() {
        // Assumes the room behind this presenter is a BaseLargeRoom; the cast fails otherwise.
        return (BaseLargeRoom) getRoomInterface().getRoom();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Message 5 hides the team rank only while the module is active. Any other message
                // goes to the superclass.
                if (multiQuizModuleActive) {
                    getV().hideTeamQuizRank();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Subscribe
    public void onEvent(FullWidthQuizActionViewWrapper.PageIndexChangedEvent event) {
        if (multiQuizModuleActive) {
            getV().updateProgress(event.getQuestionIndex(), event.getPageIndex());
        }
    }

    @Override
    public void setMultiQuizModuleActive(boolean active) {
        multiQuizModuleActive = active;
        if (active) {
            // EventBus throws if the same subscriber registers twice, so registration is checked
            // first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            unregisterEventBus();
        }
        logger.warn("multiQuizModuleActive", active);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(MultiQuizPresenter.this);
        }
    }

    final void setLatestQuizReport(QuizReport latestQuizReport) {
        this.latestQuizReport = latestQuizReport;
        // The rank key is set only for a report already marked as submitted, and only if the rank
        // source exists.
        if (latestQuizReport != null && latestQuizReport.getQuizAnswerResult() != null
                && latestQuizReport.getQuizAnswerResult().isSubmitted()
                && correctRankDataSource != null) {
            correctRankDataSource.setRankKey(getQuizRankKey(currentQuizId));
        }
    }

    private String getQuizRankKey(Long quizId) {
        // The quiz id and the team id fill the multi-quiz rank format in that order.
        return String.format(LiveRankEnum.MULTI_QUIZ_RANK.getFormat(), quizId, teamId);
    }
}
