/*
 * Fetches a team rank list and then the caller's own rank entry on the IO dispatcher, appends the
 * own entry to the list when it is missing, and reports through the optional retry callback. The
 * class is itself a suspend function of a CoroutineScope, so it serves as a coroutine body, and
 * only the list request can lead to onError.
 */
package com.vallenix.tutor.live.module.large.teamrank

import android.util.Log
import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取团队排行榜及自己的排名，并合并后回调
 */
class RankFetchCoroutine(private val key: String,
                         private val rankId: Long,
                         private val memberType: Int,
                         private val callback: RetryCallback<TeamRank>?,
                         private val limit: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // first let's fetch the rank list
            val rank = withContext(Dispatchers.IO) {
                // Any failure here, including the ApiErrors thrown just below, is caught and
                // rethrown as ApiError.ofCause, which ends invoke in the outer catch.
                try {
                    val response = LiveRankApi().fetchRank(key, rankId).execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body is TeamRank) {
                            body
                        } else {
                            throw ApiError.ofMessage("response body is null")
                        }
                    } else throw ApiError.ofResponse(response.code(), response.errorBody())
                } catch (e: Exception) {
                    Log.e("LiveRankFetcher", "live rank api failure, $e")
                    throw ApiError.ofCause(e)
                }
            }

            // and then the own rank
            val item = withContext(Dispatchers.IO) {
                // The own rank is optional: a failed response or any exception yields null, and
                // the merge is then skipped.
                try {
                    val response = LiveRankApi().fetchRankMember(key, memberType, rankId).execute()
                    Log.i("LiveRankFetcher", "member rank api response: $response")
                    if (response.isSuccessful) {
                        val member: LiveRankItem? = response.body()
                        TeamRankItem::class.java.getConstructor(LiveRankItem::class.java).newInstance(member)
                    } else null
                } catch (e: Exception) {
                    Log.e("LiveRankFetcher", "member rank api failure, $e")
                    null
                }
            }

            callback?.run {
                // then the merge is done here
                (rank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem>)?.let { rankList ->
                    item?.let {
                        // shrink runs with limit before the append, so if, say, ten entries remain
                        // and none shares the own member, an eleventh row is added.
                        rankList.shrink(limit)
                        if (rankList.firstOrNull { it.member == item.member } == null) {
                            rankList.add(item)
                        }
                    }
                }
                // This is reached even when the merge was skipped, and the rank is then reported
                // unmerged.
                onSuccess(null, rank)
            }
        } catch (e: ApiError) {
            callback?.onError(null, e)
        }
    }
}
