/*
 * Declares the two interfaces of the single-quiz feature. SingleQuizView extends Presenter over
 * SingleQuizPresenter and offers paging, activation, answer submission and retry-tip bundles.
 * SingleQuizPresenter extends MvpView and offers quiz loading, page and submit events, view
 * refresh and lifecycle calls. Its loaders return nothing and deliver results through the callback
 * object passed in.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.ui.TipRetryView;

public interface SingleQuizContract {

    public static interface SingleQuizView extends Presenter<SingleQuizPresenter>{

        void showPage(int page);

        void setSingleQuizModuleActive(boolean active);

        void submitAnswer(long quizId, UserQuizAnswer userQuizAnswer);

        TipRetryView.TipRetryBundle getQuizTipRetryBundle();

        TipRetryView.TipRetryBundle getRankTipRetryBundle();
    }

    public static interface SingleQuizPresenter extends MvpView{

        /**
         * showPageIds lists the pages to show for this quiz; the callback receives the report and
         * the question together as a pair.
         */
        void startSingleQuiz(long quizId, int[] showPageIds, PairCallbackPresenter<QuizReport, PageQuestion> callback);

        void loadQuizReport(long quizId, AsyncDataCallback<QuizReport> callback);

        void loadCorrectCountRank(AsyncDataCallback<CorrectCountRank> callback);

        void loadTeamCorrectRateRank(AsyncDataCallback<TeamCorrectRank> callback, boolean highlight);

        void refreshQuizAnswers(long quizId);

        /**
         * 当用户点击翻页
         *
         * @param position       当前展示的位置
         * @param nextPageIndex  下一页的序号
         */
        void onPageSelected(int position, int nextPageIndex);

        /**
         * 点击提交按钮
         */
        void onSubmitClick();

        void showMessage(String msg);

        void onQuizEnd();

        void showTipRetryView(TipRetryView.TipRetryBundle bundle);

        void clearCurrentQuiz();

        void refreshQuizView();

        void onPause();

        void onStop();

        void onStart();
    }
}
