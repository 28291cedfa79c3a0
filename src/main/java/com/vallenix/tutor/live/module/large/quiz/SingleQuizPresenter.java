/*
 * Drives the single-question quiz in a large live room. Room user data arriving in onUserData
 * selects quiz state changes, which start, restore, finish or show the rank of a quiz on the view
 * reached through getV(). Answers go out through submitAnswer to the quiz API, guarded by
 * isSubmitting and the last report so that a quiz is submitted once. A rank source, built once
 * from the global widget config, takes pushed radio ranks in onRadioMessage and refetches on
 * rank-version updates. After entering the room outside the answering state, a retried report
 * request refills the local correct-count tracker.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.annotation.SuppressLint;
import android.os.Message;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.FullSingleQuizReport;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRank;
import com.vallenix.tutor.live.data.quiz.RadioCorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizRankUpdated;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.biz.BizApi;
import com.vallenix.tutor.live.module.biz.BizDataType;
import com.vallenix.tutor.live.module.biz.SingleQuestionQuizWithQuestionBizData;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.liverank.LiveRankEnum;
import com.vallenix.tutor.live.module.liverank.datasource.HttpRankFetcher;
import com.vallenix.tutor.live.module.liverank.datasource.RankCallback;
import com.vallenix.tutor.live.module.liverank.datasource.RankSource;
import com.vallenix.tutor.live.module.liverank.datasource.RankSourceFactory;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.pressable.FullWidthQuizActionViewWrapper;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * 单题测试主要逻辑
 */
