/*
 * Supplies the question map for a multi-quiz page once a callback is set. When there is no refresh
 * and no answer result, it dispatches null at once. Otherwise it tries three sources in order: the
 * presenter's cache under cacheKey, then the room's local multi-page questions, and last the quiz
 * API. A map found locally or fetched remotely is put in the cache, so a later request with the
 * same key stops at the first lookup.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.Map;

import retrofit2.Call;

class MultiQuizPresenterClosure4 extends AsyncDataCallback<Map<Integer, PageQuestion>> {
    final MultiQuizPresenter presenter;
    final boolean refresh;
    final QuizAnswerResult answerResult;
    final long cacheKey;
    final int pageId;
    final int[][] pages;

    MultiQuizPresenterClosure4(MultiQuizPresenter presenter, boolean refresh, QuizAnswerResult answerResult,
            long cacheKey, int pageId, int[][] pages) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.answerResult = answerResult;
        this.cacheKey = cacheKey;
        this.pageId = pageId;
        this.pages = pages;
    }

    @Override
    protected void onCallbackSet() {
        // No lookup runs unless a refresh is asked for or an answer result exists.
        if (!refresh && answerResult == null) {
            dispatchResult(null);
            return;
        }

        Map<Integer, PageQuestion> questionMap = presenter.questionMapCache.get(cacheKey);
        if (questionMap != null) {
            dispatchResult(questionMap);
        } else {
            questionMap = presenter.getBaseRoom().getMultiPageQuestions(pageId);
            // A null or empty local map counts as missing. It is not cached, and the network path
            // runs instead.
            if (!CollectionUtils.isEmpty(questionMap)) {
                presenter.questionMapCache.put(cacheKey, questionMap);
                dispatchResult(questionMap);
            } else {
                // Not available locally: fetch the questions by the first id of each page
                int[] questionIds = new int[pages.length];
                // Each page row needs at least one element. For pages {{5,6},{9}} the ids sent are
                // [5, 9].
                for (int i = 0; i < questionIds.length; i++) {
                    questionIds[i] = pages[i][0];
                }
                presenter.quizApi.getQuestions2(presenter.getEpisodeId(), questionIds).enqueue(new RetryCallback<Map<Integer, PageQuestion>>() {
                    @Override
                    public void onSuccess(Call<Map<Integer, PageQuestion>> call, Map<Integer, PageQuestion> result) {
                        // The remote result is cached without the emptiness check applied to the
                        // local map.
                        presenter.questionMapCache.put(cacheKey, result);
                        dispatchResult(result);
                    }

                    @Override
                    public void onError(Call<Map<Integer, PageQuestion>> call, ApiError error) {
                        // Failures dispatch null and cache nothing, so a later call for this key
                        // goes through the lookups again.
                        dispatchResult(null);
                    }
                }.setMaxRetries(3));
            }
        }
    }
}
