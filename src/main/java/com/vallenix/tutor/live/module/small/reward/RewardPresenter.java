/*
 * Turns live-room user-data messages into reward and ranking updates on the attached view.
 * onUserData switches on the message type code: some messages carry data that goes straight to the
 * view, one triggers a score request through RewardApi, and one sets the current ranking id and
 * fetches that ranking. currentCardId is shared by the message handler, the ranking request and
 * the retry listener, so a ranking response is shown only if its id is still current. init() must
 * run before any score request, because episodeId and teamId stay 0 until it copies them from the
 * room info.
 */
package com.vallenix.tutor.live.module.small.reward;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.vallenix.tutor.live.data.reward.RewardScore;
import com.vallenix.tutor.live.engine.common.userdata.UserRewardUpdated;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.GiveReward;
import com.vallenix.tutor.live.engine.small.userdata.RewardState;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract.ChatPresenterContract;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.RewardApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;

import retrofit2.Call;

public class RewardPresenter extends BaseP<RewardContract.View> implements ChatPresenterContract, RewardContract.Presenter {
    /**
     * Debug and error logs from this presenter all go under the "RewardModule" tag.
     */
    private FrogLogger debugLog = FrogLoggerFactory.getLogger("RewardModule");
    private int episodeId;
    private int teamId;
    private RewardApi rewardApi = new RewardApi();
    /**
     * Id of the ranking named by the latest type 1065 message, where 0 or less means no ranking.
     * Stale ranking responses are compared against it and dropped.
     */
    private long currentCardId = 0L;

    /**
     * Copies the ids that getGoldCount sends, so it must be called before a type 1005 message
     * arrives.
     */
    public void init() {
        episodeId = getRoomInterface().getRoomInfo().episodeId;
        teamId = getRoomInterface().getRoomInfo().teamId;
    }

    @Override
    public void attach(@NonNull RewardContract.View view) {
        super.attach(view);
        // Runs after super.attach so getV() returns the view being attached. The retry tip is set
        // once per attach.
        getV().setRankTipRetry(getRankTipRetryBundle());
    }

    @Override
    protected Class<RewardContract.View> getViewClass() {
        return RewardContract.View.class;
    }

    @Override
    public void onUserData(IUserData data) {
        // A null message is ignored. This also ends the re-dispatch below when a RoomInfo has no
        // reward state.
        if (data == null) {
            return;
        }

        switch (data.getType()) {
            case 1002:
                // The RoomInfo is not shown directly: its embedded reward state goes back through
                // this same switch.
                onUserData(((RoomInfo) data).getRewardState());
                break;
            case 1062:
                display((GiveReward) data);
                break;
            case 1005:
                // A type 1005 message carries no score itself; it only triggers a fresh request.
                getGoldCount();
                break;
            case 1065:
                RewardState rewardState = (RewardState) data;
                // Set before the fetch so the guard in getRankResult passes. For example, rankId
                // 42 makes currentCardId 42 and requests ranking 42, while rankId 0 shows the
                // empty rank instead.
                currentCardId = rewardState.getRankId();
                if (rewardState.getRankId() > 0) {
                    getRankResult(rewardState.getRankId());
                } else {
                    getV().showEmptyRank();
                }
                break;
            case 1061:
                UserRewardUpdated userRewardUpdated = (UserRewardUpdated) data;
                debugLog.log("userRewardUpdated", GsonHelper.toJson(userRewardUpdated));
                // Type 1061 already carries the total, so the view is updated without a network
                // call.
                getV().showGoldCount(userRewardUpdated.getTotalScore());
                break;
            default:
                break;
        }
    }

    private void display(GiveReward data) {
        // Both the message and its target user must be present before the view is asked to show
        // the reward.
        if (data == null || data.getTargetUser() == null) {
            return;
        }
        UserEntry userEntry = data.getTargetUser();
        getV().showReward(userEntry, data.getScore());
    }

    private void getGoldCount() {
        Call call = rewardApi.getRewardScore(episodeId, teamId);
        ApiCallback<RewardScore> callback = new ApiCallback<RewardScore>() {
            @Override
            public void onSuccess(Call call, @NonNull RewardScore result) {
                debugLog.log("getGoldCount", "success", result.getScore());
                getV().showGoldCount(result.getScore());
            }

            @Override
            public void onFailure(@NonNull ApiError error) {
                debugLog.error("getGoldCount", GsonHelper.toJson(error));
                getV().showGoldError(ResourceUtils.getString(LiveResourceIds.string.live_reward_score_failure));
            }
        };
        // The retry count lives on the callback, so it is assigned before enqueue hands the
        // callback off.
        callback.retryCount = 3;
        call.enqueue(callback);
    }


    /**
     * Fetches a ranking only while rankId is still the current one, and checks again on success.
     * Loading is hidden on both outcomes.
     */
    private void getRankResult(final long rankId) {
        if (currentCardId != rankId) {
            return;
        }
        getV().showRankLoading();
        Call<RewardRankingResult> call = rewardApi.api.getRanking(rankId);

        call.enqueue(new ApiCallback<RewardRankingResult>() {
            @Override
            public void onSuccess(Call call, @NonNull RewardRankingResult result) {
                getV().hideRankLoading();
                // If a message with id 43 arrives while ranking 42 is in flight, the response for
                // 42 still hides loading but is not displayed.
                if (currentCardId == rankId) {
                    getV().showRankResult(result);
                    debugLog.log("getRankResult", "success", "rankId", rankId, "showRankView");
                }
            }

            @Override
            public void onFailure(@NonNull ApiError error) {
                getV().hideRankLoading();
                // On failure the view receives a null result.
                getV().showRankResult((RewardRankingResult) null);
                debugLog.error("getRankResult", "rankId", rankId, GsonHelper.toJson(error));
            }
        });
    }

    /**
     * The retry listener reads currentCardId when it is tapped, not when the bundle is built, so a
     * retry always targets the latest ranking.
     */
    private TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        return TipRetryView.TipRetryBundle.builder()
                .setTip(ResourceUtils.getString(LiveResourceIds.string.live_rank_retry_tip))
                .setRetryListener(new TipRetryView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // 重新获取排行榜
                        getRankResult(currentCardId);
                    }
                });
    }

}
