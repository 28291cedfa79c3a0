/*
 * Retrofit interface for quick login: a GET that loads a SwitchConfig and a POST that trades a
 * token for a User. The POST sends everything as query parameters, with keyfrom empty and
 * autoRegister true by default, and returns the raw Response so callers can read the status.
 */
package com.bramenia.tutor.module.userStart.login

import com.vallenix.tutor.app.model.SwitchConfig
import com.bramenia.tutor.infra.model.user.User
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {

    companion object Holder

    @GET("accounts/android/switch")
    suspend fun quickLoginSwitchConfig(): SwitchConfig

    @POST("accounts/android/cmcclogin")
    suspend fun quickLogin(
        @Query("token") token: String,
        @Query("keyfrom") keyFrom: String = "",
        @Query("autoRegister") autoRegister: Boolean = true
    ): Response<User>
}
