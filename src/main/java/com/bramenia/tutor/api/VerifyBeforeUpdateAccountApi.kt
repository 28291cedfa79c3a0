/*
 * Declares a Retrofit endpoint that posts password, phone and verification values as query
 * parameters to the current-user verifier path and returns a Call with no body.
 */
package com.bramenia.tutor.api

import com.vallenix.tutor.api.retrofit.BaseApi
import com.vallenix.tutor.support.network.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

class VerifyBeforeUpdateAccountApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * Built by RetrofitClient.create on first access only, and every later read reuses that
     * instance.
     */
    val service: VerifyBeforeUpdateAccountService by lazy {
        RetrofitClient.create<VerifyBeforeUpdateAccountService>()
    }

    interface VerifyBeforeUpdateAccountService {

        companion object Holder

        @POST("tutor-student-profile/android/users/current/verifier")
        fun verify(@Query("password") encryptPassword: String?, @Query("phone") currentPhone: String?, @Query("verification") verification: String?): Call<Unit>

    }
}
