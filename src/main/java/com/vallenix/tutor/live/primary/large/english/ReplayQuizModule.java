/*
 * Runs the quiz exercise bar in a large-class room during playback and in the live flow. It tracks
 * the active quiz id, moves between quiz pages through a PageNavigator, and saves and restores the
 * last page per episode and quiz in ExercisePageStore. It also submits answers with a reward toast
 * and posts show-rank and close-rank messages on EventBus. Input arrives from simulated-room
 * callbacks, quiz-state user data and handler messages. inject must run before init, because init
 * reads the injected room interface.
 */
package com.vallenix.tutor.live.primary.large.english;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseActivity;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ConfirmCallback;
import com.vallenix.tutor.live.data.quiz.LiveQuizData;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.frog.EventLogger;
import com.vallenix.tutor.live.helper.ExercisePageStore;
import com.vallenix.tutor.live.helper.RewardWebAppDownloadHelper;
import com.vallenix.tutor.live.module.cornerstone.simulated.SimulatedRoomListener;
import com.vallenix.tutor.live.module.large.quiz.QuizPresenter;
import com.vallenix.tutor.live.module.replayquiz.ReplayPageQuestion;
import com.vallenix.tutor.live.primary.module.replayquiz.ReplayQuizDataController;
import com.vallenix.tutor.live.room.handler.HandlerCallback;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.roominterface.RoomBase;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.ExerciseActionView;
import com.vallenix.tutor.live.ui.widget.ExerciseActionView$5;
import com.vallenix.tutor.live.ui.widget.ExerciseActionView$7;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReplayQuizModule implements LifecycleObserver, SimulatedRoomListener,
        HandlerCallback, RoomInterfaceOwner {
    /**
     * Marks "no active quiz"; submitAnswer does nothing while quizId holds it.
     */
    private static final long INVALID_QUIZ_ID = 0L;
    private int episodeId;
    private BaseLargeRoom baseRoom;
    private PageNavigator delegate;
    private long quizId = INVALID_QUIZ_ID;
    private EventLogger logger;
    /**
     * Refreshed from the room in showExerciseBar and restoreExercisePage. While it is null, prev
     * and next fall back to the room's neighbouring page ids.
     */
    private LiveQuizData liveQuizData;
    private ExerciseActionView exerciseActionView;
    private RewardWebAppDownloadHelper rewardWebAppDownloadHelper;
    private ReplayQuizDataController quizDataController;
    private RoomInterface<BaseLargeRoom> roomInterface;

    /**
     * Reads roomInterface, so inject must already have run. It registers for lifecycle events so
     * destroy runs on ON_DESTROY, and listens to the simulated room for finish callbacks.
     */
    public void init(BaseActivity activity, View root, PageNavigator pageNavigator, EventLogger logger,
            RewardWebAppDownloadHelper rewardWebAppDownloadHelper) {
        activity.registerLifecycle(this);
        this.baseRoom = roomInterface.getBaseLargeRoom();
        this.episodeId = getRoomInterface().getRoomBase().episodeId;
        this.exerciseActionView = new ExerciseActionView(root, activity);
        this.exerciseActionView.pageActionListener = pageActionListener;
        this.delegate = pageNavigator;
        this.logger = logger;
        this.rewardWebAppDownloadHelper = rewardWebAppDownloadHelper;
        roomInterface.getSimulatedRoom().addListener(this);
        // The controller is told whether replay quizzes are enabled, which is true only outside a
        // simulated room.
        this.quizDataController = new ReplayQuizDataController(roomInterface, isReplayQuizEnabled());
    }

    private ExerciseActionView.PageActionListener pageActionListener = new ExerciseActionView.PageActionListener() {
        @Override
        public final void onPrevPage() {
            if (liveQuizData == null) {
                if (delegate != null) {
                    delegate.jumpToPage(baseRoom.getPrePageId());
                }
            } else {
                // Index comes from the current page's position in pageIds. With pageIds [10, 11,
                // 12] on page 11, prev goes to 10. If the page is not listed, indexOf gives -1, so
                // prev (-2) is rejected and next (0) jumps to the first page.
                int newIndex = getCurrentPageIndex() - 1;
                if (delegate != null && newIndex >= 0 && newIndex < liveQuizData.pageIds.size()) {
                    delegate.jumpToPage(liveQuizData.pageIds.get(newIndex));
                }
            }

            // Runs even when no jump happened, so the bar reflects the page and the stored page is
            // refreshed for later restore.
            showExerciseBar();
            storeExercisePage();
        }

        @Override
        public final void onNextPage() {
            if (liveQuizData == null) {
                if (delegate != null) {
                    delegate.jumpToPage(baseRoom.getNextPageId());
                }
            } else {
                int newIndex = getCurrentPageIndex() + 1;
                if (delegate != null && newIndex >= 0 && newIndex < liveQuizData.pageIds.size()) {
                    delegate.jumpToPage(liveQuizData.pageIds.get(newIndex));
                }
            }

            showExerciseBar();
            storeExercisePage();
        }

        @Override
        public final void onSubmit() {
            // Logging happens even if submitAnswer returned early or only opened the confirm
            // dialog.
            submitAnswer();
            logger.addExtra("episodeId", episodeId)
                    .addExtra("userId", LiveAndroid.getAccount().getUserId())
                    .logEvent("submitQuiz");
        }
    };

    private void submitAnswer() {
        if (quizId == INVALID_QUIZ_ID) {
            return;
        }
        if (quizDataController.isAllAnswered(quizId)) {
            doSubmitAnswer();
        } else {
            // Boxed so the callback can compare it with quizId when the user confirms later.
            final Long savedQuizId = quizId;
            // only submit if the quiz is still the same when the user confirms
            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    if (savedQuizId == quizId) {
                        doSubmitAnswer();
                    }
                }
            };
            Dialog dialog = DialogHelper.showConfirmDialog(exerciseActionView.activityRef.get(),
                    "本次测验还有题目未作答，仍然要提交吗？",
                    new ExerciseActionView$7(exerciseActionView, callback));
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private void doSubmitAnswer() {
        quizDataController.submit(quizId);
        // Counts are read after submit, so they include the answers just submitted.
        int totalCount = quizDataController.getTotalCount(quizId);
        int rightCount = quizDataController.getRightCount(quizId);
        String type;
        // Without quiz data, or for any type other than pre-class or post-class, the toast reports
        // "inClass".
        if (liveQuizData != null) {
            switch (liveQuizData.getQuizType()) {
                case PRE_CLASS:
                    type = "preClass";
                    break;
                case POST_CLASS:
                    type = "postClass";
                    break;
                default:
                    type = "inClass";
            }
        } else {
            type = "inClass";
        }
        Map<String, String> params = new HashMap<>();
        params.put("quizId", String.valueOf(quizId));
        params.put("type", type);
        params.put("totalCount", String.valueOf(totalCount));
        params.put("rightCount", String.valueOf(rightCount));
        rewardWebAppDownloadHelper.showToast("toast/coin-toast", params, null);

        // Refreshes the bar so it reflects the submitted state.
        showExerciseBar();
    }

    /**
     * Keeps the module's and the view's quiz ids equal; every quiz id change goes through here.
     */
    private void setCurrentQuizId(long quizId) {
        this.quizId = quizId;
        exerciseActionView.quizId = quizId;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Clears stored pages for every quiz id the controller knows in this episode.
        ExercisePageStore.clearPages(episodeId, quizDataController.getQuizIds());
    }

    @Override
    public void onSimulatedRoomStart(IUserData userData) {
    }

    @Override
    public void onSimulatedRoomFinished() {
        onSimulateRoomUpdate();
    }

    @Override
    public void onUserData(IUserData userData) {
        // Quiz-state data is ignored during playback; playback state is resynced in
        // onSimulatedRoomFinished instead.
        if (!getRoomInterface().isReplaying()) {
            onUserDataUpdate(userData);
        }
    }

    private void onSimulateRoomUpdate() {
        if (baseRoom.inQuizExercise()) {
            setCurrentQuizId(baseRoom.getCurrentQuizId());
            restoreExercisePage();
            showExerciseBar();
        } else {
            goneExerciseBar();
        }
        // Runs in both branches, so rank is shown or closed to match the room's stored quiz state.
        restoreLiveQuizRankIfNeed();
    }

    private void onUserDataUpdate(@NonNull IUserData userData) {
        // 243 is the user data type of LiveQuizState
        if (userData.getType() == 243) {
            updateLiveQuizState((LiveQuizState) userData);
        }
    }

    private void updateLiveQuizState(@NonNull LiveQuizState liveQuizState) {
        if (liveQuizState.getState() == null) {
            return;
        }
        switch (liveQuizState.getState()) {
            case ING:
                // The id is set first because restoreExercisePage looks up the stored page by
                // quizId.
                setCurrentQuizId(liveQuizState.getId());
                restoreExercisePage();
                showExerciseBar();
                break;
            case SHOW_RANK:
                goneExerciseBar();
                // Clearing the id makes later submits no-ops. The rank message here passes true,
                // while restoreLiveQuizRankIfNeed passes false.
                setCurrentQuizId(INVALID_QUIZ_ID);
                LiveQuizData liveQuizData = baseRoom.getCurrentQuizData();
                if (liveQuizData != null) {
                    QuizPresenter.QuizMessage.SHOW_RANK.setParams(baseRoom.usingUnifiedQuiz(),
                            liveQuizData.getQuizType(), liveQuizState.getId(), true);
                    EventBus.getDefault().post(QuizPresenter.QuizMessage.SHOW_RANK);
                }
                break;
            case END:
                goneExerciseBar();
                setCurrentQuizId(INVALID_QUIZ_ID);
                EventBus.getDefault().post(QuizPresenter.QuizMessage.CLOSE_RANK);
                break;
            default:
                break;
        }
    }

    private int getCurrentPageIndex() {
        // Gives -1 when the current page is not a quiz page. It needs liveQuizData non-null, which
        // both callers check.
        return liveQuizData.pageIds.indexOf(baseRoom.getCurrentPageIdR());
    }

    private void showExerciseBar() {
        // Always overwrites quizId with the room's current quiz id before anything else reads it.
        setCurrentQuizId(baseRoom.getCurrentQuizId());
        int currentQuestionId = baseRoom.getCurrentQuestionIdR();
        boolean currentSectionHasQuestions = baseRoom.isCurrentSectionHasQuestion();
        // page index and page count of the current question
        int[] stub;
        // Without a current question in a section that has questions, the page is treated as page
        // 0 of 1.
        if (currentQuestionId > 0 && currentSectionHasQuestions) {
            stub = baseRoom.getIndexAndTotalPageForQuestionR();
        } else {
            stub = new int[] { 0, 1 };
        }
        ReplayPageQuestion pageQuestion = null;
        if (isReplayQuizEnabled()) {
            // Current page id minus the offset within the question. Page 42 at offset 2 gives 40,
            // the question's first page, which is used to look up the question.
            int pageIndex = baseRoom.getCurrentPageId() - stub[0];
            pageQuestion = quizDataController.getQuestion(quizId, pageIndex);
            liveQuizData = baseRoom.getCurrentQuizData();
            // The retry tip appears only for a unified quiz whose question data is missing;
            // otherwise it is reset and hidden.
            if (pageQuestion == null && baseRoom.usingUnifiedQuiz()) {
                TipRetryView.TipRetryBundle retryBundle = getRetryBundle();
                exerciseActionView.tipRetryView.reset();
                exerciseActionView.tipRetryView.setBundle(retryBundle);
                exerciseActionView.tipRetryView.setVisibility(View.VISIBLE);
            } else {
                exerciseActionView.tipRetryView.reset();
                exerciseActionView.tipRetryView.setVisibility(View.GONE);
            }
        }
        // The quiz bar is hidden only when the quiz is unified and replay is enabled.
        boolean showQuizBar = !baseRoom.usingUnifiedQuiz() || !isReplayQuizEnabled();
        if (liveQuizData != null) {
            // index is -1 when the current question is not part of the quiz.
            int index = liveQuizData.questionIds.indexOf(currentQuestionId);
            int total = liveQuizData.questionIds.size();
            exerciseActionView.show(pageQuestion, isSupportAnswer(),
                    stub[0], stub[1], index, total, true, showQuizBar);
            return;
        }
        // Runs for a multi-page question, or for a unified quiz with replay enabled.
        if (stub[1] > 1 || isReplayQuizEnabled() && baseRoom.usingUnifiedQuiz()) {
            // no page stored yet: go back to the first page of the question
            if (ExercisePageStore.getStoredPage(episodeId, quizId) == -1) {
                // Steps back one page per offset. With stub {2, 3} it jumps back twice, then
                // records offset 0 and stores the page, so the next call finds a stored page and
                // skips this.
                int pagesToBack = stub[0];
                if (delegate != null) {
                    for (int i = 0; i < pagesToBack; i++) {
                        delegate.jumpToPage(baseRoom.getPrePageId());
                    }
                }
                stub[0] = 0;
                storeExercisePage();
            }
            exerciseActionView.show(pageQuestion, isSupportAnswer(),
                    stub[0], stub[1], 0, 1, false, showQuizBar);
            return;
        }
        // Reached for a single-page question outside a unified replay quiz with no quiz data.
        goneExerciseBar();
    }

    /**
     * Offline gives type 1 with a description; online gives type 0 with an empty description.
     * Retry reloads the quiz through the controller.
     */
    private TipRetryView.TipRetryBundle getRetryBundle() {
        String tip, desc;
        boolean isOffline = roomInterface.getRoomBase().isOffline;
        tip = isOffline
                ? "答题卡数据损坏" + ResourceUtils.getString(R.string.live_rank_retry_tip_desc_offline)
                : ResourceUtils.getString(R.string.live_quiz_retry_tip);
        desc = isOffline
                ? ResourceUtils.getString(R.string.live_rank_retry_tip_desc_offline)
                : "";
        return TipRetryView.TipRetryBundle.create()
                .setType(isOffline ? 1 : 0)
                .setTip(tip)
                .setDesc(desc)
                .setRetryListener(new TipRetryView.RetryListener() {
                    @Override
                    public final void onRetry() {
                        quizDataController.reloadQuiz(true);
                    }
                });
    }

    public void goneExerciseBar() {
        // Skipped while animating or when already gone, so a running or finished hide is not
        // restarted.
        if (exerciseActionView.barView != null && !exerciseActionView.animating
                && exerciseActionView.barView.getVisibility() != View.GONE) {
            exerciseActionView.cancelAnimator();
            // shrink the bar towards its bottom edge
            exerciseActionView.barView.setPivotY(exerciseActionView.barView.getHeight());
            // Scales from full height to zero over 300 ms, with the pivot at the bottom edge set
            // just above.
            exerciseActionView.animator = ObjectAnimator.ofFloat(exerciseActionView.barView, "scaleY",
                    new float[] { 1.0F, 0.0F }).setDuration(300L);
            exerciseActionView.animator.addListener(new ExerciseActionView$5(exerciseActionView));
            exerciseActionView.animator.start();
            // Reset so the view no longer counts any quiz as shown.
            exerciseActionView.shownQuizId = 0L;
        }
    }

    private void restoreExercisePage() {
        if (baseRoom == null) {
            return;
        }
        liveQuizData = baseRoom.getCurrentQuizData();
        int page = ExercisePageStore.getStoredPage(episodeId, quizId);
        // -1 means no page was stored for this episode and quiz.
        if (page == -1) {
            jumpToFirstPageOfQuiz();
            return;
        }
        int questionId = baseRoom.getQuiestionIdOfPage(page);
        int currentQuestionId = baseRoom.getCurrentQuestionIdR();
        // With quiz data, it jumps to the stored page only if that page and the current question
        // both belong to the quiz and the page is in pageIds; any other case goes to the first
        // quiz page.
        if (liveQuizData != null && liveQuizData.questionIds != null) {
            if (liveQuizData.questionIds.contains(questionId)
                    && liveQuizData.questionIds.contains(currentQuestionId)) {
                if (delegate != null && liveQuizData.pageIds.contains(page)) {
                    delegate.jumpToPage(page);
                } else {
                    jumpToFirstPageOfQuiz();
                }
            } else {
                jumpToFirstPageOfQuiz();
            }
        } else if (currentQuestionId == 0 || questionId != currentQuestionId) {
            showExerciseBar();
        } else {
            if (delegate != null) {
                delegate.jumpToPage(page);
            }
            showExerciseBar();
        }
    }

    private void restoreLiveQuizRankIfNeed() {
        LiveQuizState quizState = baseRoom.getQuizState();
        LiveQuizData liveQuizData = baseRoom.getCurrentQuizData();
        if (quizState != null && quizState.getState() == LiveQuizState.State.SHOW_RANK
                && liveQuizData != null) {
            QuizPresenter.QuizMessage.SHOW_RANK.setParams(baseRoom.usingUnifiedQuiz(), liveQuizData.getQuizType(),
                    quizState.getId(), false);
            EventBus.getDefault().post(QuizPresenter.QuizMessage.SHOW_RANK);
        } else {
            EventBus.getDefault().post(QuizPresenter.QuizMessage.CLOSE_RANK);
        }
    }

    private void jumpToFirstPageOfQuiz() {
        // Does nothing when there is no room, no quiz data or no pages. Note it also skips the bar
        // refresh.
        if (baseRoom == null || liveQuizData == null || liveQuizData.pageIds.isEmpty()) {
            return;
        }
        if (delegate != null) {
            delegate.jumpToPage(liveQuizData.pageIds.get(0));
        }
        showExerciseBar();
    }

    private void storeExercisePage() {
        if (baseRoom != null) {
            int pageIdR = baseRoom.getCurrentPageIdR();
            // Saves the page id from getCurrentPageIdR under the current episode and quiz id;
            // restoreExercisePage reads it back.
            ExercisePageStore.storePage(episodeId, quizId, pageIdR);
        }
    }

    private boolean isSupportAnswer() {
        // Answering requires a non-simulated room and controller support for this quiz.
        return isReplayQuizEnabled() && quizDataController.supportsAnswer(quizId);
    }

    private boolean isReplayQuizEnabled() {
        return !roomInterface.getRoomBase().isSimulatedRoom;
    }

    @Override
    public <T extends RoomBase> void inject(RoomInterface<T> roomInterface) {
        // The raw cast does no check; later code relies on the room being a BaseLargeRoom.
        this.roomInterface = (RoomInterface<BaseLargeRoom>) (RoomInterface) roomInterface;
    }

    @Override
    public <T extends RoomBase> RoomInterface<T> getRoomInterface() {
        return (RoomInterface<T>) (RoomInterface) roomInterface;
    }

    @Override
    public void handleMessage(Message message) {
        // A positive arg2 marks the quiz section as started; the bar is refreshed only for message
        // code 23 with that flag.
        boolean isQuizSectionStarted = message.arg2 > 0;
        if (message.what == 23 && isQuizSectionStarted) {
            showExerciseBar();
        }
    }

    /**
     * Every page move in this module goes through here, and each move is skipped while it is null.
     */
    public interface PageNavigator {
        void jumpToPage(int pageId);
    }
}
