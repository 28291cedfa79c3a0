/*
 * Loads one page's question from the biz endpoint as a raw response body and falls back to the
 * regular API on failure. A body that parses to a question goes straight to the caller's callback.
 * Both an unparsable body and a network error lead to getQuestionFromApi with the same state, page
 * and callback, so the caller gets its answer through one callback either way.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

class SingleQuizPresenterClosure4 extends RetryCallback<ResponseBody> {
    final int page;
    final QuestionLoadCallback callback;
    final SingleQuestionQuizState state;

    final SingleQuizPresenter presenter;
    /**
     * Used only for logging when the biz request fails.
     */
    final String key;

    SingleQuizPresenterClosure4(SingleQuizPresenter presenter, QuestionLoadCallback questionLoadCallback,
                                SingleQuestionQuizState singleQuestionQuizState,
                                int p, String str) {
        this.presenter = presenter;
        this.callback = questionLoadCallback;
        this.state = singleQuestionQuizState;
        this.page = p;
        this.key = str;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, ResponseBody responseBody) {
        // The parse returns null when the body holds no usable question; that case is treated the
        // same as an error.
        PageQuestion question = this.presenter.parsePageQuestionFromBizResponseBody(responseBody);
        if (question != null) {
            this.callback.accept(null, question);
        } else {
            // Falls back to the API with the same arguments, so the caller's callback is still
            // answered exactly once along this path.
            this.presenter.getQuestionFromApi(this.state, this.page, this.callback);
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, ApiError error) {
        this.presenter.logger.info("getQuestionFromBiz", "key", this.key);
        this.presenter.getQuestionFromApi(this.state, this.page, this.callback);
    }
}
