/*
 * Handles the server's reply to a single-quiz answer submission. On success it folds the report
 * into the presenter's local correctness info, stores it as the last report, ends the quiz on the
 * view, logs the result and posts a coin toast whose close callback leads on to
 * innerUpdateQuizReport, which shows the report and then requests rank data. On error it also ends
 * the quiz on the view, logs the failure with its status code and shows a message. Both paths
 * clear the presenter's isSubmitting flag before calling onQuizEnd.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.lark.qoe.QuizSubmitQoe;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig.WebLoadConfigBuilder;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

class SingleQuizPresenterClosure13 extends RetryCallback<QuizReport> {
    final UserQuizAnswer answer;
    final SingleQuizPresenter presenter;
    final long quizId;

    SingleQuizPresenterClosure13(SingleQuizPresenter presenter, long quizId, UserQuizAnswer userQuizAnswer) {
        this.presenter = presenter;
        this.quizId = quizId;
        this.answer = userQuizAnswer;
    }

    // Accessor used by SingleQuizPresenterClosure13x1 to reach the private report update.
    static void access$3900(SingleQuizPresenterClosure13 closure, QuizReport report) {
        closure.innerUpdateQuizReport(report);
    }

    @Override
    public void onSuccess(Call<QuizReport> call, QuizReport report) {
        // The report first updates the local correctness info, and that same info object is then
        // attached to the report before it is stored as the last report.
        this.presenter.localCorrectInfo.updateFromReport(report);
        report.setLocalCorrectSingleQuizInfo(this.presenter.localCorrectInfo);
        this.presenter.setLastQuizReport(report);
        this.presenter.logger.warn("submitAnswerReport", GsonHelper.toJson(report));
        this.presenter.isSubmitting = false;
        this.presenter.getV().onQuizEnd();
        this.presenter.indexableLogHelper.logSubmitSuccess(this.quizId);
        this.presenter.quizStatisticLogHelper.logQuizAnswers(this.answer, report, "inClass");
        QuizSubmitQoe.singleQuizOk(this.presenter.episode.getId(), this.quizId);
        LiveLarkHelper.postAnswerEvent("submitAnswerSuccess", this.answer, -1);
        Map<String, String> headers = new HashMap<>();
        // hasReport is true only when at least one answer was right, so a report with 0 correct
        // out of 5 gives false; the flag is later passed to withCacheEnabled.
        boolean hasReport = false;
        if (report.getCorrectAnswerCount() != 0) {
            hasReport = true;
        }
        // Headers and extras both carry the right and total counts as strings, so a report of 3
        // out of 5 puts "3" and "5" in each map.
        headers.put("type", "inClass");
        headers.put("rightCount", String.valueOf(report.getCorrectAnswerCount()));
        headers.put("totalCount", String.valueOf(report.getTotalAnswerCount()));
        Map<String, String> extras = new HashMap<>();
        extras.put("rightCount", String.valueOf(report.getCorrectAnswerCount()));
        extras.put("totalCount", String.valueOf(report.getTotalAnswerCount()));
        // The mode stays -1 unless the room has the inspiring option on; in that case the reward
        // score becomes the mode and is also added as coinCount to both maps.
        int inspiring = -1;
        if (this.presenter.getBaseRoom().isUserInspiringOn()) {
            headers.put("coinCount", String.valueOf(report.getRewardScore()));
            extras.put("coinCount", String.valueOf(report.getRewardScore()));
            inspiring = report.getRewardScore();
        }
        this.presenter.logger.putField("quizId", Long.valueOf(this.quizId)).warn("postQuizRewardEvent");
        RewardEvents.postToastEvent(new WebLoadConfigBuilder().withUrl("toast/coin-toast").withHeaders(headers).withTitle("toast/v2/exercise-result").withExtras(extras).withMode(inspiring).withCacheEnabled(hasReport).withOnClose(new SingleQuizPresenterClosure13x1(this)).build());
    }

    /**
     * Gives the view a callback that already holds this report, then records this quiz as current
     * before asking for rank data.
     */
    private void innerUpdateQuizReport(QuizReport result) {
        this.presenter.getV().loadQuizReport(this.quizId, new SingleQuizPresenterClosure13x2(this, result));
        // currentQuizId is set before fetchRankData is called.
        this.presenter.currentQuizId = this.quizId;
        this.presenter.fetchRankData();
    }

    @Override
    public void onError(Call<QuizReport> call, ApiError error) {
        // The submitting flag is cleared on failure too, so that a later submission is not
        // blocked.
        this.presenter.isSubmitting = false;
        this.presenter.getV().onQuizEnd();
        this.presenter.indexableLogHelper.logSubmitFailure(this.quizId, error);
        OkHttpCallsLogger.logOkHttpCalls(this.presenter.logger);
        // Unlike the success path, which sends -1, this event carries the real HTTP status code.
        LiveLarkHelper.postAnswerEvent("submitAnswerError", this.answer, error.getStatusCode());
        this.presenter.getV().showMessage("提交答题卡失败");
        QuizSubmitQoe.singleQuizFailed(this.presenter.episode.getId(), this.quizId);
    }
}
