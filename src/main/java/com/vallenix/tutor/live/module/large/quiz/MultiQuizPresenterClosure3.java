/*
 * Handles the quiz-report request. On success it stores the report, shows the multi-quiz options
 * from its answer result, and then requests rank data. On error it shows the options with no
 * answer result.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;

import retrofit2.Call;

class MultiQuizPresenterClosure3 extends RetryCallback<QuizReport> {

    final MultiQuizPresenter presenter;

    MultiQuizPresenterClosure3(MultiQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Call<QuizReport> call, QuizReport result) {
        presenter.setLatestQuizReport(result);
        presenter.showMultiQuizOptions(result.getQuizAnswerResult(), false);
        presenter.fetchRankData();
    }

    @Override
    public void onError(Call<QuizReport> call, ApiError error) {
        // On error no report is stored and no rank fetch is started.
        presenter.showMultiQuizOptions(null, false);
    }
}
