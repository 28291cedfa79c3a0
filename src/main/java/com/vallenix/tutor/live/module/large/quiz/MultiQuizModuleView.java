/*
 * The view side of a multi-question quiz. It positions the keynote on the current question and
 * page through the presenter, and it updates a quiz action bar, a report container, a team rank
 * list and a countdown timer. showMultiQuizPage, showMultiQuizReport and showTeamQuizRank only
 * attach callback objects that hold this view and the call's arguments, so the real work waits for
 * the async data. initCurrentPageState sets pageIds, pageQuestions and the position, and
 * updateKeynoteAndOptionsBar reads them, so it must run first. The rank list and the timer are
 * inflated lazily from ViewStubs.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.large.quiz.DialogConfirmListener;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO.QuizType;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.d.CountdownView;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.MultiQuizReportViewWrapper;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责针对题目选项的交互
 */
public class MultiQuizModuleView implements MultiQuizContract.View2 {
    Context context;
    MultiQuizContract.Presenter pageController;
    TipRetryView rankTipRetryView;
 
    Map<Integer, PageQuestion> pageQuestions;
    MultiQuizReportViewWrapper reportViewWrapper;
    View reportView;

    int questionIndex;  // View当前展示的问题的现实索引
    /**
     * Each row is one question and holds the page ids of that question's pages. The first id of
     * each row also keys the cached user answer for that question.
     */
    int[][] pageIds;   // 全部题目
    /**
     * -1 marks a position that has not been restored or found yet. initCurrentPageState turns it
     * into question 0, page 0.
     */
    int pageIndex = -1; // 当前问题内展示的页索引
    QuizCache quizDataHelper;
    @SuppressLint("UseSparseArrays")
    Map<Integer, UserAnswer> userAnswers = new HashMap<>();
    IDebugLog debugLog = FrogLog.createLog("MultiQuizViewModule");

    private View rootView;
    QuizActionViewWrapper quizActionBar;
    private View teamRankView;
    RankListView rankListView;
    private CountdownView quizTimer;
    private StatusTipHelper statusTipHelper;
    FrameLayout reportContainer;

    public MultiQuizModuleView(Context context, View rootView,
                                MultiQuizContract.Presenter pageController,
                                StatusTipHelper statusTipHelper) {
        this.context = context;
        this.rootView = rootView;
        this.quizActionBar = new QuizActionViewWrapper(
                rootView.findViewById(R.id.live_multi_quiz_action_bar), 1, pageController.getQuizTipRetryBundle());
        this.reportContainer = (FrameLayout) rootView.findViewById(R.id.live_quiz_rank_container);
        this.pageController = pageController;
        this.statusTipHelper = statusTipHelper;
        // Holds the saved progress and the user answers per episode and quiz. Both are read back
        // in the two methods below.
        quizDataHelper = QuizCache.createMultiQuizCache();
    }

    @Override
    public void release() {
    }

    /**
     * Nothing in this view calls back through it.
     */
    @Override
    public void setCallback(ActionCallback callback) {
    }

