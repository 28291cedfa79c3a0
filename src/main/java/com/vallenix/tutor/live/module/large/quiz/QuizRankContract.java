/*
 * Pairs the quiz-rank view with its presenter. The presenter supplies the retry bundle for the
 * view's error tip. The view receives rank data through an AsyncDataCallback rather than as a
 * ready value.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRank;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.ui.TipRetryView;

public interface QuizRankContract {

    interface QuizRankView extends RoomView {

        /**
         * The callback delivers the rank later. currentTeamId marks the viewer's own team, and
         * quizType picks the title.
         */
        void showQuizRank(AsyncDataCallback<QuizRank> asyncDataCallback, int currentTeamId, LectureSectionVO.QuizType quizType, boolean needAnimation);

        void showTeamRank(AsyncDataCallback<QuizTeamCorrectRateRank> asyncDataCallback, int currentTeamId, LectureSectionVO.QuizType quizType, boolean needAnimation);

        void hideRankView();
    }

    interface QuizRankPresenter extends Presenter<QuizRankView> {

        /**
         * Supplies the bundle the view's TipRetryView uses when loading fails.
         */
        TipRetryView.TipRetryBundle getRankTipRetryBundle();
    }

}
