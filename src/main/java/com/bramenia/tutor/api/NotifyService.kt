/*
 * Retrofit calls that read and write the voice-call and SMS notification settings, each sending
 * its flag as a query parameter.
 */
package com.bramenia.tutor.api

import com.bramenia.tutor.module.usercenter.classnotify.SmsConfig
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 短信和语音通知设置相关接口
 */
interface NotifyService {
    @POST("tutor-student-notify/android/voice-call/setting")
    suspend fun postVoiceSetting(@Query("open") open: Boolean)

    @GET("tutor-student-notify/android/voice-call/setting")
    suspend fun getVoiceSetting(): Boolean

    /**
     * Unlike the voice setter, here true means SMS notifications are disabled.
     */
    @POST("tutor-student-notify/android/notifications/sms-notification-setting")
    suspend fun postSmsSetting(@Query("disabled")disabled:Boolean)

    @GET("tutor-student-notify/android/notifications/sms-notification-setting")
    suspend fun getSmsSetting(): SmsConfig

    companion object Instance
}