public abstract class SingleQuizPresenter extends RoomP<SingleQuizContract.SingleQuizPresenter>
        implements UserDataHandlers.UserDataHandler, SingleQuizContract.SingleQuizView {

    /**
     * Maximum retries for the question request enqueued in getQuestionFromApi.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Retry limit and delay in milliseconds given to the report callback in
     * fetchServerCorrectCount, which reloads correct counts after entering the room.
     */
    private static final int FETCH_SERVER_CORRECT_COUNT_RETRY_COUNT = 15;
    private static final long FETCH_SERVER_CORRECT_COUNT_RETRY_DELAY = 1000L;

    protected IDebugLog logger = FrogLog.createLog("SingleQuizPresenter");
    protected Episode episode;
    private RoomInfo roomInfo;

    /**
     * Stays null until the first global widget config (type 260) arrives. Every rank path checks
     * it for null, so ranks that arrive earlier are dropped.
     */
    RankSource correctRankDataSource;
    int latestCorrectCountRankVersion;
    int userId = LiveAndroid.supports.getUserId();
    /**
     * Stays -1 until the first rank update (type 304) sets it.
     */
    long currentQuizId = -1;
    private HttpRankFetcher<CorrectCountRank> correctHttpRankFetcher = new SingleQuizPresenterClosure(this);
    private final LiveRoomCallback liveControllerCallback = new SingleQuizPresenterClosure7(this);

    @NotNull
    private RankCallback<CorrectCountRank, CorrectCountRankItem> correctCountRankDataReceiver = new SingleQuizPresenterClosure8(this);
    /**
     * Gates the EventBus page events and the restart on message 5; it is changed only through
     * setSingleQuizModuleActive.
     */
    private boolean singleQuizModuleActive = false;
    /**
     * Set by user data type 252 and read by the next type 302, which then restores the quiz
     * instead of starting it fresh; that 302 clears it again.
     */
    private boolean isEnterRoomQuizState;

    protected SingleQuestionQuizState quizState;
    protected abstract void getQuizRank(int teamId, int quizId, RetryCallback<CorrectCountRank> retryCallback);

    protected abstract void getTeamCorrectRateRank(long quizId, RetryCallback<TeamCorrectRank> battleCallback);

    /**
     * True from the moment a submission is enqueued until onSingleQuestionQuizFinish, so a second
     * submit during a request in flight is ignored.
     */
    boolean isSubmitting;
    /**
     * Latest state passed to a start, restore or rank show, kept for the retry paths.
     */
    SingleQuestionQuizState retryQuizState;
    QuizReport lastQuizReport;

    /**
     * Filled from the server report in FetchServerCorrectCountCallback and attached to
     * lastQuizReport when a report exists.
     */
    QuizCorrectRateTracker localCorrectInfo = new QuizCorrectRateTracker();

    final QuizApi quizApi;
    QuizLogReporter indexableLogHelper;
    QuizAnswerLogger quizStatisticLogHelper;
    private FetchServerCorrectCountCallback fetchServerCorrectCountCallback;

    /**
     * Passing null makes the other constructor create a default QuizApi.
     */
    public SingleQuizPresenter() {
        this(null);
    }

    /**
     * A non-null api is used as given; null falls back to a new QuizApi.
     */
    public SingleQuizPresenter(QuizApi quizApi) {
        this.quizApi = quizApi == null ? new QuizApi() : quizApi;
    }

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    private KeynotePageController getKeynoteService() {
        return service(KeynotePageController.class);
    }

    @Override
    public void showPage(int pageId) {
        getKeynoteService().setCurrentPageId(pageId, true);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The engine callback can only be added once services resolve through service(), so it is
        // added here and not in the constructor.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    /**
     * Both whole pushed ranks and single rank items are forwarded with their rank id; any other
     * message type is ignored, and everything is dropped while no rank source exists.
     */
    final void onRadioMessage(IRadioMessage radioMessage) {
        if (correctRankDataSource == null) {
            return;
        }

        if (radioMessage instanceof RadioCorrectCountRank) {
            final RadioCorrectCountRank correctCountRank = (RadioCorrectCountRank) radioMessage;
            correctRankDataSource.onRankData(correctCountRank.getCorrectCountRank(), correctCountRank.getRankId());
        } else if (radioMessage instanceof RadioCorrectCountRankItem) {
            final RadioCorrectCountRankItem radioCorrectCountRankItem = (RadioCorrectCountRankItem) radioMessage;
            correctRankDataSource.onRankData(
                    radioCorrectCountRankItem.getCorrectCountRankItem(), radioCorrectCountRankItem.getRankId());
        }
    }

    /**
     * Must run before any submit or fetch, since every API call reads episode. A room without a
     * live episode throws IllegalArgumentException.
     */
    public void init() {
        episode = getRoomInterface().getRoomData().getLiveEpisode();
        if (episode == null) {
            throw new IllegalArgumentException();
        }
        indexableLogHelper = new QuizLogReporter(QuizLogType.SINGLE, logger, episode.getTeamId());
        quizStatisticLogHelper = new QuizAnswerLogger(episode.getId(), new SingleQuizPresenterClosure9(this));
    }

    @Override
    protected Class<SingleQuizContract.SingleQuizPresenter> getViewClass() {
        return SingleQuizContract.SingleQuizPresenter.class;
    }

    /**
     * Dispatches on the numeric user data type. For example, on room entry a 252 followed by a 302
     * in SHOW_RANK sets the entry flag, parses the state as a restore and, because the state is
     * not ING and the room start time is above zero, fetches the server report; the flag is then
     * cleared.
     */
    @Override
    public void onUserData(IUserData iUserData) {

        if (iUserData == null) {
            return;
        }

        switch (iUserData.getType()) {
            case 302: {
                quizState = (SingleQuestionQuizState) iUserData;
                // The entry flag is read here before it is reset below, so only the first state
                // after a 252 is treated as a restore.
                parseSingleQuestionQuizState(isEnterRoomQuizState);
                // The server report is fetched only on entry, outside answering, and once the room
                // has a positive start time.
                if (isEnterRoomQuizState && !quizStateING()) {
                    if (isEpisodeStarted() ) {
                        fetchServerCorrectCount();
                    }
                }
                isEnterRoomQuizState = false;
                break;
            }
            case 11001:
                onTeamCorrectRankWidgetStateData(((WidgetState) iUserData).getStateData());
                break;
            // Types 11001, 1002 and 128 all feed onTeamCorrectRankWidgetStateData, which does
            // nothing here and is left for subclasses.
            case 1002: {
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.getTeamCorrectRankStateWidgetData((com.vallenix.tutor.live.engine.small.userdata.RoomInfo) iUserData));
            }
            break;
            case 260:
                onGlobalWidgetConfig(GlobalWidgetConfig.getGlobalWidgetConfig(((RoomConfig) iUserData)));
                break;
            case 128: {
                // Kept for isEpisodeStarted, which treats the room as not started until this
                // arrives.
                roomInfo = (RoomInfo) iUserData;
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.getTeamCorrectRankStateWidgetData(roomInfo));
            }
            break;
            case 304:
                updateSingleQuestionStudentRankList(((SingleQuestionQuizRankUpdated) iUserData));
                break;

            case 252:
                isEnterRoomQuizState = true;
                break;

            case 240: {
                // Type 240 makes the view submit its current answer, then refreshes the quiz view.
                getV().onSubmitClick();
                onSingleQuestionQuizRankClose();
            }
            break;

            default:
                break;
        }
    }

    /**
     * A null roomInfo or a start time of zero or less counts as not started.
     */
    private boolean isEpisodeStarted() {
        return roomInfo != null && roomInfo.getStartTime() > 0;
    }

    /**
     * Only the first config creates the source; later configs are ignored. The user id is passed
     * as a decimal string.
     */
    private void onGlobalWidgetConfig(GlobalWidgetConfig globalWidgetConfig) {
        if (correctRankDataSource == null) {
            correctRankDataSource = RankSourceFactory.create(globalWidgetConfig, correctCountRankDataReceiver, correctHttpRankFetcher, Integer.toString(userId));
        }
    }

    protected void onTeamCorrectRankWidgetStateData(WidgetStateData widgetStateData) {
    }

    /**
     * Does nothing unless the room uses the unified quiz. INIT and END both finish the quiz and
     * close the rank, and END also logs the quiz id. ING restores or starts by the flag, then
     * refreshes answers from the start time. SHOW_RANK finishes the quiz before showing the rank.
     */
    private void parseSingleQuestionQuizState(boolean isEnterMiniIm) {
        if (!getBaseRoom().usingUnifiedQuiz() || quizState == null) {
            return;
        }
        switch (quizState.getState()) {
            case INIT:
                onSingleQuestionQuizFinish();
                onSingleQuestionQuizRankClose();
                break;
            case ING:
                if (isEnterMiniIm) {
                    onSingleQuestionQuizStartRestore(quizState);
                } else {
                    onSingleQuestionQuizStart(quizState);
                }
                getV().refreshQuizAnswers(quizState.getStartTime());
                break;
            case SHOW_RANK:
                onSingleQuestionQuizFinish();
                onSingleQuestionQuizRankShow(quizState);
                break;
            case END:
                logger.putField("quizId", quizState.getQuizId()).warn("quizEnd");
                onSingleQuestionQuizFinish();
                onSingleQuestionQuizRankClose();
                break;
        }
    }

    /**
     * Records the rank version and quiz id of the update, then asks the rank source to fetch
     * again; ignored outside the unified quiz.
     */
    private void updateSingleQuestionStudentRankList(final SingleQuestionQuizRankUpdated rankUpdate) {
        if (!getBaseRoom().usingUnifiedQuiz()) {
            return;
        }
        this.latestCorrectCountRankVersion = rankUpdate.getRankVersion();
        currentQuizId = rankUpdate.getQuizId();
        fetchRankData();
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

    @SuppressLint("StaticFieldLeak")
    final void onSingleQuestionQuizStartRestore(SingleQuestionQuizState state) {
        this.retryQuizState = state;
        int pageIds[] = getSingleQuestionQuizPages(state);
        getV().startSingleQuiz(state.getQuizId(), pageIds, new SingleQuizPresenterClosure10(this, pageIds, state));
    }

    private void onSingleQuestionQuizStart(SingleQuestionQuizState state) {
        this.retryQuizState = state;
        int pageIds[] = getSingleQuestionQuizPages(state);
        getV().startSingleQuiz(state.getQuizId(), pageIds, new SingleQuizPresenterClosure11(this, pageIds, state));
    }

    /**
     * Resets the submit guard, deactivates the module (which unregisters from EventBus), drops the
     * last report and then clears and stops the view; isSubmitting is cleared so the next quiz can
     * submit.
     */
    private void onSingleQuestionQuizFinish() {
        isSubmitting = false;
        setSingleQuizModuleActive(false);
        setLastQuizReport(null);
        getV().clearCurrentQuiz();
        getV().onStop();
    }

    /**
     * Records the state for retry, then asks the view to load the team correct-rate rank.
     */
    protected void onSingleQuestionQuizRankShow(SingleQuestionQuizState state) {
        retryQuizState = state;
        getV().loadTeamCorrectRateRank(new SingleQuizPresenterClosure12(this, state), true);

    }

    private void onSingleQuestionQuizRankClose() {
        getV().refreshQuizView();
    }

    /**
     * Picks pages in priority order. For example, state page ids [4, 5] are used as given; with an
     * empty list and current page 7 that the room marks as a single-quiz page, the room's pages
     * for 7 are used; otherwise the result is just [7]. The chosen source is logged.
     */
    private int[] getSingleQuestionQuizPages(SingleQuestionQuizState state) {
        long quizId = state.getQuizId();
        int pageId = getBaseRoom().getCurrentPageId();
        String from;
        int pageIds[];
        if (!CollectionUtils.isEmpty(state.getPageIds())) {
            pageIds = CollectionUtils.toIntArray(state.getPageIds());
            from = "SingleQuestionQuizState";
        } else if (getBaseRoom().isSingleQuizPage(pageId)) {
            pageIds = getBaseRoom().getSingleQuizPages(pageId);
            from = "BaseRoom";
        } else {
            pageIds = new int[]{pageId};
            from = "pageId";
        }
        logger.putField("quizId", quizId).putField("pageIds", GsonHelper.toJson2(pageIds))
                .putField("from", from).putField("pageId", pageId).warn("getSingleQuestionQuizPages");
        return pageIds;
    }

    /**
     * Returns null when the page is not a single-quiz page.
     */
    final PageQuestion getSingleQuestionPageQuestion(final int pageId) {
        if (getBaseRoom().isSingleQuizPage(pageId)) {
            return getBaseRoom().getSinglePageQuestion(pageId);
        }
        return null;
    }

    /**
     * A null answer throws. The call returns silently when the last report already shows a
     * submitted answer or a request is in flight; otherwise it logs the request, sets the guard,
     * pauses the view and enqueues the submission.
     */
    @Override
    public void submitAnswer(long quizId, UserQuizAnswer quizAnswer) {
        if (quizAnswer == null) {
            throw new IllegalArgumentException("quizAnswer can't be null");
        }
        if (lastQuizReport != null && lastQuizReport.getQuizAnswerResult() != null && lastQuizReport.getQuizAnswerResult().isSubmitted()) {
            logger.putField("quizId", quizId).warn("answerAlreadySubmitted");
            return;
        }

        if (isSubmitting) {
            logger.putField("quizId", quizId).warn("answerSubmitting");
            return;
        }

        UrlLogFactory.fromUrl("/quiz/quizSubmit")
                .withLong("quizId", quizId).withString("quizType", "SingleQuiz")
                .withString("answer", GsonHelper.toJson2(quizAnswer)).dispatch();
        OkHttpCallsLogger.logOkHttpCalls(logger);
        // Set before enqueueing so that a second call during the request returns at the check
        // above.
        isSubmitting = true;
        getV().onPause();
        quizApi.submitSingleAnswer2(episode.getId(), episode.getTeamId(), quizId, quizAnswer)
                .enqueue(new SingleQuizPresenterClosure13(this, quizId, quizAnswer));
    }

    /**
     * The rank is handed to the view, which loads it together with the callback.
     */
    final void showQuizRank(CorrectCountRank correctCountRank) {
        getV().loadCorrectCountRank(new SingleQuizPresenterClosure14(this, correctCountRank));
    }

    @Override
    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(ResourceUtils.getString(R.string.live_rank_retry_tip))
                .setCallback(new SingleQuizPresenterClosure2(this));
    }

    @Override
    public TipRetryView.TipRetryBundle getQuizTipRetryBundle() {
        return getQuizTipRetryBundle(true);
    }

    /**
     * True selects the question-load tip text and false the report tip text; both share the same
     * retry callback type.
     */
    final TipRetryView.TipRetryBundle getQuizTipRetryBundle(final boolean questionTip) {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(questionTip ? ResourceUtils.getString(R.string.live_quiz_retry_tip) : ResourceUtils.getString(R.string.live_quiz_report_retry_tip))
                .setCallback(new SingleQuizPresenterClosure3(this));
    }

    /**
     * Synchronous lookup. A biz payload of the create type is parsed inline; a payload of another
     * type or one that fails to parse gives null without any network call; with no payload, the
     * body is fetched directly by the composed key and parsed.
     */
    final PageQuestion syncQuestionFromBiz(SingleQuestionQuizState state) {
        Biz biz = state.getBiz();

        if (biz != null) {
            BizDataType bizType = BizDataType.matchKey(biz.getKey());
            if (bizType == BizDataType.CREATE_SINGLE_QUESTION_QUIZ) {
                SingleQuestionQuizWithQuestionBizData bizData = (SingleQuestionQuizWithQuestionBizData) bizType.parseFrom(biz);
                if (bizData != null) {
                    return bizData.getQuestion();
                }
            }
        } else {
            String key = getBizKey(state);
            ResponseBody body = BizApi.getBizBody(BizDataType.CREATE_SINGLE_QUESTION_QUIZ.getType(), key, episode.getId());
            if (body != null) {
                return parsePageQuestionFromBizResponseBody(body);
            }
        }
        return null;
    }

    /**
     * Asynchronous counterpart of syncQuestionFromBiz. Unlike it, a payload of the wrong type or
     * one that fails to parse falls back to the question API; with no payload, the biz lookup
     * continues in the callback object.
     */
    final void getQuestionFromBiz(final SingleQuestionQuizState state, final int pageId,
                                  final QuestionLoadCallback<QuizReport, PageQuestion> callback) {
        Biz biz = state.getBiz();

        if (biz != null) {
            BizDataType bizType = BizDataType.matchKey(biz.getKey());
            if (bizType == BizDataType.CREATE_SINGLE_QUESTION_QUIZ) {
                SingleQuestionQuizWithQuestionBizData bizData = (SingleQuestionQuizWithQuestionBizData) bizType.parseFrom(biz);
                if (bizData != null) {
                    callback.accept(null, bizData.getQuestion());
                    return;
                }
            }
            getQuestionFromApi(state, pageId, callback);
        } else {
            final String key = getBizKey(state);
            BizApi.getBizAsync(BizDataType.CREATE_SINGLE_QUESTION_QUIZ.getType(), key, episode.getId(),
                    new SingleQuizPresenterClosure4(this, callback, state, pageId, key));
        }
    }

    /**
     * The key joins the create type, the episode id and the quiz id, so each quiz in an episode
     * has its own entry.
     */
    private String getBizKey(SingleQuestionQuizState state) {
        return BizDataType.composeKey(String.valueOf(BizDataType.CREATE_SINGLE_QUESTION_QUIZ.getType()),
                String.valueOf(episode.getId()),
                String.valueOf(state.getQuizId()));
    }

    /**
     * Reads the whole body as a string in the platform default charset. Any read or parse
     * exception is logged and gives null.
     */
    final PageQuestion parsePageQuestionFromBizResponseBody(ResponseBody body) {
        if (body != null) {
            try {
                String bizJson = new String(body.bytes());
                SingleQuestionQuizWithQuestionBizData bizData = (SingleQuestionQuizWithQuestionBizData) GsonHelper.fromJson3(bizJson, BizDataType.CREATE_SINGLE_QUESTION_QUIZ.getClazz());
                if (bizData != null) {
                    return bizData.getQuestion();
                }
            } catch (Exception e) {
                logger.info("parsePageQuestionFromBizResponseBody");
            }
        }
        return null;
    }

    /**
     * A page event is posted before the request, which requests only this page and retries up to
     * RETRY_COUNT times.
     */
    final void getQuestionFromApi(final SingleQuestionQuizState state, final int pageId,
                                  final QuestionLoadCallback<QuizReport, PageQuestion> callback) {
        LiveLarkHelper.postPageEvent("getPageQuestionStart", pageId, -1);
        quizApi.getQuestions2(episode.getId(), new int[]{pageId})
                .enqueue(new SingleQuizPresenterClosure5(this, pageId, callback, state).setMaxRetries(RETRY_COUNT));
    }

    /**
     * The cast assumes the room is a BaseLargeRoom.
     */
    final BaseLargeRoom getBaseRoom() {
        return (BaseLargeRoom) getRoomInterface().getRoom();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 5 restarts the view only while the module is active; all other messages go to
        // the parent.
        switch (msg.what) {
            case 5:
                if (singleQuizModuleActive) {
                    getV().onStart();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private boolean quizStateING() {
        return quizState != null && quizState.getState() == ISingleQuestionQuizState.State.ING;
    }

    /**
     * After ING means SHOW_RANK or END; INIT and a null state both give false.
     */
    final boolean quizStateAfterING() {
        return quizState != null && (quizState.getState() == ISingleQuestionQuizState.State.SHOW_RANK
                || quizState.getState() == ISingleQuestionQuizState.State.END);
    }

    /**
     * When the report shows a submitted answer and a rank source exists, the source is switched to
     * this episode and team's quiz rank key; a null report only clears the field.
     */
    public void setLastQuizReport(QuizReport lastQuizReport) {
        this.lastQuizReport = lastQuizReport;
        if (lastQuizReport != null && lastQuizReport.getQuizAnswerResult() != null && lastQuizReport.getQuizAnswerResult().isSubmitted() && correctRankDataSource != null) {
            correctRankDataSource.setRankKey(getQuizRankKey());
        }
    }

    protected String getQuizRankKey() {
        // The rank format is filled with the episode id and then the team id.
        return String.format(LiveRankEnum.SINGLE_QUIZ_RANK.getFormat(), episode.id, episode.getTeamId());
    }

    @Subscribe
    public void onEvent(FullWidthQuizActionViewWrapper.PageIndexChangedEvent event) {
        if (singleQuizModuleActive) {
            getV().onPageSelected(event.getQuestionIndex(), event.getPageIndex());
        }
    }

    @Override
    public void setSingleQuizModuleActive(boolean singleQuizModuleActive) {
        this.singleQuizModuleActive = singleQuizModuleActive;
        // The isRegistered check keeps repeated activation from registering twice, which EventBus
        // rejects with an exception.
        if (singleQuizModuleActive) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            unregisterEventBus();
        }
        logger.warn("singleQuizModuleActive", singleQuizModuleActive);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses quiz id 0 when there is no state or its id is negative, so a state id of -1 requests
     * quiz 0. The callback is kept in a field so detach can reset it.
     */
    private void fetchServerCorrectCount() {
        long quizId = quizState == null ? 0L : quizState.getQuizId();
        if (quizId < 0) {
            quizId = 0L;
        }
        fetchServerCorrectCountCallback = new FetchServerCorrectCountCallback(quizId);
        fetchServerCorrectCountCallback.setMaxRetries(FETCH_SERVER_CORRECT_COUNT_RETRY_COUNT)
                .setRetryDelay(FETCH_SERVER_CORRECT_COUNT_RETRY_DELAY);
        quizApi.getSingleQuizReport2(episode.getId(), episode.getTeamId(), quizId)
                .enqueue(fetchServerCorrectCountCallback);
    }

    @Override
    public void detach() {
        // Unregisters from EventBus and resets any pending report callback, so that it no longer
        // reaches a detached presenter.
        super.detach();
        unregisterEventBus();
        if (fetchServerCorrectCountCallback != null) {
            fetchServerCorrectCountCallback.reset();
            fetchServerCorrectCountCallback = null;
        }
    }

    /**
     * Retried report request whose result refills the local correct-count tracker and reloads the
     * quiz report on the view.
     */
    class FetchServerCorrectCountCallback extends RetryCallback<FullSingleQuizReport> {

        private long quizId;
        final SingleQuizPresenter presenter = SingleQuizPresenter.this;

        FetchServerCorrectCountCallback(long quizId) {
            this.quizId = quizId;
        }

        @Override
        public void onSuccess(Call<FullSingleQuizReport> call, FullSingleQuizReport result) {
            int current = lastQuizReport != null
                    ? lastQuizReport.getTestedSingleQuestionQuizCount() : 0;
            localCorrectInfo.updateFromFullReport(result, current);
            if (lastQuizReport != null) {
                lastQuizReport.setLocalCorrectSingleQuizInfo(localCorrectInfo);
                long finalQuizId = quizId;
                if (quizState != null && quizState.getQuizId() > 0) {
                    finalQuizId = quizState.getQuizId();
                }
                getV().loadQuizReport(finalQuizId, new SubmitCallbackHandler(this));
            }
            logger.putField("episodeId", episode.id).putField("quizId", quizId)
                    .putField("correctedQuizIds", result.getCorrectQuizIds())
                    .putField("submitReport", result.getSubmitReport())
                    .warn("fetchServerCorrectCountTask/success");
        }

        @Override
        public void onError(Call<FullSingleQuizReport> call, ApiError apiError) {
            logger.putField("episodeId", episode.id).putField("quizId", quizId)
                    .putField("apiError", apiError.describe())
                    .info("fetchServerCorrectCountTask/error");
        }
    }
}
