/*
 * Handles the API reply that maps page numbers to questions and forwards the requested page's
 * question to the caller's callback. On success it picks one entry out of the map by page. On
 * error it logs the episode and quiz ids, posts a page event with the status code and passes a
 * null question. The caller therefore has to handle a null question in both cases.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;

import java.util.Map;

import retrofit2.Call;

class SingleQuizPresenterClosure5 extends RetryCallback<Map<Integer, PageQuestion>> {
    final QuestionLoadCallback callback;
    final int page;
    final SingleQuestionQuizState state;

    final SingleQuizPresenter presenter;

    SingleQuizPresenterClosure5(SingleQuizPresenter presenter, int p, QuestionLoadCallback questionLoadCallback, SingleQuestionQuizState singleQuestionQuizState) {
        this.presenter = presenter;
        this.page = p;
        this.callback = questionLoadCallback;
        this.state = singleQuestionQuizState;
    }

    @Override
    public void onSuccess(Call<Map<Integer, PageQuestion>> call, Map<Integer, PageQuestion> res) {
        LiveLarkHelper.postPageEvent("getPageQuestionSuccess", this.page, -1);
        // Only this page's entry is used; if the map holds pages 1 and 2 and page is 3, the
        // callback receives null.
        this.callback.accept(null, res.get(this.page));
    }

    @Override
    public void onError(Call<Map<Integer, PageQuestion>> call, ApiError error) {
        this.presenter.logger.info("onSingleQuestionQuizStartFail", "episodeId", Integer.valueOf(this.presenter.episode.getId()), "quizId", Long.valueOf(this.state.getQuizId()));
        LiveLarkHelper.postPageEvent("getPageQuestionError", this.page, error.getStatusCode());
        // A null question here signals the failure to the caller, since no error object is passed
        // on.
        this.callback.accept(null, null);
    }
}
