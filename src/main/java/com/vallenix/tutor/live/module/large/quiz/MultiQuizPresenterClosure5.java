/*
 * Fetches the team correct-rate rank for one quiz once a callback is set, and shows the view's
 * loading indicator while the request runs. Success dispatches the rank and failure dispatches
 * null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;

import retrofit2.Call;

class MultiQuizPresenterClosure5 extends AsyncDataCallback<TeamCorrectRank> {
    final MultiQuizPresenter presenter;
    final long quizId;

    MultiQuizPresenterClosure5(MultiQuizPresenter presenter, long quizId) {
        this.presenter = presenter;
        this.quizId = quizId;
    }

    @Override
    protected void onCallbackSet() {
        presenter.getV().showLoading();
        presenter.getTeamCorrectRateRank(this.quizId, new RetryCallback<TeamCorrectRank>() {

            @Override
            public void onSuccess(Call<TeamCorrectRank> call, TeamCorrectRank result) {
                // Loading is hidden on both outcomes before dispatching, so the indicator is not
                // left showing when the receiver handles the result.
                presenter.getV().hideLoading();
                dispatchResult(result);
            }

            @Override
            public void onError(Call<TeamCorrectRank> call, ApiError error) {
                presenter.getV().hideLoading();
                dispatchResult(null);
            }

        });
    }
}
