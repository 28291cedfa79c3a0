/*
 * Declares Retrofit endpoints that return Deferred results: one reads the current user's
 * UploadInfo, and one posts an OfflineLogMeta body.
 */
package com.bramenia.tutor.helper

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface OfflineLogService {

    companion object Holder

    @GET("/tutor-log-collector/android/offline-log/users/current")
    fun fetchUploadInfoAsync(): Deferred<UploadInfo>

    @POST("/tutor-log-collector/android/offline-log/meta")
    fun uploadMetaInfoAsync(@Body meta: OfflineLogMeta): Deferred<Unit>
}
