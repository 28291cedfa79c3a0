/*
 * Fetches a quiz team ranking and the caller's own ranking entry on the IO dispatcher, one after
 * the other, then merges them and reports once. The ranking call is required: any failure in it
 * becomes an ApiError that reaches onError. The member call is optional and yields null on
 * failure. With a null callback both calls still run, but nothing is reported.
 */
package com.vallenix.tutor.live.module.large.quiz

import android.util.Log
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.data.quiz.TeamCorrectRankItem
import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankApi
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class MultiQuizLivePresenterRankFetch(
    private val key: String,
    private val quizId: Long,
    private val size: Int,
    private val callback: RetryCallback<TeamCorrectRank>?,
    private val limit: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val rank = fetchRank()
            val member = fetchMember()
            callback?.let {
                // If the list is not a MutableList, the safe cast gives null and the merge is
                // skipped. The ranking is still reported unchanged.
                val rankItems = rank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem>
                if (rankItems != null && member != null) {
                    // Trim the list and append the member's own entry if it is not listed yet
                    rankItems.shrink(limit)
                    // Entries are matched on their member field after the list is trimmed. A
                    // member cut by shrink is therefore appended at the end instead of being lost.
                    val isMineExist = rankItems.any { item -> item.member == member.member }
                    if (!isMineExist) {
                        rankItems.add(member)
                    }
                }
                callback.onSuccess(null, rank)
            }
        } catch (e: ApiError) {
            // Only ApiError is caught here, and fetchRank converts every exception it sees into
            // one.
            callback?.onError(null, e)
        }

    }

    private suspend fun fetchRank() = withContext(kotlinx.coroutines.Dispatchers.IO) {
        try {
            val response = LiveRankApi().fetchRank(key, quizId).execute()
            if (response.isSuccessful) {
                // A null body, or one that is not a TeamCorrectRank, is also treated as a failure.
                response.body() as? TeamCorrectRank ?: throw ApiError.ofMessage("response body is null")
            } else {
                throw ApiError.ofResponse(response.code(), response.errorBody())
            }
        } catch (e: Exception) {
            // This also catches the ApiError thrown just above, so it is wrapped again through
            // ofCause.
            Log.e("LiveRankFetcher", "live rank api failure, $e")
            throw ApiError.ofCause(e)
        }

    }

    private suspend fun fetchMember() = withContext(kotlinx.coroutines.Dispatchers.IO) {
        try {
            val response = LiveRankApi().fetchRankMember(key, size, quizId).execute()
            Log.i("LiveRankFetcher", "member rank api response: $response")
            if (response.isSuccessful) {
                // Reflection wraps the body in a TeamCorrectRankItem through its LiveRankItem
                // constructor. If the lookup or the call fails, the outer catch returns null.
                TeamCorrectRankItem::class.java.getConstructor(LiveRankItem::class.java)
                        .newInstance(response.body()) as LiveRankItem
            } else {
                // A non-success HTTP code drops only the member entry, and the ranking is still
                // delivered.
                null
            }
        } catch (e: Exception) {
            Log.e("LiveRankFetcher", "member rank api failure, $e")
            null
        }
    }
}
