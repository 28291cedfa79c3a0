/*
 * Wraps a Retrofit service for the two rank endpoints and hands back unexecuted Calls that the
 * caller runs. The service is built on the first call to either fetch method. Its base URL comes
 * from app config, and BaseUrlProvider supplies it when the configured value is blank.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.helper.LiveAppConfigHelper
import com.vallenix.tutor.live.network.api.ApiClient
import com.bramenia.android.common.util.StringUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class LiveRankApi {

    /**
     * The lazy delegate belongs to each LiveRankApi instance, so every new instance reads the
     * config and builds its own Retrofit service on first use.
     */
    private val serviceLazy: RankService by lazy {
        val rankBaseUrl = LiveAppConfigHelper.getRankBaseUrl()
        val baseUrl = if (StringUtils.isBlank(rankBaseUrl)) BaseUrlProvider.baseUrl else rankBaseUrl
        ApiClient.createRetrofitForBaseUrl(baseUrl).create(RankService::class.java)
    }

    /**
     * 获取常规排行数据
     */
    fun fetchRank(rankKey: String, rankVersion: Long): Call<LiveRank> {
        return service.getRank(rankKey, rankVersion)
    }

    /**
     * 获取常规排行中某个成员的排行数据
     */
    fun fetchRankMember(rankKey: String, member: Int, rankVersion: Long?): Call<LiveRankItem> {
        // rankVersion may be null, and Retrofit then leaves the rankVersion query parameter out of
        // the URL.
        return service.getRankMember(rankKey, member, rankVersion)
    }

    private val service: RankService
        get() = serviceLazy

    private interface RankService {
        @GET(value = "/tutor-live-rank/android/ranks/{rankKey}")
        fun getRank(
                @Path(value = "rankKey") rankKey: String,
                @Query(value = "rankVersion") rankVersion: Long
        ): Call<LiveRank>


        @GET(value = "/tutor-live-rank/android/ranks/{rankKey}/members/{member}")
        fun getRankMember(
                @Path(value = "rankKey") rankKey: String,
                @Path(value = "member") member: Int,
                @Query(value = "rankVersion") rankVersion: Long?
        ): Call<LiveRankItem>
    }

}
