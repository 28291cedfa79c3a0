/*
 * Wraps the GET and POST sign-in endpoints for an episode and team, mapping each server reply to
 * PhotoSignInInfo and turning failures into null instead of throwing. The one exception is a 409
 * or 412 reply to the POST, which is reported as already signed in.
 */
package com.vallenix.tutor.live.module.photosignin.api

import com.vallenix.tutor.live.module.photosignin.image.PhotoSignInInfo
import com.vallenix.tutor.live.module.signin.data.UserSignInInfo
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class PhotoSignInApi {
    /**
     * Built on first use, so ApiClient must supply its Retrofit instance before either method
     * first runs.
     */
    private val service by lazy { ApiClient.getRetrofit().create(SignInService::class.java) }

    suspend fun signIn2(episodeId: Int, teamId: Int): PhotoSignInInfo? {
        return kotlin.runCatching {
            service.signIn(episodeId, teamId)
                    .run { PhotoSignInInfo(signIn = isSignIn, coin = coin) }
        }.getOrElse {
            if (it is HttpException) {
                // Either status counts as signed in with coin 0, and code keeps the status,
                // whereas the success path leaves code at -1.
                if (it.code() == 409 || it.code() == 412)
                    PhotoSignInInfo(signIn = true, code = it.code())
                else null
            } else {
                null
            }
        }
    }

    suspend fun getSignInStatus(episodeId: Int, teamId: Int): PhotoSignInInfo? {
        // Any failure, HTTP or otherwise, yields null here, with no status-code handling.
        return kotlin.runCatching {
            service.getSignIn(episodeId, teamId).run {
                PhotoSignInInfo(signIn = isSignIn, coin = coin)
            }
        }.getOrNull()
    }

    private interface SignInService {
        @GET("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/sign-in")
        suspend fun getSignIn(@Path("episodeId") episodeId: Int,
                              @Path("teamId") teamId: Int): UserSignInInfo

        @POST("/tutor-live-sign-in/android/episodes/{episodeId}/teams/{teamId}/sign-in")
        suspend fun signIn(@Path("episodeId") episodeId: Int,
                           @Path("teamId") teamId: Int): UserSignInInfo
    }
}
