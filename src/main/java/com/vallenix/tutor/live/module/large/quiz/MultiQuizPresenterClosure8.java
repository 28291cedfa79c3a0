/*
 * Receives correct-count rank results. On success it merges the rank into the latest stored quiz
 * report and shows the report page again from it. On error it logs the rank failure for the
 * current quiz, along with the OkHttp calls.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.module.liverank.datasource.RankCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;

import org.jetbrains.annotations.NotNull;

class MultiQuizPresenterClosure8 implements RankCallback<CorrectCountRank, CorrectCountRankItem> {

    final MultiQuizPresenter presenter;

    MultiQuizPresenterClosure8(MultiQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CorrectCountRank data) {
        // Rank data that arrives before any report is stored is dropped, because there is nothing
        // to merge it into.
        if (presenter.latestQuizReport == null) {
            return;
        }
        presenter.latestQuizReport.updateRankInfo(data);
        presenter.showMultiQuizReportPage(presenter.latestQuizReport, false);
    }

    @Override
    public void onError(@NotNull ApiError error) {
        presenter.indexableLogHelper.logGetRankFailure(presenter.currentQuizId, error);
        OkHttpCallsLogger.logOkHttpCalls(presenter.logger);
    }
}
