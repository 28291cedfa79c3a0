/*
 * Loads and shows the team score ranking for the current episode in response to room user data.
 * init reads the episode id, team id and offline flag from the room bundle and picks the rank API,
 * so it has to run before any user data arrives. onUserData opens or closes the rank from room
 * info or a team score state, and reloads it on a rank update. Each load goes through a DataLoader
 * handed to the view and trims the result to the top ten plus the own team. The retry bundle
 * reloads the last rank id that was requested.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.RankListItem;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreRankUpdated;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.TeamRankApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.List;

import retrofit2.Call;

public class TeamRankPresenter extends BaseP<TeamRankContract.View>
        implements com.vallenix.tutor.live.module.cornerstone.CornerstoneContract.ChatPresenterContract, TeamRankContract.Presenter {
    int episodeId;
    private long retryRankId;
    private int teamId;
    private boolean isOffline;
    TeamRankApi teamRankApi;

    public void init() {
        this.init(false);
    }

    /**
     * isEnglishPage only chooses the API class; the episode, team and offline values come from the
     * room bundle either way.
     */
    public void init(boolean isEnglishPage) {
        this.episodeId = this.getRoomInterface().getRoomBundle().episodeId;
        this.teamId = this.getRoomInterface().getRoomBundle().teamId;
        this.isOffline = this.getRoomInterface().getRoomBundle().isOffline;
        if (isEnglishPage) {
            this.teamRankApi = new com.vallenix.tutor.live.network.api.english.EnglishTeamRankApi();
        } else {
            this.teamRankApi = new TeamRankApi();
        }
    }

    @Override
    protected Class<TeamRankContract.View> getViewClass() {
        return TeamRankContract.View.class;
    }

    @Override
    public void onUserData(IUserData data) {
        // Null data and every type other than 280, 322 and 128 are ignored.
        if ((data != null) && ((data.getType() == 280) || (data.getType() == 322) || (data.getType() == 128))) {
            switch (data.getType()) {
                case 128:
                    // Type 128 is cast to RoomInfo, and its team score state is passed back into
                    // this method, so it is dispatched again by its own type; a null state is
                    // dropped by the null check.
                    this.onUserData(((RoomInfo) data).getTeamScoreState());
                    break;
                case 280:
                    this.onTeamScoreState((TeamScoreState) data);
                    break;
                case 322:
                    this.showTeamRank(((TeamScoreRankUpdated) data).getRankId());
                    break;
            }
        }
    }

    private void onTeamScoreState(TeamScoreState teamScoreState) {
        if (teamScoreState == null) {
            return;
        }
        // OPEN loads the rank for the state's rank id and CLOSE hides it; any other state does
        // nothing.
        switch (teamScoreState.getState()) {
            case OPEN:
                this.showTeamRank(teamScoreState.getRankId());
                break;
            case CLOSE:
                this.getV().hideRank();
                break;
        }
    }

    private void showTeamRank(final long rankId) {
        // Saved so that the retry listener from getRankTipRetryBundle can reload the same rank
        // after a failure.
        this.retryRankId = rankId;
        this.getV()
                .showRank(new com.vallenix.tutor.live.common.mvp.loader.DataLoader<RankList>() {
                    @Override
                    protected final void load() {
                        // Runs each time the loader asks for data; loading is shown before the
                        // request and hidden in both callbacks.
                        TeamRankPresenter.this.getV().showLoading();
                        Call rankCall = TeamRankPresenter.this.teamRankApi.getTeamRankList(rankId, TeamRankPresenter.this.episodeId);
                        ApiCallback rankCallback = new ApiCallback() {

                            @Override
                            public final void onSuccess(Call call, @NonNull Object result) {
                                RankList value = (RankList) result;
                                TeamRankPresenter.this.getV().hideLoading();
                                // On success the loader receives at most the top ten teams plus
                                // the own team; on failure it receives null.
                                onResult(TeamRankPresenter.this.filterTopNAndSelf(value, 10));
                            }

                            @Override
                            public final void onError(@NonNull ApiError error) {
                                TeamRankPresenter.this.getV().hideLoading();
                                onResult(null);
                            }
                        };
                        rankCallback.retryCount = 3;
                        rankCall.enqueue(rankCallback);
                    }
                }, this.teamId);
    }

    /**
     * Trims the list in place and returns the same RankList. Items are removed from the tail until
     * only topN remain; if one of the removed items carries this team's id, it is appended again
     * at the end, so the result can hold topN + 1 entries. Example with topN 10: 15 items with the
     * own team at index 12 lose indices 14 down to 10, then the own team is re-added, which gives
     * 11 items with it last. A list of topN items or fewer, or null items, is returned untouched.
     */
    final RankList filterTopNAndSelf(RankList rankList, int topN) {
        if (rankList.getItems() == null) {
            return rankList;
        }
        List<RankListItem> list = rankList.getItems();
        if (list.size() <= topN) {
            return rankList;
        }
        RankListItem self = null;
        while (list.size() > topN) {
            RankListItem lastItem = list.get(list.size() - 1);
            if (lastItem.getTeamId() == this.teamId) {
                // If several removed items carry this team id, the one checked last, nearest the
                // top, is kept.
                self = lastItem;
            }
            list.remove(list.size() - 1);
        }
        if (self != null) {
            list.add(self);
        }
        return rankList;
    }

    @Override
    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        // Offline is passed as mode 1 and online as mode 0; the flag also selects the offline tip
        // text and the only non-empty description.
        final int offlineFlag;
        if(this.isOffline) {
            offlineFlag = 1;
        } else {
            offlineFlag = 0;
        }
        return TipRetryView.TipRetryBundle.create()
                .setMode(offlineFlag)
                .setTip(offlineFlag != 0 ? ResourceUtils.getString(LiveResourceIds.string.live_rank_retry_tip_offline) : ResourceUtils.getString(LiveResourceIds.string.live_rank_retry_tip))
                .setDescription(offlineFlag != 0 ? ResourceUtils.getString(LiveResourceIds.string.live_rank_retry_tip_desc_offline) : "")
                .setRetryListener(new TipRetryView.OnRetryListener() {
                    @Override
                    public final void onRetry() {
                        // Reloads using the rank id from the latest showTeamRank call.
                        TeamRankPresenter.this.showTeamRank(TeamRankPresenter.this.retryRankId);
                    }
                });
    }
}
