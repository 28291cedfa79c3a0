/*
 * Adapts a Call that yields a nullable EpisodeReplayInfo into one that yields ReplayInfo by
 * wrapping the body. The raw HTTP response is kept unchanged.
 */
package com.vallenix.tutor.live.network

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.data.episode.ReplayInfo
import okio.Timeout
import retrofit2.Call
import retrofit2.Response

/**
 * 把返回 EpisodeReplayInfo 的 Call 包装成返回 ReplayInfo 的 Call。
 */

internal class EpisodeReplayCall(private val originalCall: Call<EpisodeReplayInfo?>) : DelegatingCall<EpisodeReplayInfo?, ReplayInfo>() {

    override fun delegate(): Call<EpisodeReplayInfo?> {
        return originalCall
    }

    override fun timeout(): Timeout = originalCall.timeout()

    override fun convertResponse(originalResponse: Response<EpisodeReplayInfo?>): Response<ReplayInfo> {
        // This is built even for error responses, where body() is null. In that case only the
        // error branch is returned, and this value is dropped.
        val body = ReplayInfo(replay = originalResponse.body())
        val response = if (originalResponse.isSuccessful)
            Response.success(body, originalResponse.raw())
        else
            Response.error<ReplayInfo>(originalResponse.errorBody(), originalResponse.raw())
        return response
    }
}
