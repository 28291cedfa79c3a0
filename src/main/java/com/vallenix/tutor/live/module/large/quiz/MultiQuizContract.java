/*
 * Declares the view and presenter contract for the multi-question quiz screen. Through View2 the
 * presenter shows quiz pages, a countdown, progress, the report and the team ranking, and hides
 * each again, handing the view AsyncDataCallback objects typed for the question map, the
 * QuizReport or the TeamCorrectRank. ActionCallback objects reach the view through setCallback and
 * showEmptyAnswerConfirm. The presenter side adds page switching, report fetching, answer
 * submission, an active flag for the module and the two TipRetryBundle getters.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.ui.TipRetryView;

import java.util.Map;

public interface MultiQuizContract {

    interface View2 extends RoomView {
        void setCallback(ActionCallback callback);

        void showError(String message);

        void showEmptyAnswerConfirm(ActionCallback callback);

        /**
         * The question map handed over through questionsCallback is keyed by Integer, the same key
         * type that submitMultiQuizAnswers takes.
         */
        void showMultiQuizPage(AsyncDataCallback<Map<Integer, PageQuestion>> questionsCallback, int quizId, long time,
                int[][] questionLayout, int page, boolean submitted, QuizAnswerResult answerResult, boolean readOnly);

        void showCountdown(long time);

        void updateProgress(int current, int total);

        void showMultiQuizReport(AsyncDataCallback<QuizReport> reportCallback, LectureSectionVO.QuizType quizType,
                boolean submitted, boolean readOnly);

        void hideQuizPage();

        void hideMultiQuizOptions();

        void showNoQuiz();

        void showTeamQuizRank(AsyncDataCallback<TeamCorrectRank> rankCallback, int quizId, LectureSectionVO.QuizType quizType,
                boolean readOnly);

        void hideTeamQuizRank();

        void showLoading2();

        void hideLoading2();
    }

    /**
     * The generic parameter binds this presenter to View2.
     */
    interface Presenter extends com.vallenix.tutor.live.common.mvp.Presenter<View2> {
        TipRetryView.TipRetryBundle getRankTipRetryBundle();

        TipRetryView.TipRetryBundle getQuizTipRetryBundle();

        void showPage(int page);

        void fetchMultiQuizReport();

        /**
         * answers is keyed by Integer, matching the PageQuestion map given to showMultiQuizPage.
         */
        void submitMultiQuizAnswers(Map<Integer, UserAnswer> answers);

        void setMultiQuizModuleActive(boolean active);
    }
}
