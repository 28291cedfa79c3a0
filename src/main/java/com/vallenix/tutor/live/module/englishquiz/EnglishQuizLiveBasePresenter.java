/*
 * Drives one English quiz page during a live class: answer submission, restoring the answer view,
 * reward toasts and live option statistics. The engine callback is added in onServiceReady and
 * removed in detach, and init must run before any submit or report call because it creates the
 * repository that holds answers, reports and option counts. Submissions go through the repository
 * and a successful one posts a reward toast; radio statistics, channel connects, report fetches
 * and toast closing all end in the same onQuizIng plus onOptionStat redraw, gated on the ING
 * state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.radio.message.CompleteOptionStatMessage;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport;
import com.vallenix.tutor.live.module.englishquiz.data.OptionStatCounter;
import com.vallenix.tutor.live.module.large.quiz.QuizLogReporter;
import com.vallenix.tutor.live.module.large.quiz.QuizLogType;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EnglishQuizLiveBasePresenter extends EnglishQuizPresenter<UnifyQuizContract.Presenter.View> {

    protected final IDebugLog debugLog = FrogLog.createLog("EnglishQuizLivePresenter");

    /**
     * Created in init(); null before it, so the submit, report and local-option methods need
     * init() to have run.
     */
    private EnglishQuizContract.EnglishQuizRepository repo;
    private QuizLogReporter indexableLogHelper;


    /**
     * Only radio messages and channel connection are handled; both go to the private methods of
     * the same names below.
     */
    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {

        @Override
        public void onRadioMessage(RadioMessageMeta meta, IRadioMessage message) {
            EnglishQuizLiveBasePresenter.this.onRadioMessage(message);
        }

        @Override
        public void onRadioChannelConnected() {
            EnglishQuizLiveBasePresenter.this.onRadioChannelConnected();
        }
    };

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    @Override
    public void init() {
        super.init();

        // initRepo() is an override point, so a subclass can supply another repository while
        // keeping the rest of the flow.
        repo = initRepo();
        // The reporter is tagged ENGLISH_QUIZ with the episode's team id and logs submit success
        // and failure.
        indexableLogHelper = new QuizLogReporter(QuizLogType.ENGLISH_QUIZ, debugLog, episode.getTeamId());

    }

    protected EnglishQuizContract.EnglishQuizRepository initRepo() {
        return new EnglishQuizPresenter2(episode, this, debugLog);
    }

    @Override
    public void onSingleChoiceSubmit(final int option) {
        // Returns before touching the view, so a blocked tap leaves the options exactly as they
        // were.
        if (canNotSubmit()) {
            return;
        }
        // 实时更改选项状态为已选
        getV().setOptionState(option, OptionView.OptionState.ANSWERED_SINGLE_CHOICE);

       // Sends a one-element array; if the request fails, resetQuizState puts the option marked
       // above back to NORMAL.
       submitAnswer(new int[]{option});

    }

    @Override
    public void onMultiChoiceSubmit(List<Integer> options) {
        if (canNotSubmit()) {
            return;
        }

        // Every option is locked and the submit button disabled for the request; onError restores
        // NORMAL options and shows the button again.
        invalidateAllOptions();
        updateSubmitBtnIfMultiChoice(EnglishQuizBarWrapper.SubmitButtonStatus.DISABLE);

        submitAnswer(CollectionUtils.toIntArray(options));
    }

    private void submitAnswer(int[] options) {
        // The submit is logged before the request, so the entry is written whether or not the
        // request succeeds.
        UrlLogFactory.fromUrl("/quiz/quizSubmit")
                .withLong("quizId", quizId)
                .withString("quizType", "EnglishQuiz")
                .dispatch();
        repo.submitOptions(quizId, getPageId(), options, new EnglishQuizPresenter2.Callback2() {
            @Override
            public void onSuccess() {
                indexableLogHelper.logSubmitSuccess(quizId);
                EnglishQuizReport report = repo.getReport();
                // The toast needs the repository's report to show this page as submitted;
                // otherwise success is only logged.
                if (isUserAnswered(report)) {
                    postRewardEvent(report);
                }
            }

            @Override
            public void onError(Exception e) {
                resetQuizState();
                ToastUtils.a(ResourceUtils.getString2(LiveResources.StringRes.live_english_quiz_submit_error));
                indexableLogHelper.logSubmitFailure(quizId, e);
            }
        });
    }

    /**
     * Blocks submission when the quiz is not in ING, which includes having no quiz state yet, or
     * when repo.isValidOptionType returns true for this page; the reason is logged with the quiz
     * id.
     */
    private boolean canNotSubmit() {

        ISingleQuestionQuizState.State currentState = getCurrentState();
        boolean shouldNotSubmitAnswer = repo.isValidOptionType(getPageId());
        boolean canNotSubmit = (currentState != ISingleQuestionQuizState.State.ING || shouldNotSubmitAnswer);

        if (canNotSubmit) {
            debugLog.putField("quizId", this.quizId)
                    .putField("state", (Object) currentState)
                    .putField("shouldNotSubmitAnswer", shouldNotSubmitAnswer)
                    .info("canNotSubmit");
        }

        return canNotSubmit;
    }

    private void resetQuizState() {
        //重置所有选项为正常状态
        for (int i = 0; i < getOptionCount(); i++) {
            getV().setOptionState(i, OptionView.OptionState.NORMAL);
        }
        updateSubmitBtnIfMultiChoice(EnglishQuizBarWrapper.SubmitButtonStatus.SHOW);
    }

    /**
     * Builds the coin toast for a single question, so totalCount is always 1 and rightCount is 1
     * or 0. A correct answer with inspiring on and reward score 5 gives rightCount 1, coinCount 5
     * and mode 5; a wrong answer with inspiring off gives rightCount 0, no coinCount and mode -1.
     * Caching is enabled only for a correct answer.
     */
    private void postRewardEvent(EnglishQuizReport report) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("rightCount", String.valueOf(report.isUserAnswerCorrect(getPageId()) ? 1 : 0));
        headers.put("totalCount", "1");
        headers.put("type", "inClass");

        Map<String, String> extraData = new HashMap<String, String>();
        extraData.put("rightCount", String.valueOf(report.isUserAnswerCorrect(getPageId()) ? 1 : 0));
        extraData.put("totalCount", "1");

        int rewardOn = -1;
        //用户开启答题鼓励才显示奖励
        if (isUserInspiringOn()) {
            headers.put("coinCount", String.valueOf(report.getRewardScore()));
            extraData.put("coinCount", String.valueOf(report.getRewardScore()));
            rewardOn = report.getRewardScore();
        }
        WebLoadConfig.WebLoadConfigBuilder builder = new WebLoadConfig.WebLoadConfigBuilder();
        builder.withUrl("toast/coin-toast")
                .withHeaders(headers)
                .withTitle("toast/v2/exercise-result")
                .withExtras(extraData)
                .withMode(rewardOn)
                .withCacheEnabled(report.isUserAnswerCorrect(getPageId()))
                .withOnClose(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onQuizIng();
                        onOptionStat();
                        return Unit.INSTANCE;
                    }
                });
        RewardEvents.postToastEvent(builder.build());

    }

    /**
     * Large rooms report their own setting; any small room counts as on and any other room type as
     * off.
     */
    private boolean isUserInspiringOn() {
        if (getRoomInterface().getRoom() instanceof BaseLargeRoom) {
            return ((BaseLargeRoom) getRoomInterface().getRoom()).isUserInspiringOn();
        } else return getRoomInterface().getRoom() instanceof SmallRoom;
    }

    @Override
    protected void onSingleQuestionQuizState() {
        super.onSingleQuestionQuizState();

        // When the quiz is already running as the room is entered, the ballot card stays hidden
        // until the full report fetch finishes, which shows it again on success or error.
        if (getCurrentState() == ISingleQuestionQuizState.State.ING && isEnterRoomQuizState) {
            getV().setBallotCardVisible(false);
            getFullQuizReport();
        }
    }

    @Override
    protected void onQuizIng() {
        super.onQuizIng();

        EnglishQuizReport report = this.repo.getReport();
        // A submitted answer wins over local choices: all options are invalidated, the submit
        // button hidden, then correct and wrong answers painted on top.
        if (isUserAnswered(report)) { //已作答时的展示
            invalidateAllOptions();
            updateSubmitBtnIfMultiChoice(EnglishQuizBarWrapper.SubmitButtonStatus.HIDE);
            updateSelectedOptions(report);
        } else if (isEnterRoomQuizState) { //答题中再次进入房间的展示
            // Choices saved locally for this quiz and page are shown as answered multi choice when
            // the user returns mid-quiz without a submitted answer.
            inflateLocalOptions();
        }
    }

    private void inflateLocalOptions() {
        List<Integer> localUserOptions = getLocalUserOptions();
        if (!CollectionUtils.isEmpty(localUserOptions)) {
            for (int option : localUserOptions) {
                getV().setOptionState(option, OptionView.OptionState.ANSWERED_MULTI_CHOICE);
            }
        }
    }

    /**
     * Wrong marks go first and correct marks overwrite them. For correct options {1, 2} and user
     * options {0, 1}: 0 and 1 become WRONG, then 1 becomes ANSWERED_CORRECT and 2 CORRECT, while
     * any other option keeps the INVALID state set in onQuizIng.
     */
    private void updateSelectedOptions(EnglishQuizReport report) {
        if (!report.isUserAnswerCorrect(getPageId())) {
            for (int userAnswerOption : report.getUserOption(getPageId())) {
                getV().setOptionState(userAnswerOption, OptionView.OptionState.WRONG);
            }
        }

        List<Integer> userAnswerList = CollectionUtils.toList(report.getUserOption(getPageId()));
        for (int correctAnswerOption : report.getCorrectOption(getPageId())) {
            if (userAnswerList.contains(correctAnswerOption)) {
                getV().setOptionState(correctAnswerOption, OptionView.OptionState.ANSWERED_CORRECT);
            } else {
                getV().setOptionState(correctAnswerOption, OptionView.OptionState.CORRECT);
            }
        }
    }

    private void invalidateAllOptions() {
        for (int i = 0; i < getOptionCount(); i++) {
            getV().setOptionState(i, OptionView.OptionState.INVALID);
        }
    }


    private void updateSubmitBtnIfMultiChoice(EnglishQuizBarWrapper.SubmitButtonStatus status) {
        // Single choice has no submit button to update; for other types the view must be an
        // EnglishQuizModuleView or the cast throws.
        if (!EnglishQuizContract.OptionViewType.isSingleChoice(getOptionViewType())) {
            ((EnglishQuizModuleView) getV()).updateSubmitBtn(status);
        }
    }

    private EnglishQuizContract.OptionViewType getOptionViewType() {
        // Type 0 is used when there is no current section or the room interface is neither large
        // nor small; the number is then mapped by OptionViewType.getOptionViewType.
        int type = 0;
        RoomInterface roomInterface = getRoomInterface();
        if (roomInterface instanceof LargeRoomInterface) {
            BaseLargeRoom baseLargeRoom = (BaseLargeRoom) roomInterface.getRoom();
            if (baseLargeRoom.getCurrentSection() != null) {
                type = baseLargeRoom.getCurrentSection().lectureSection.getQuestionType();
            }
        } else if (roomInterface instanceof SmallRoomInterface) {
            SmallRoom smallRoom = (SmallRoom) roomInterface.getRoom();
            if (smallRoom.getCurrentSection() != null) {
                type = smallRoom.getCurrentSection().getQuestionType();
            }
        }
        return EnglishQuizContract.OptionViewType.getOptionViewType(type);
    }

    @Override
    public void setLocalUserOptions(List<Integer> options) {
        // Local options are keyed by quiz id and page id, so each page of a quiz keeps its own
        // selection.
        repo.saveUserOptions(quizId, getPageId(), options);
    }

    @Override
    public List<Integer> getLocalUserOptions() {
        return repo.getUserOptions(quizId, getPageId());
    }

    @Override
    public void clearLocalUserOptions() {
        repo.deleteUserOptions(quizId, getPageId());
    }

    @Override
    protected void onQuizInvalidate() {
        super.onQuizInvalidate();
        // The cache is cleared after the superclass handling, here and when the quiz finishes.
        this.repo.clearCache();
    }

    @Override
    protected void onQuizFinish() {
        super.onQuizFinish();
        this.repo.clearCache();
    }

    private void onRadioMessage(IRadioMessage message) {
        if (message instanceof CompleteOptionStatMessage) {
            CompleteOptionStatMessage completeOptionStatMessage = (CompleteOptionStatMessage) message;
            // Statistics for another quiz id, or arriving outside ING, are dropped without
            // touching the repository.
            if (getCurrentState() == ISingleQuestionQuizState.State.ING && quizId == completeOptionStatMessage.getQuizId()) {
                this.repo.onCompleteOptionStat(completeOptionStatMessage);
                onQuizIng();
                onOptionStat();
            }
        }
    }

    private void onRadioChannelConnected() {
        // Outside ING a connect is ignored; during ING the full report is fetched again.
        if (getCurrentState() != ISingleQuestionQuizState.State.ING) {
            return;
        }
        debugLog.info("onRadioChannelConnected");
        getFullQuizReport();
    }

    private void getFullQuizReport() {
        repo.fetchReport(quizId, new EnglishQuizPresenter2.Callback2() {
            @Override
            public void onSuccess() {
                // If quizStateAfterING() is true when the reply arrives, the result is dropped and
                // the view left as is.
                if (quizStateAfterING()) {
                    return;
                }
                getV().setBallotCardVisible(true);
                getV().hideRetryTip();
                onQuizIng();
                onOptionStat();
            }

            @Override
            public void onError(Exception e) {
                if (quizStateAfterING()) {
                    return;
                }
                getV().setBallotCardVisible(true);
                // The retry bundle's callback repeats getFullQuizReport(), so a new fetch starts
                // only when that callback is invoked.
                getV().showRetryTip(getQuizTipRetryBundle());
            }
        });
    }

    private TipRetryView.TipRetryBundle getQuizTipRetryBundle() {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(ResourceUtils.getString2(LiveResources.StringRes.live_quiz_retry_tip))
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        getFullQuizReport();
                    }
                });
    }

    private void onOptionStat() {
        OptionStatCounter optionStatCounter = repo.getQuizData();
        // Counts are shown only while the quiz runs, the user has submitted on this page and the
        // counter holds a non-empty map.
        if (getCurrentState() == ISingleQuestionQuizState.State.ING
                && isUserAnswered(repo.getReport())
                && isOptionStatValid(optionStatCounter)) {
            optionStatisticsUpdated(optionStatCounter.getOptionCounts());
        }
    }

    private void optionStatisticsUpdated(Map<Integer, Integer> optionCounts) {
        // Nothing is drawn while the quiz is not showing.
        if (!isShowing) {
            return;
        }
        // 本地的选项统计信息
        int[] optionCounts2 = new int[getOptionCount()];
        if (optionCounts != null) {
            for (int index : optionCounts.keySet()) {
                optionCounts2[index] = optionCounts.get(index);
            }
        }
        getV().setCounts(optionCounts2, true);
    }

    /**
     * A missing report or a missing answer result for this page counts as not answered.
     */
    private boolean isUserAnswered(EnglishQuizReport report) {
        return report != null
                && report.getAnswerResult(getPageId()) != null
                && report.getAnswerResult(getPageId()).isSubmitted();
    }

    private boolean isOptionStatValid(OptionStatCounter optionStatCounter) {
        return optionStatCounter != null
                && !CollectionUtils.isEmpty(optionStatCounter.getOptionCounts());
    }

    private ISingleQuestionQuizState.State getCurrentState() {
        // With no quiz state yet the state reads as INIT, so every ING check fails.
        return this.quizState != null ? this.quizState.getState() : ISingleQuestionQuizState.State.INIT;
    }

    @Override
    public void detach() {
        // The callback is removed before super.detach(), so later radio messages no longer reach
        // this presenter.
        getLiveEngineCtrlProvider().removeCallback(liveControllerCallback);
        super.detach();
    }
}