    @Override
    public void showLoading() {
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showMultiQuizPage(AsyncDataCallback<Map<Integer, PageQuestion>> asyncData, int episodeId, long quizId, int[][] pageIds, int selectedPageId, boolean resetPageIndex, QuizAnswerResult answerResult, boolean settledCmd) {
        asyncData.setCallback(new QuizShowCallback(this, episodeId, quizId, pageIds, selectedPageId, resetPageIndex, answerResult, settledCmd));
    }

    /**
     * Sets the position in two passes. A nonzero quizId restores the cached progress, defaulting
     * to {0,-1}. Then resetPageIndex searches for selectedPageId and overrides that progress. For
     * example, pageIds {{10,11},{12}} with selected 12 gives question 1, page 0. If no row
     * contains the id, the earlier values stay.
     */
    void initCurrentPageState(int episodeId, long quizId, Map<Integer, PageQuestion> questions
            , int[][] pageIds, int selectedPageId, boolean resetPageIndex) {
        pageQuestions = questions;
        this.pageIds = pageIds;
        if (quizId != 0) {
            int[] progress = quizDataHelper.getScores(episodeId, quizId, new int[]{0,-1});
            questionIndex = progress[0];
            pageIndex = progress[1];
        }
        // 需要响应ui
        if (resetPageIndex) {
            for (int i = 0; i < pageIds.length; i++) {
                int[] quiz = pageIds[i];
                for (int j = 0; j < quiz.length; j++) {
                    if (quiz[j] == selectedPageId) {
                        questionIndex = i;
                        pageIndex = j;
                        // This break leaves only the inner loop. If the id appears in several
                        // rows, the match in the last of those rows wins.
                        break;
                    }
                }
            }
        }
        // A questionIndex equal to pageIds.length survives this method when the cached progress
        // holds it. The methods below treat it as past the last question.
        if (pageIndex == -1) {
            pageIndex = questionIndex = 0;
        }
    }

    void setKeynotePageWhenEnterRoomToReport(boolean settledCmd, QuizAnswerResult answerResult) {
        // This only acts when the position is past the last question and the answer is already
        // submitted. The keynote is then moved to the first page of the first question.
        if (!settledCmd && questionIndex == pageIds.length && answerResult.isSubmitted()) {
            pageController.showPage(pageIds[0][0]); // 从重新入房间进入，并跳转到第0页课件，需要触发切换课件
        }
    }

    void updateKeynoteAndOptionsBar(int episodeId, long quizId, QuizAnswerResult answerResult) {
        // There are three cases. Past the end and submitted, the report is fetched. Past the end
        // and not submitted, the position restarts at 0,0. Otherwise the stored page is shown,
        // which assumes both indices are in range.
        if (questionIndex == pageIds.length) {
            if (answerResult.isSubmitted()) {
                pageController.fetchMultiQuizReport();
            } else {
                pageIndex = questionIndex = 0;
                pageController.showPage(pageIds[questionIndex][pageIndex]);
            }
        } else {
            pageController.showPage(pageIds[questionIndex][pageIndex]);
        }

        // 更新 Quiz 信息
        PageQuestion[] pageQuestionsArr = pageQuestions.values().toArray(new PageQuestion[pageIds.length]);
        Arrays.sort(pageQuestionsArr, new PageQuestionComparator(this));

        // Page counts per question. For example, {{10,11},{12}} gives {2,1}.
        int[] questionSizeArr = new int[pageIds.length];
        for (int i = 0; i < questionSizeArr.length; i++) {
            questionSizeArr[i] = pageIds[i].length;
        }
        QuizActionViewWrapper.QuizQuestionInfo.Builder builder = new QuizActionViewWrapper.QuizQuestionInfo.Builder(pageQuestionsArr, questionSizeArr).setPosition(questionIndex, pageIndex)
                .setAnswerResult(answerResult);
        // Cached answers are loaded only for a real quiz id. Each question's answer goes into the
        // list at its question index and into the map under its first page id.
        if (quizId != 0) {
            List<UserAnswer> userAnswers = new ArrayList<>();
            for (int i = 0; i < pageIds.length; i++) {
                UserAnswer userAnswer = quizDataHelper.getUserAnswer(episodeId, quizId, pageIds[i][0]);
                userAnswers.add(i, userAnswer);
                this.userAnswers.put(pageIds[i][0], userAnswer);
            }
            builder.setLocalUserAnswers(userAnswers);
            builder.setCurrentQuizId(quizId);
        }
        pageController.setMultiQuizModuleActive(true);
        quizActionBar.openOrUpdateQuizQuestion(builder.build());
    }

    @Override
    public void hideMultiQuizOptions() {
        debugLog.warn("closeMultiQuizOptions");
        quizActionBar.closeQuizQuestion();
        stopQuizTimer();
    }

    @Override
    public void showEmptyAnswerConfirm(final ActionCallback callback) {
        // With no context no dialog appears, so the callback is never handed to a confirm
        // listener.
        if (context == null) {
            return;
        }
        DialogHelper.createConfirmDialog(context).setDescription("本次测验还有题目未作答，仍然要提交吗？")
                .setPositiveButton(new DialogConfirmListener(this, callback), "提交").create().show();
    }

    @Override
    public void showNoQuiz() {
        quizActionBar.onSubmitting();
    }

    @Override
    public void hideQuizPage() {
        quizActionBar.onSubmitFinished();
    }

    @Override
    public void showMultiQuizReport(final AsyncDataCallback<QuizReport> asyncData, final QuizType quizType, final boolean withTeam, final boolean forceToShow) {
        asyncData.setCallback(new QuizReportCallback(this, forceToShow, quizType, withTeam));
    }

    /**
     * Clears the report so that the next report call builds it again. The view is removed from the
     * container and hidden, and the wrapper's page listener is detached before the reference is
     * dropped.
     */
    @Override
    public void hideLoading2() {
        debugLog.warn("closeMultiQuizReportPage", "reportContainerIsNull", reportContainer == null, "multiQuizReportViewWrapperIsNull", reportViewWrapper == null);
        if (reportContainer != null) {
            reportContainer.setVisibility(View.GONE);
            reportContainer.removeView(reportView);
        }
        reportView = null;
        if (reportViewWrapper != null) {
            reportViewWrapper.setPageListener(null);
            reportViewWrapper = null;
        }
    }

    @Override
    public void showTeamQuizRank(AsyncDataCallback<TeamCorrectRank> asyncData, int ownerTeamId, QuizType quizType, boolean withAnim) {
        // This inflates the rank page on first use and makes it visible again on every call.
        ensureRankPageInflated();

        // Only the pre-class and post-class types set a title. Any other type keeps whatever title
        // the list already had.
        if (quizType == QuizType.PRE_CLASS) {
            rankListView.setTitle(ResourceUtils.getString(R.string.live_pre_class_quiz_rank));

        } else if(quizType == QuizType.POST_CLASS) {
            rankListView.setTitle(ResourceUtils.getString(R.string.live_post_class_quiz_rank));
        }

        this.rankListView.setVisibility(View.VISIBLE);
        asyncData.setCallback(new TeamRankCallback(this, ownerTeamId, withAnim));
    }

    @Override
    public void hideTeamQuizRank() {
        debugLog.warn("closeMultiQuizTeamRankPage", "teamRankViewIsNull", teamRankView == null);
        // Before the first showTeamQuizRank call nothing is inflated yet, so this does nothing.
        if (teamRankView != null){
            teamRankView.setVisibility(View.GONE);
        }
    }

    /**
     * The action bar is put into its error state. The null check keeps this harmless even if
     * construction failed partway.
     */
    @Override
    public void showLoading2() {
        if (quizActionBar != null) {
            quizActionBar.onError();
        }
    }

    @Override
    public void showCountdown(long startTime) {
        // The timer text view is inflated from its stub only once and then reused on later calls.
        if (this.quizTimer == null) {
            ViewStub quizTimerStub = (ViewStub) rootView.findViewById(R.id.live_multi_quiz_timer_stub);
            this.quizTimer = new CountdownView((TextView) quizTimerStub.inflate());
        }

        // The elapsed time is the server time minus the start time. A start 60000 behind server
        // time starts the timer at 60000. A start of zero or less starts it from 0.
        long passedTime = startTime > 0 ? (TimeUtils.getServerTime() - startTime) : 0;
        this.quizTimer.start(passedTime);
    }

    public void stopQuizTimer() {
        // Does nothing when showCountdown has never inflated the timer.
        if (this.quizTimer != null) {
            this.quizTimer.hide();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(context, message);
    }

    private void ensureRankPageInflated() {
        // rankListView is the guard, so the stub lookup runs only once per instance.
        if (this.rankListView == null) {
            ViewStub teamRankViewStub = (ViewStub) rootView.findViewById(R.id.live_quiz_rank_stub);
            // A ViewStub leaves the hierarchy once it is inflated, so the lookup can return null.
            // In that case the already inflated rank view is found by its own id.
            if (teamRankViewStub != null) {
                teamRankView = teamRankViewStub.inflate();
            } else {
                teamRankView = rootView.findViewById(R.id.live_quiz_rank_view);
            }

            this.rankListView = (RankListView) teamRankView.findViewById(R.id.live_quiz_rank);

            this.rankTipRetryView = (TipRetryView) teamRankView.findViewById(R.id.live_tip_retry);
            // With no presenter the retry view gets a null bundle.
            this.rankTipRetryView.setBundle(pageController != null ?
                    pageController.getRankTipRetryBundle() : null);
        }
        this.teamRankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgress(int questionIndex, int pageIndex) {
        // This only forwards the new position to the action bar. The stored questionIndex and
        // pageIndex are not changed here.
        quizActionBar.onPageIndexChanged(questionIndex, pageIndex);
    }
}
