/*
 * Form-encoded Retrofit calls that register a push token under a channel and naId, and log it out
 * again.
 */
package com.bramenia.tutor.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 消息推送相关接口
 */
interface TokenRegisterService {
    @FormUrlEncoded
    @POST("vallenix-notify-push/android/push/register")
    suspend fun registerToken(
        @Field("token") token: String,
        @Field("channel") channel: Int,
        @Field("naId") naId: Int
    )

    /**
     * Logout sends only the channel and naId, without the token.
     */
    @FormUrlEncoded
    @POST("vallenix-notify-push/android/push/logout")
    suspend fun unregisterToken(
        @Field("channel") channel: Int,
        @Field("naId") naId: Int
    )

    companion object Instance
}
