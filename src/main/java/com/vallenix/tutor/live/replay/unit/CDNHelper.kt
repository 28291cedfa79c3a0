/*
 * Fetches replay chunk data over HTTPS from one CDN host, using a Retrofit service built on first
 * use. The host is picked at random from hostUrls once per instance, and every later fetch reuses
 * it. The request path is assembled from the chunk info's episode, version, timestamp, type and
 * index.
 */
package com.vallenix.tutor.live.replay.unit

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.network.api.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

class CDNHelper constructor(private val hostUrls: List<String>?) {
    /**
     * A null or empty list gives an empty base URL. Otherwise, one random entry is chosen and
     * fixed for the life of this instance.
     */
    private val service by lazy {
        val hostUrl = when {
            hostUrls.isNullOrEmpty() -> ""
            else -> hostUrls.random().https
        }
        ApiClient.createRetrofitForBaseUrl(hostUrl)
                .create(ReplayCDNService::class.java)
    }

    // Prefixes the host with "https://" unless it already has it
    private val String.https: String
        get() = if (!startsWith("https://")) "https://$this" else this

    private interface ReplayCDNService {
        @GET("{episodeId}/{version}/{livecastTimestamp}/{type}/{index}")
        @Headers("Ignore-Common-Params:true")
        fun fetchChunkDataFromCDN(@Path("episodeId") episodeId: Int,
                                  @Path("type") type: String,
                                  @Path("index") index: Int,
                                  @Path("version") version: Int,
                                  @Path("livecastTimestamp") timeStamp: Long): Call<ResponseBody>
    }

    /**
     * Returns a Call that has not been executed. dataVersion2 fills the version segment and
     * livecastTimestamp2 fills the timestamp segment.
     */
    fun fetchChunk(info: EpisodeReplayInfo.ChunkFetchInfo): Call<ResponseBody> {
        return service.fetchChunkDataFromCDN(info.episodeId, info.type.urlKey,
                info.index, info.dataVersion2, info.livecastTimestamp2)
    }
}
