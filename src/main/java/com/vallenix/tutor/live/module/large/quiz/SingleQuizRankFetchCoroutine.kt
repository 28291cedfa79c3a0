/*
 * Runs as a suspend lambda that fetches a team's rank list and then the member's own entry on the
 * IO dispatcher, and reports to an optional callback. If the list request fails, an ApiError goes
 * to onError, while a failed member request only drops the member entry. When both succeed, the
 * list is trimmed to maxSize and the member entry is appended if it is missing.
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

class SingleQuizRankFetchCoroutine
(
	private val liveId: String,
	private val teamId: Long,
	private val rankType: Int,
	private val callback: RetryCallback<TeamCorrectRank>?,
	private val maxSize: Int
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		try
		{
			val rank = withContext(kotlinx.coroutines.Dispatchers.IO)
			{
				return@withContext try
				{
					val response = LiveRankApi().fetchRank(liveId, teamId).execute()
					if (!response.isSuccessful)
					{
						// A non-successful status and a body that is not a TeamCorrectRank both
						// throw, and the catch below wraps them again with ApiError.ofCause.
						throw ApiError.ofResponse(response.code(), response.errorBody())
					}
					response.body() as? TeamCorrectRank ?: throw ApiError.ofMessage("response body is null")
				}
				catch (e: Exception)
				{
					Log.e("LiveRankFetcher", "live rank api failure, $e")
					throw ApiError.ofCause(e)
				}
			}

			val rankItem = withContext(kotlinx.coroutines.Dispatchers.IO)
			{
				return@withContext try
				{
					var response = LiveRankApi().fetchRankMember(liveId, rankType, teamId).execute()
					Log.i("LiveRankFetcher", "member rank api response: $response")
					if (response.isSuccessful)
					{
						// Reflection wraps the body in a TeamCorrectRankItem, so that class needs
						// a public constructor that takes a LiveRankItem.
						TeamCorrectRankItem::class.java.getConstructor(LiveRankItem::class.java)
								.newInstance(response.body()) as LiveRankItem
					}
					else
					{
						null
					}
				}
				catch (e: Exception)
				{
					Log.e("LiveRankFetcher", "member rank api failure, $e")
					null
				}

			}

			// Without a callback, the fetched results are discarded.
			if (callback == null)
			{
				return
			}

			val oldList = rank.getRankList<LiveRankItem>()
			// Trim the list, then append the member's own entry if it is not ranked in it
			if (oldList is MutableList<LiveRankItem> && rankItem != null)
			{
				oldList.shrink(maxSize)

				val targetIndex = oldList.indexOfFirst { it.member == rankItem.member }
				if (targetIndex < 0)
				{
					oldList.add(rankItem)
				}
			}
			callback.onSuccess(null, rank)
		}
		catch (e: ApiError)
		{
			callback?.onError(null, e)
		}
	}
}
