/*
 * Defines the presenter and view pair for the live rank panel. The presenter exposes one request
 * per rank list, a cache reset and the team id. The view receives each request as an asynchronous
 * data callback to be filled later, and shows or hides the reward and team-score tabs.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.LiveRankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.TeamEpisodeRewardRankList;

public interface LiveRankContract {

    interface Presenter extends com.vallenix.tutor.live.common.mvp.Presenter<View2> {
        void rewardRank();

        void totalRewardRank();

        void teamScoreRank();

        void totalTeamScoreRank();

        void reset();

        int getTeamId();
    }

    interface View2 extends RoomView {
        void showRewardRank(AsyncDataCallback<TeamEpisodeRewardRankList> callback);

        void showTotalRewardRank(AsyncDataCallback<LiveRankList> callback);

        void showTeamScoreRank(AsyncDataCallback<RankList> callback);

        void showTotalTeamScoreRank(AsyncDataCallback<RankList> callback);

        /**
         * Each flag controls one tab on its own; the presenter passes false for both while no rank
         * config is known.
         */
        void setRankTabVisibility(boolean reward, boolean teamScore);
    }
}
