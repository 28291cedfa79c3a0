/*
 * Sends the identity checks that come before an account change, and fetches how often the phone
 * number has been rebound. Both checks post to one form-encoded verify endpoint. A password check
 * fills only the password field, and a phone check fills the phone and verification fields.
 * Retrofit leaves null fields out of the form body. Each call goes to BaseApi's enqueue with the
 * caller's ApiCallback, so results arrive asynchronously.
 */
package com.bramenia.tutor.module.usercenter.security.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.usercenter.security.model.UserPhoneUpdatedInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

class VerifyBeforeUpdateAccountApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * Built on the first use of service, then reused by every call on this instance.
     */
    private val serviceLazy = lazy {
        RetrofitClient.create(VerifyBeforeUpdateAccountService::class.java)
    }

    fun verifyPassword(encryptPassword: String, apiCallback: ApiCallback<Unit>) {
        enqueue(service.verify(encryptPassword, null, null), apiCallback)
    }

    fun verifyPhone(currentPhone: String, verification: String?, apiCallback: ApiCallback<Unit>) {
        enqueue(service.verify(null, currentPhone, verification), apiCallback)
    }

    fun getUserPhoneUpdatedInfo(apiCallback: ApiCallback<UserPhoneUpdatedInfo>) {
        enqueue(service.getUserPhoneUpdatedInfo(), apiCallback)
    }

    private val service: VerifyBeforeUpdateAccountService
        get() = serviceLazy.value

    internal interface VerifyBeforeUpdateAccountService {

        // 身份校验
        @FormUrlEncoded
        @POST("tutor-student-profile/android/users/current/verifier")
        fun verify(
            @Field("password") encryptPassword: String?,
            @Field("phone") currentPhone: String?,
            @Field("verification") verification: String?
        ): Call<Unit>

        // 获取手机号可换绑次数和最后一次换绑时间
        @GET("tutor-student-profile/android/users/current/account/update-info")
        fun getUserPhoneUpdatedInfo(): Call<UserPhoneUpdatedInfo>

        companion object
    }
}
