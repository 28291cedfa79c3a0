/*
 * Drives the live rank panel: room messages set tab visibility, and each tab request becomes a
 * view callback that, once set, pulls a rank list from a shared fetch. Reward data comes from one
 * network call whose result is kept in fields until reset. Team-score data comes from
 * fetchTeamScoreRank, which subclasses supply along with handling of the team rank widget state.
 * Each show request wraps an AsyncDataCallback whose onCallbackSet starts the fetch, and a paired
 * QuestionLoadCallback picks which of the two lists to deliver. init must run before any reward
 * request, since it sets the team id and creates the API client.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.LiveRankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.TeamEpisodeRewardRankList;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.TeamRankStateKt;
import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.LiveRankApi;

import retrofit2.Call;

public abstract class LiveRankPresenter extends RoomP<LiveRankContract.View2> implements
        UserDataHandlers.UserDataHandler, LiveRankContract.Presenter {

    /**
     * Set in init; protected so subclasses can reach it.
     */
    protected LiveRankApi liveRankApi;

    /**
     * Cached reward results; fetchRewardRank reuses them only while both are non-null, and reset
     * clears them.
     */
    private TeamEpisodeRewardRankList rewardRankList;
    private LiveRankList totalRewardRankList;
    /**
     * Cached team-score lists, protected so the subclass fetch can use them; reset clears them
     * too.
     */
    protected RankList scoreRankList;
    protected RankList totalScoreRankList;

    /**
     * Last reward rank config taken from a room message; while it is null both tabs are hidden.
     */
    private RewardRankConfig rewardRankConfig;
    /**
     * Copied from the room bundle in init and sent with every reward request.
     */
    private int teamId;

    /**
     * Must run before any reward request, because fetchRewardRank uses the API client and team id
     * set here.
     */
    public void init() {
        teamId = getRoomInterface().getRoomBundle().getTeamId();
        liveRankApi = new LiveRankApi();
    }

    @Override
    public void attach(LiveRankContract.View2 view) {
        // Tab visibility is applied after attaching, so a config that arrived earlier still
        // reaches a view attached later.
        super.attach(view);

        checkLiveRankState();
    }

    @Override
    protected Class<LiveRankContract.View2> getViewClass() {
        return LiveRankContract.View2.class;
    }

    /**
     * Read from the room bundle on each call rather than stored.
     */
    private int getEpisodeId() {
        return getRoomInterface().getRoomBundle().getEpisodeId();
    }

    @Override
    public void rewardRank() {
        // The fetch does not start here but in RewardCallback.onCallbackSet, so the view decides
        // when loading begins.
        getV().showRewardRank(new RewardCallback(this));
        // Only the two per-episode tabs log a view event; the total requests do not.
        getFrogLogger().extra("episodeId", getEpisodeId()).logEvent("coinRankView");
    }

    @Override
    public void totalRewardRank() {
        // Shares fetchRewardRank with rewardRank, so one network result serves both tabs; only the
        // second list of the pair is delivered.
        getV().showTotalRewardRank(new TotalRewardCallback(this));
    }

    @Override
    public void teamScoreRank() {
        getV().showTeamScoreRank(new TeamScoreCallback(this));
        getFrogLogger().extra("episodeId", getEpisodeId()).logEvent("scoreRankView");
    }

    @Override
    public void totalTeamScoreRank() {
        getV().showTotalTeamScoreRank(new TotalTeamScoreCallback(this));
    }

    @Override
    public void reset() {
        // Clearing these makes the next reward fetch go to the network; the team-score fields are
        // cleared as well.
        rewardRankList = null;
        totalRewardRankList = null;
        scoreRankList = null;
        totalScoreRankList = null;
    }

    @Override
    public int getTeamId() {
        return teamId;
    }

    @Override
    public void onUserData(IUserData data) {
        // Only two message types are handled; all others are ignored.
        switch (data.getType()) {
            case 252:
                com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult normalResult =
                        (com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult) data;
                // Each part of the enter result is optional; a missing room config leaves the
                // previous rank config and tab state as they were.
                if (normalResult.getRoomConfig() != null) {
                    rewardRankConfig = normalResult.getRoomConfig().getRewardRankConfig();
                    checkLiveRankState();
                }

                if (normalResult.getRoomInfo() != null) {
                    // The room info is turned into a widget state so both message types reach the
                    // subclass through the same handler.
                    onTeamRankWidgetStateData(TeamRankStateKt.getTeamRankWidgetState(normalResult.getRoomInfo()));
                }

                break;

            case 11001:
                // This message type is itself a WidgetState and is passed on unchanged.
                onTeamRankWidgetStateData((WidgetState) data);
                break;

            default:
                break;
        }

    }

    /**
     * Subclass hook for team rank widget state, whether derived from an enter result or received
     * directly.
     */
    protected abstract void onTeamRankWidgetStateData(WidgetState widgetState);

    /**
     * Bridges the reward tab to fetchRewardRank: onCallbackSet starts the fetch, and the result
     * comes back through dispatchResult.
     */
    private class RewardCallback extends AsyncDataCallback<TeamEpisodeRewardRankList> {
        final LiveRankPresenter presenter;

        RewardCallback(LiveRankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onCallbackSet() {
            presenter.fetchRewardRank(new RewardListCallback(this));
        }

    }

    /**
     * Of the pair delivered by fetchRewardRank, forwards only the per-episode reward list and
     * ignores the total list.
     */
    private class RewardListCallback implements QuestionLoadCallback<TeamEpisodeRewardRankList, LiveRankList> {

        final RewardCallback owner;

        RewardListCallback(RewardCallback owner) {
            this.owner = owner;
        }

        @Override
        public void accept(TeamEpisodeRewardRankList rewardRankList1, LiveRankList totalRankList2) {
            owner.dispatchResult(rewardRankList1);
        }
    }

    /**
     * Same flow as RewardCallback, but for the total reward tab.
     */
    private class TotalRewardCallback extends AsyncDataCallback<LiveRankList> {
        final LiveRankPresenter presenter;

        TotalRewardCallback(LiveRankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onCallbackSet() {
            presenter.fetchRewardRank(new TotalRewardListCallback(this));
        }

    }

    /**
     * Forwards only the second list of the pair, which fetchRewardRank takes from
     * totalRewardRankList.
     */
    private class TotalRewardListCallback implements QuestionLoadCallback<TeamEpisodeRewardRankList, LiveRankList> {

        final TotalRewardCallback owner;

        TotalRewardListCallback(TotalRewardCallback owner) {
            this.owner = owner;
        }

        @Override
        public void accept(TeamEpisodeRewardRankList rewardRankList1, LiveRankList totalRankList2) {
            owner.dispatchResult(totalRankList2);
        }
    }

    /**
     * Routes the team-score tab through the subclass fetchTeamScoreRank.
     */
    private class TeamScoreCallback extends AsyncDataCallback<RankList> {
        final LiveRankPresenter presenter;

        TeamScoreCallback(LiveRankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onCallbackSet() {
            presenter.fetchTeamScoreRank(new TeamScoreListCallback(this));
        }

    }

    /**
     * Takes the first list of the team-score pair.
     */
    private class TeamScoreListCallback implements QuestionLoadCallback<RankList, RankList> {

        final TeamScoreCallback owner;

        TeamScoreListCallback(TeamScoreCallback owner) {
            this.owner = owner;
        }

        @Override
        public void accept(RankList rankList1, RankList totalRankList2) {
            owner.dispatchResult(rankList1);
        }
    }

    /**
     * Routes the total team-score tab through the same fetchTeamScoreRank call.
     */
    private class TotalTeamScoreCallback extends AsyncDataCallback<RankList> {
        final LiveRankPresenter presenter;

        TotalTeamScoreCallback(LiveRankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onCallbackSet() {
            presenter.fetchTeamScoreRank(new TotalTeamScoreListCallback(this));
        }

    }

    /**
     * Takes the second list of the team-score pair.
     */
    private class TotalTeamScoreListCallback implements QuestionLoadCallback<RankList, RankList> {

        final TotalTeamScoreCallback owner;

        TotalTeamScoreListCallback(TotalTeamScoreCallback owner) {
            this.owner = owner;
        }

        @Override
        public void accept(RankList rankList1, RankList totalRankList2) {
            owner.dispatchResult(totalRankList2);
        }
    }

    /**
     * Called on attach and whenever a room config arrives, so the tabs follow the latest config.
     */
    private void checkLiveRankState() {
        if (rewardRankConfig == null) {
            getV().setRankTabVisibility(false, false);
        } else {
            getV().setRankTabVisibility(rewardRankConfig.isCoinRankSupport(),
                rewardRankConfig.isTeamScoreRankSupport());
        }
    }

    /**
     * Shared by the reward and total reward tabs. It either hands back the cached pair at once or
     * loads this team's episode reward list and hands back the pair when it arrives. Example: with
     * both fields set and a callback given, it returns without touching the loading state or the
     * network.
     */
    final void fetchRewardRank(final QuestionLoadCallback<TeamEpisodeRewardRankList, LiveRankList> callback) {
        // Cached lists are only reused when there is a callback to deliver them to
        final boolean cacheRewardRank = rewardRankList != null && totalRewardRankList != null;
        if (cacheRewardRank && callback != null) {
            callback.accept(rewardRankList, totalRewardRankList);
            return;
        }

        // Loading is shown only on the network path; a null callback still sends the request and
        // fills the cache.
        getV().showLoading();

        liveRankApi.getTeamEpisodeRewardRankList2(getEpisodeId(), teamId).enqueue(
                new RetryCallback<TeamEpisodeRewardRankList>() {
                    @Override
                    public void onSuccess(Call<TeamEpisodeRewardRankList> call, TeamEpisodeRewardRankList result) {
                        // Stored before delivery so later calls can be served from the cache.
                        rewardRankList = result;
                        getV().hideLoading();
                        if (callback != null) {
                            callback.accept(rewardRankList, totalRewardRankList);
                        }
                    }

                    @Override
                    public void onError(Call<TeamEpisodeRewardRankList> call, ApiError error) {
                        // On failure nothing is cached and the callback is not invoked; the view
                        // only shows its error state.
                        getV().showError();
                    }
                });
    }

    /**
     * The callback gets the per-episode list first and the total list second, matching how the
     * list callbacks above read the pair.
     */
    protected abstract void fetchTeamScoreRank(final QuestionLoadCallback<RankList, RankList>
                                                       callback);

}
