/*
 * Keeps a reward score for one episode and team, updating it from pushed reward events when they
 * agree with the held total and otherwise fetching it again from the server. Results reach the
 * caller through RewardScoreCallback, and loading stays true from the start of onRewardUpdated
 * until a result or error arrives.
 */
package com.vallenix.tutor.live.module.large.stimulation

import com.vallenix.tutor.live.data.reward.RewardScore
import com.vallenix.tutor.live.engine.common.userdata.UserRewardUpdated
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.network.api.RewardApi

import retrofit2.Call

class RewardScoreFetcher(private val episodeId: Int,
                         private val teamId: Int) : StimulationContract.Presenter {


    private val rewardApi = RewardApi()
    private var score = 0
    private var loading = false

    override fun isRewardEnabled() = loading

    override fun getRewardCount() = score

    override fun onRewardUpdated(data: UserRewardUpdated?, callback: RewardScoreCallback) {
        loading = true
        // Example: with a held score of 10, a delta of 5 and a total of 15, the score becomes 15
        // with no request; a total of 20 or a null event falls through to the fetch.
        if (data != null
                && score + data.deltaScore == data.totalScore) {
            // if update delta can match current state, just update score.
            loading = false
            score = data.totalScore
            callback.onSuccess(score)
            return
        }
        rewardApi.getScore2(episodeId, teamId).enqueue(object : RetryCallback<RewardScore>() {
            override fun onSuccess(call: Call<RewardScore>?, result: RewardScore) {
                loading = false
                score = result.score
                callback.onSuccess(score)
            }

            override fun onError(call: Call<RewardScore>?, error: ApiError) {
                // On failure the score keeps its previous value.
                loading = false
                callback.onError()
            }

        }.setMaxRetries(3))
    }

    interface RewardScoreCallback {
        fun onSuccess(count: Int)
        fun onError()
    }

    companion object

}
