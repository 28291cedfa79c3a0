/*
 * Fetches one team's honor details for a rank list through a suspending Retrofit call. It turns
 * HTTP error responses and I/O failures into null, so callers need only a null check.
 */
package com.vallenix.tutor.live.module.classhonor

import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

class ClassHonorRepository: ClassHonorContract.ClassHonorRepository {
    private interface ClassHonorService {
        @GET("/tutor-live-reward/android/team-score-rank-honors/rank-lists/{rankId}/teams/{teamId}")
        suspend fun getHonorDetails(@Path("rankId") rankId: Int,
                                    @Path("teamId") teamId: Int,
                                    @Query("teamHonorType") teamHonorType: Int,
                                    @Query("episodeId") episodeId: Int): ClassHonorInfo?
    }

    /**
     * Created on first use, so the Retrofit client is touched only when an honor is fetched.
     */
    private val classHonorService by lazy { ApiClient.getRetrofit().create(ClassHonorService::class.java) }

    override suspend fun fetchClassHonor(rankId: Int, teamId: Int, teamHonorType: Int, episodeId : Int): ClassHonorInfo? =
        try {
            classHonorService.getHonorDetails(rankId, teamId, teamHonorType, episodeId)
        } catch (e: HttpException) {
            null
        } catch (e: IOException) {
            null
        }
}
