/*
 * Defines the view that draws team rankings: plain team correct-rate ranks or quiz team ranks,
 * each delivered later through an AsyncDataCallback.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRateRank;

public interface TeamRankContract {

    interface TeamRankView extends RoomView {
        /**
         * currentTeamId marks the viewer's team row, and needAnimation asks for staggered row
         * animations.
         */
        void showTeamRank(AsyncDataCallback<TeamCorrectRateRank> asyncDataCallback, int currentTeamId, boolean needAnimation);

        void showQuizTeamRank(AsyncDataCallback<QuizTeamCorrectRateRank> asyncDataCallback, int currentTeamId, boolean needAnimation);

        void hideRankView();
    }
}
