/*
 * Shows the viewer's reward count when the room config enables the coin rank, and keeps that count
 * current as reward updates arrive. Room config messages set a visibility flag. While the flag is
 * set, reward updates go to a RewardScoreFetcher, whose callback writes the new count to the view
 * or shows a failure toast. init must run first, since it creates that fetcher.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.UserRewardUpdated;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * 获取当前的奖励金数量的 Presenter
 */
public class SelfRewardPresenter extends RoomP<StimulationContract.View2>
        implements UserDataHandlers.UserDataHandler, StimulationModule, CurrentRewardScoreSource {

    /**
     * Created in init from the episode and team ids; tests may replace it.
     */
    private StimulationContract.Presenter repo;
    private int teamId;

    /**
     * Gates every update: false until a config enables the view.
     */
    private boolean isViewVisible = false;

    public void init() {
        teamId = getRoomInterface().getRoomBundle().getTeamId();
        repo = new RewardScoreFetcher(getRoomInterface().getRoomBundle().getEpisodeId(), teamId);
    }

    @Override
    protected Class<StimulationContract.View2> getViewClass() {
        return StimulationContract.View2.class;
    }

    @Override
    public void onUserData(IUserData data) {
        // Two enter-result message types from different packages both carry a room config and
        // share one path.
        switch (data.getType()) {
            case 252:
                onRoomConfig(((com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult) data).getRoomConfig());
                break;
            case 1061:
                updateRewardScore((UserRewardUpdated) data);
                break;
            case 70001:
                onRoomConfig(((StudentEnterResult) data).getRoomConfig());
                break;
            default:
                break;
        }
    }

    private void onRoomConfig(RoomConfig roomConfig) {
        if (roomConfig == null) {
            return;
        }
        checkSelfRewardVisibility(roomConfig.getRewardRankConfig());
    }


    private void checkSelfRewardVisibility(RewardRankConfig config) {
        // Visibility is recomputed on each config, so a later config can hide the view again.
        isViewVisible = needShowSelfRewardCount(config);
        getV().setVisible(isViewVisible);
        if (isViewVisible) {
            // The count the fetcher already holds is shown first, then a refresh is requested with
            // no update message.
            getV().setGoldCount(repo.getRewardCount());
            updateRewardScore(null);
        }
    }

    private void updateRewardScore(UserRewardUpdated data) {
        if (!isViewVisible) {
            return;
        }
        if (repo.isRewardEnabled()) {
            return;
        }
        // The update message is null when this comes from checkSelfRewardVisibility; on failure
        // the shown count stays as it was.
        repo.onRewardUpdated(data, new RewardScoreFetcher.RewardScoreCallback() {
            @Override
            public void onSuccess(int teamRewardScore) {
                getV().setGoldCount(teamRewardScore);
            }

            @Override
            public void onError() {
                getV().showToast(ResourceUtils.getString3(LiveResources.StringRes.live_reward_score_failure));
            }
        });
    }

    @Override
    public int getCurrentRewardScore() {
        return repo.getRewardCount();
    }

    /**
     * Protected so subclasses can change the rule; a null config means hidden.
     */
    protected boolean needShowSelfRewardCount(RewardRankConfig rewardRankConfig) {
        return rewardRankConfig != null && rewardRankConfig.isCoinRankSupport();
    }

    public void setRepoForTest(StimulationContract.Presenter repo) {
        this.repo = repo;
    }

    public void setViewVisibleForTest(boolean visible) {
        this.isViewVisible = visible;
    }
}
