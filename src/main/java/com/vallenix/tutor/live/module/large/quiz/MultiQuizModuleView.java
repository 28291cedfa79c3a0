package com.vallenix.tutor.live.module.large.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.large.quiz.DialogConfirmListener;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.interfaces.functions.Action0;
import com.vallenix.tutor.live.common.mvp.asyncdata.AsyncData1;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.QuizResult;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO.QuizType;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.d.CountdownView;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.RetryListener;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.MultiQuizReportViewWrapper;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.live.ui.widget.QuizShowPageListener;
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
    int[][] pageIds;   // 全部题目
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
        quizDataHelper = QuizCache.createMultiQuizCache();
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void showLoading() {
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void dismissLoading() {
        statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void showErrorRetryPage() {
    }

    @Override
    public void showMultiQuizOptions(AsyncData1<Map<Integer, PageQuestion>> asyncData, int episodeId, long quizId, int[][] pageIds, int selectedPageId, boolean resetPageIndex, QuizAnswerResult answerResult, boolean settledCmd) {
        asyncData.onData(new QuizShowCallback2(episodeId, quizId, pageIds, selectedPageId, resetPageIndex, answerResult, settledCmd));
    }

    private void initCurrentPageState(int episodeId, long quizId, Map<Integer, PageQuestion> questions
            , int[][] pageIds, int selectedPageId, boolean resetPageIndex) {
        pageQuestions = questions;
        this.pageIds = pageIds;
        if (quizId != 0) {
            // A default of {0, -1} means no saved progress. The -1 page index is caught below and
            // turns into the first page of the first question.
            int[] progress = quizDataHelper.getScores(episodeId, quizId, new int[]{0,-1});
            questionIndex = progress[0];
            pageIndex = progress[1];
        }
        // 需要响应ui
        if (resetPageIndex) {
            // `break` only leaves the inner loop, so the outer loop keeps scanning later
            // questions. If `selectedPageId` is not found, the indices restored from the cache (or
            // the previous ones) stay as they are.
            for (int i = 0; i < pageIds.length; i++) {
                int[] quiz = pageIds[i];
                for (int j = 0; j < quiz.length; j++) {
                    if (quiz[j] == selectedPageId) {
                        questionIndex = i;
                        pageIndex = j;
                        break;
                    }
                }
            }
        }
        // -1 here means neither the cache nor `selectedPageId` gave a position, so start at
        // question 0, page 0.
        if (pageIndex == -1) {
            pageIndex = questionIndex = 0;
        }
    }

    private void setKeynotePageWhenEnterRoomToReport(boolean settledCmd, QuizAnswerResult answerResult) {
        // A question index equal to `pageIds.length` is the "past the last question" state. On
        // re-entering the room with a submitted quiz, this moves the keynote back to the first
        // page before the report is shown. A settled command skips this step.
        if (!settledCmd && questionIndex == pageIds.length && answerResult.isSubmitted()) {
            pageController.showPage(pageIds[0][0]); // 从重新入房间进入，并跳转到第0页课件，需要触发切换课件
        }
    }

    private void updateKeynoteAndOptionsBar(int episodeId, long quizId, QuizAnswerResult answerResult) {
        // Past the last question: a submitted quiz shows its report. Otherwise the quiz restarts
        // at question 0, page 0 rather than indexing past the end of `pageIds`.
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
        Arrays.sort(pageQuestionsArr, new PageQuestionComparator());

        // Number of pages in each question. For example, pageIds {{11,12},{13}} gives {2,1}.
        int[] questionSizeArr = new int[pageIds.length];
        for (int i = 0; i < questionSizeArr.length; i++) {
            questionSizeArr[i] = pageIds[i].length;
        }
        QuizActionViewWrapper.QuizQuestionInfo.Builder builder = new QuizActionViewWrapper.QuizQuestionInfo.Builder(pageQuestionsArr, questionSizeArr).setPosition(questionIndex, pageIndex)
                .setAnswerResult(answerResult);
        // Without a quiz id there is nothing to look up in the cache, so no local answers are
        // passed to the action bar.
        if (quizId != 0) {
            List<UserAnswer> userAnswers = new ArrayList<>();
            for (int i = 0; i < pageIds.length; i++) {
                // Answers are stored under the first page id of each question. The same key is
                // used to fill `this.userAnswers`, which the report's `showPrev` relies on.
                UserAnswer userAnswer = quizDataHelper.getUserAnswer(episodeId, quizId, pageIds[i][0]);
                userAnswers.add(i, userAnswer);
                this.userAnswers.put(pageIds[i][0], userAnswer);
            }
            builder.setLocalUserAnswers(userAnswers);
            builder.setCurrentQuizId(quizId);
        }
        // The module is marked active before the action bar is opened or updated.
        pageController.setMultiQuizModuleActive(true);
        quizActionBar.openOrUpdateQuizQuestion(builder.build());
    }

    @Override
    public void closeMultiQuizOptions() {
        debugLog.warn("closeMultiQuizOptions");
        quizActionBar.closeQuizQuestion();
        stopQuizTimer();
    }

    @Override
    public void showSubmitConfirmDialog(final Action0 callback) {
        // Without a context no dialog is shown and the callback never runs.
        if (context == null) {
            return;
        }
        DialogHelper.createConfirmDialog(context).setMessage("本次测验还有题目未作答，仍然要提交吗？")
                .setPositiveButton(new DialogConfirmListener() {
                    @Override
                    public void onDialogConfirm() {
                        callback.perform();
                    }
                }, "提交").create().show();
    }

    @Override
    public void onSubmitting() {
        quizActionBar.onSubmitting();
    }

    @Override
    public void onSubmitFinished() {
        quizActionBar.onSubmitFinished();
    }

    @Override
    public void showMultiQuizReportPage(final AsyncData1<QuizReport> asyncData, final QuizType quizType, final boolean withTeam, final boolean forceToShow) {
        asyncData.onData(new QuizReportCallback(forceToShow, quizType, withTeam));
    }

    @Override
    public void closeMultiQuizReportPage() {
        // Safe to call more than once: every step checks for null and clears the references. A
        // later report will then inflate a new view.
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
    public void showMultiQuizTeamRankPage(AsyncData1<TeamCorrectRank> asyncData, int ownerTeamId, QuizType quizType, boolean withAnim) {
        ensureRankPageInflated();

        if (quizType == QuizType.PRE_CLASS) {
            rankListView.setTitle(ResourceUtils.getString(R.string.live_pre_class_quiz_rank));

        } else if(quizType == QuizType.POST_CLASS) {
            rankListView.setTitle(ResourceUtils.getString(R.string.live_post_class_quiz_rank));
        }

        this.rankListView.setVisibility(View.VISIBLE);
        asyncData.onData(new TeamRankCallback(ownerTeamId, withAnim));
    }

    @Override
    public void closeMultiQuizTeamRankPage() {
        debugLog.warn("closeMultiQuizTeamRankPage", "teamRankViewIsNull", teamRankView == null);
        // Only hidden, not removed, so `ensureRankPageInflated` can make it visible again.
        if (teamRankView != null){
            teamRankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (quizActionBar != null) {
            quizActionBar.onError();
        }
    }

    @Override
    public void startQuizTimer(long startTime) {
        // The timer stub is inflated only once. Later calls restart the same `CountdownView`.
        if (this.quizTimer == null) {
            ViewStub quizTimerStub = (ViewStub) rootView.findViewById(R.id.live_multi_quiz_timer_stub);
            this.quizTimer = new CountdownView((TextView) quizTimerStub.inflate());
        }

        // A `startTime` of 0 or less counts the timer from zero. Otherwise it resumes from the
        // elapsed server time. For example, server time 100000 and start 40000 give 60000 passed,
        // in the units of `getServerTime`.
        long passedTime = startTime > 0 ? (TimeUtils.getServerTime() - startTime) : 0;
        this.quizTimer.start(passedTime);
    }

    public void stopQuizTimer() {
        if (this.quizTimer != null) {
            this.quizTimer.hide();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(context, message);
    }

    /**
     * A `ViewStub` can be inflated only once and then leaves the hierarchy. When the stub is no
     * longer found, the already inflated rank view is looked up by its own id.
     */
    private void ensureRankPageInflated() {
        if (this.rankListView == null) {
            ViewStub teamRankViewStub = (ViewStub) rootView.findViewById(R.id.live_quiz_rank_stub);
            if (teamRankViewStub != null) {
                teamRankView = teamRankViewStub.inflate();
            } else {
                teamRankView = rootView.findViewById(R.id.live_quiz_rank_view);
            }

            this.rankListView = (RankListView) teamRankView.findViewById(R.id.live_quiz_rank);

            this.rankTipRetryView = (TipRetryView) teamRankView.findViewById(R.id.live_tip_retry);
            // The retry view gets the presenter's bundle, or null when there is no presenter.
            this.rankTipRetryView.setBundle(pageController != null ?
                    pageController.getRankTipRetryBundle() : null);
        }
        this.teamRankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageIndexChanged(int questionIndex, int pageIndex) {
        quizActionBar.onPageIndexChanged(questionIndex, pageIndex);
    }

    private class PageQuestionComparator implements java.util.Comparator<PageQuestion> {

        @Override
        public int compare(PageQuestion q1, PageQuestion q2) {
            // Ascending by page id. The difference stays correct while both ids are non-negative
            // ints.
            return q1.getPageId() - q2.getPageId();
        }
    }

    /**
     * Quiz 选项数据回调
     */
    private class QuizShowCallback2 implements AsyncData1.Callback<Map<Integer, PageQuestion>> {
        int episodeId;
        long quizId;
        int[][] pageIds;
        boolean resetPageIndex;
        QuizAnswerResult answerResult;
        boolean settledCmd;
        int selectedPageId;

        QuizShowCallback2(int episodeId, long quizId, int[][] pageIds, int selectedPageId, boolean resetPageIndex, QuizAnswerResult answerResult, boolean settledCmd) {
            this.episodeId = episodeId;
            this.quizId = quizId;
            this.pageIds = pageIds;
            this.resetPageIndex = resetPageIndex;
            this.answerResult = answerResult;
            this.settledCmd = settledCmd;
            this.selectedPageId = selectedPageId;
        }

        @Override
        public void onSuccess(Map<Integer, PageQuestion> data) {
            initCurrentPageState(episodeId, quizId, data, pageIds, selectedPageId, resetPageIndex);
            setKeynotePageWhenEnterRoomToReport(settledCmd, answerResult);
            updateKeynoteAndOptionsBar(episodeId, quizId, answerResult);
            dismissLoading();
        }

        @Override
        public void onFail() {
            showErrorRetryPage();
        }
    }

    private class QuizReportCallback implements AsyncData1.Callback<QuizReport> {
        boolean forceToShow;
        QuizType quizType;
        boolean withTeam;

        public QuizReportCallback(boolean forceToShow, QuizType quizType, boolean withTeam) {
            this.forceToShow = forceToShow;
            this.quizType = quizType;
            this.withTeam = withTeam;
        }

        public void onSuccess(final QuizReport report) {
            reportContainer.setVisibility(View.VISIBLE);

            // The report view is built once and then reused. Later successes only refresh the
            // progress, selections and analysis shown in it.
            if (reportView == null) {
                reportView = LayoutInflater.from(context).inflate(R.layout.live_multi_quiz_report, reportContainer, false);
                reportViewWrapper = new MultiQuizReportViewWrapper(reportView);
                reportViewWrapper.setPageListener(new QuizShowPageListener() {
                    @Override
                    public void showPrev() {
                        // Steps back one page at a time, crossing into the last page of the
                        // previous question. It stops at the first page that has a recorded
                        // answer. Because answers are keyed by each question's first page id, it
                        // always lands on a question's first page. It throws once it passes
                        // question 0, page 0 without a match.
                        do {
                            if (pageIndex > 0) {
                                pageIndex--;
                            } else if (questionIndex > 0) {
                                questionIndex--;
                                pageIndex = pageIds[questionIndex].length - 1;
                            } else {
                                throw new IllegalStateException("Already at the beginning");
                            }
                        } while (userAnswers.get(pageIds[questionIndex][pageIndex]) == null);//跳到用户做题的那一页

                        reportContainer.setVisibility(View.GONE);
                        quizActionBar.onPageIndexChanged(questionIndex, pageIndex);
                    }

                    @Override
                    public void showNext() {
                        // "Next" from the report starts over at the first page of the first
                        // question, and the keynote is switched to that page.
                        pageIndex = questionIndex = 0;
                        pageController.showPage(pageIds[questionIndex][pageIndex]);
                        reportContainer.setVisibility(View.GONE);
                        quizActionBar.onPageIndexChanged(questionIndex, pageIndex);
                    }

                    @Override
                    public void scrollToPage(int page) {

                    }

                    @Override
                    public void showCurrent() {

                    }
                });

                reportContainer.setVisibility(View.VISIBLE);
                stopQuizTimer();
                reportContainer.addView(reportView);
            }

            // In team mode the team progress is shown only when the report has a team score.
            // Without teams it is always shown.
            if (this.withTeam) {
                reportViewWrapper.setShowTeamQuiz(true);
                reportViewWrapper.setProgress(report.getTeamScore() != null, report.getAverageScore(), report.getGlobalMaxScore());
            } else {
                reportViewWrapper.setShowTeamQuiz(false);
                reportViewWrapper.setProgress(true, report.getAverageScore(), report.getGlobalMaxScore());
            }

            List<Integer> userAnswers = new ArrayList<>();
            List<Integer> globalRightAnswers = new ArrayList<>();
            List<Integer> teamRightAnswers = new ArrayList<>();

            // 这里会过滤掉半截的 quiz（就是已经创建，但是还没有发送 answer 的 quiz）
            for (QuizResult result : report.getTeamBetterResults()) {
                // 0 stands for "no selection" when the user picked nothing.
                int userAnswer = 0;
                if (result.getUserSelections() != null && result.getUserSelections().size()> 0) {
                    userAnswer = result.getUserSelections().get(0);
                }

                int rightAnswer = 0;
                if (result.getQuiz() != null && result.getQuiz().getSolution() != null) {
                    if (result.getQuiz().getSolution().size() > 0) {
                        rightAnswer = result.getQuiz().getSolution().get(0);
                    }
                }
                if (rightAnswer == 0) {
                    continue;
                }

                userAnswers.add(userAnswer);
                globalRightAnswers.add(rightAnswer);
                // 0 marks a result from the team list and 1 a result from the global list. Team
                // results always come first.
                teamRightAnswers.add(0);
            }
            for (QuizResult result : report.getGlobalBetterResults()) {
                int userAnswer = 0;
                if (result.getUserSelections() != null && result.getUserSelections().size()> 0) {
                    userAnswer = result.getUserSelections().get(0);
                }

                int rightAnswer = 0;
                if (result.getQuiz() != null && result.getQuiz().getSolution() != null) {
                    if (result.getQuiz().getSolution().size() > 0) {
                        rightAnswer = result.getQuiz().getSolution().get(0);
                    }
                }
                if (rightAnswer == 0) {
                    continue;
                }

                userAnswers.add(userAnswer);
                globalRightAnswers.add(rightAnswer);
                teamRightAnswers.add(1);
            }
            reportViewWrapper.setSelect(userAnswers, globalRightAnswers, teamRightAnswers);
            // Counts only the results kept above, not every question in the quiz.
            int totalPage = globalRightAnswers.size();
            int currentPage = 0;
            // Analyses are numbered in the iteration order of `pageQuestions`.
            for (PageQuestion q : pageQuestions.values()) {
                reportViewWrapper.setAnalysis(currentPage, q.getAnalysis(),totalPage,currentPage);
                currentPage++;

            }
        }

        public void onFail() {
            debugLog.warn("test fetchMultiQuizReportBody error", new Object[0]);
        }
    }

    private class TeamRankCallback implements AsyncData1.Callback<TeamCorrectRank> {
        int ownerTeamId;
        boolean withAnim;

        public TeamRankCallback(int ownerTeamId, boolean withAnim) {
            this.ownerTeamId = ownerTeamId;
            this.withAnim = withAnim;
        }

        public void onSuccess(TeamCorrectRank rankResult) {
            // The retry tip is cleared before new data is shown, so a failed earlier fetch does
            // not stay on screen.
            rankTipRetryView.dismiss();

            rankListView.setVisibility(View.VISIBLE);
            rankListView.setOwnerTeamId(ownerTeamId);
            // A null result keeps whatever rank data the list already shows. Only the owner team
            // and visibility are updated.
            if(rankResult != null) {
                rankListView.setRankData(rankResult.getRankList());
                rankListView.setCaptionText(String.format(ResourceUtils.getString(R.string.live_total_team_rank_template), rankResult.getTotal()));
            }
        }

        public void onFail() {
            debugLog.warn("test fetchRankingListBody error", new Object[0]);
            // The retry listener does nothing, so the tip only shows the error message.
            MultiQuizModuleView.this.rankTipRetryView.tipError(ResourceUtils.getResources().getString(R.string.network__unknown_error_retry), new RetryListener() {
                public void onRetry() {
                }
            });
        }
    }
}
