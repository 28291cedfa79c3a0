/*
 * Drives the reward view during replay from the user data the room replays. Reward events pop up a
 * reward, and reward states show or hide a ranking looked up by id in a list of rankings. The list
 * is loaded by prefetch: first from the replay cache for the episode and data version, and
 * otherwise from the network. Entering replay prefetches silently. A positive currentRankId marks
 * a ranking as wanted, which switches on the loading tip, the retry tip on errors and showing the
 * ranking after the load. The retry tip calls back into the same lookup with the last requested
 * id.
 */
package com.vallenix.tutor.live.module.small.reward;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.vallenix.tutor.live.engine.small.userdata.GiveReward;
import com.vallenix.tutor.live.engine.small.userdata.RewardState;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.RewardApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.List;

import retrofit2.Call;

public class RewardReplayPresenter extends RoomP<RewardContract.RewardContractView>
        implements UserDataHandlers.UserDataHandler, RewardModuleContract {
    private IDebugLog debugLog = FrogLog.createLog("RewardReplayModule");

    private RewardApi rewardApi = new RewardApi();
    /**
     * Null until a prefetch fills it; both cache and network results replace it wholesale.
     */
    private List<RewardRankingResult> rewardDataList;
    /**
     * Used only to build the cache path; 0 until replay entry sets it from the replay index.
     */
    private int dataVersion;
    /**
     * Last requested rank id; 0 means no ranking has been asked for, which keeps prefetch away
     * from the loading and rank views.
     */
    private long currentRankId = 0L;

    @Override
    public void attach(RewardContract.RewardContractView view) {
        super.attach(view);
        // Installs the retry tip on each attach, so its texts reflect the offline mode at that
        // moment.
        getV().setTipRetryBundle(getRankTipRetryBundle());
    }

    @Override
    protected Class<RewardContract.RewardContractView> getViewClass() {
        return RewardContract.RewardContractView.class;
    }

    private void display(GiveReward reward) {
        // Skips rewards without a target user, because the popup needs the user's avatar, name and
        // id.
        if (reward == null || reward.getTargetUser() == null) {
            return;
        }
        UserEntry targetUser = reward.getTargetUser();
        getV().showReward(targetUser, reward.getScore());
    }

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        switch (userData.getType()) {
            case 1065:
                RewardState rewardState = (RewardState) userData;
                // A positive rank id selects a ranking; zero or a negative id hides the rank area.
                if (rewardState.getRankId() > 0) {
                    getRankResultAndShowRank(rewardState.getRankId());
                } else {
                    getV().hideRank();
                }
                break;
            case 1062:
                display((GiveReward) userData);
                break;
            case 1002:
                // Room info carries its own reward state, which is handled by re-entering this
                // switch; a null state stops at the null check above.
                onUserData(((RoomInfo) userData).getRewardState());
                break;
        }
    }

    /**
     * 展示指定 id 的排名，排名数据未加载时先拉取
     */
    private void getRankResultAndShowRank(long rankId) {
        // Stored before the lookup so that a prefetch started here, its callback and the retry tip
        // can all reuse it.
        this.currentRankId = rankId;
        if(rewardDataList == null || rewardDataList.isEmpty()){
            prefetch();
            return;
        }
        // Shows every entry whose id matches; if none matches, nothing changes on screen.
        for(RewardRankingResult result : rewardDataList){
            if(result.id == rankId){
                debugLog.warn("showRewardRank", rankId);
                getV().showRank(result);
            }
        }
    }

    private TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        boolean isOffline = getRoomInterface().getRoomBundle().isOfflineMode();
        // Offline mode gets type 1 with an offline title and description; online mode gets type 0,
        // the standard title and an empty description.
        return TipRetryView.TipRetryBundle.create()
                .setType(isOffline ? 1 : 0)
                .setTitle(isOffline ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_offline)
                        : ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip))
                .setDescription(isOffline ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline) : "")
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        // Reads currentRankId when tapped, so a retry follows the latest requested
                        // ranking.
                        getRankResultAndShowRank(currentRankId);
                    }
                });
    }

    private void prefetch(int version) {
        // Set before loading so the cache path below uses this version.
        this.dataVersion = version;
        prefetch();
    }

    private void prefetch() {
        int episodeId = getRoomInterface().getRoomBundle().getEpisodeId();

        //如果线下有缓存直接读取,不进行网络请求
        ReplayCache.getDefault();
        // The cache path depends on the episode id and the data version; a null or empty result
        // falls through to the network.
        byte[] rewardBytes = ReplayCache.getDefault().readCacheBytes(ReplayCache.getDefault().getRewardRanksPath(episodeId, dataVersion));
        // Cached data wins even if it parses to an empty list; then no ranking is shown and the
        // network is not asked.
        if(rewardBytes != null && rewardBytes.length != 0){
            debugLog.warn("prefetchRewardRank", "find offline reward ranks");
            rewardDataList = GsonHelper.fromJson(new String(rewardBytes), new TypeToken<List<RewardRankingResult>>() {
            }.getType());
            if(isPrefetchForRank() && rewardDataList != null && !rewardDataList.isEmpty()){
                getRankResultAndShowRank(currentRankId);
            }
            return;
        }

        //加载dialog
        if(isPrefetchForRank()){
            // Only a pending ranking request shows the loading tip; the prefetch on replay entry
            // stays silent.
            getV().showLoading();
        }

        debugLog.warn("prefetchRewardRank", "get result from api");
        // The API request takes only the episode id, not the data version.
        rewardApi.getRankingList2(episodeId).enqueue(new RetryCallback<List<RewardRankingResult>>() {
            @Override
            public void onSuccess(Call<List<RewardRankingResult>> call, List<RewardRankingResult> response) {
                // The response replaces the list even when null or empty; the next lookup then
                // starts another prefetch.
                rewardDataList = response;
                if(isPrefetchForRank()){
                    getV().hideLoading();
                    if(rewardDataList != null && !rewardDataList.isEmpty()){
                        getRankResultAndShowRank(currentRankId);
                    }
                }
                debugLog.warn("prefetchRewardRank", "get result successfully");
            }

            @Override
            public void onError(Call<List<RewardRankingResult>> call, ApiError error) {
                if(isPrefetchForRank()){
                    getV().hideLoading();
                    // A null result makes the panel show the retry tip.
                    getV().showRank(null);
                }
                debugLog.info("prefetchRewardRank", GsonHelper.toJson(error));
            }
        });
    }

    private boolean isPrefetchForRank() {
        return currentRankId > 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message code 8 sets replayEnter; the replay index then becomes the data version for the
        // cache lookup.
        boolean replayEnter = msg.what == 8;
        if (replayEnter) {
            prefetch(getRoomInterface().getRoomEvents().getReplayState().getReplayIndex());
        }
    }
}
