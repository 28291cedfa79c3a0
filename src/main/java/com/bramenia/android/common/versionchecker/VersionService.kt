/*
 * Retrofit interface for the current-version endpoint; each map entry is sent as a query
 * parameter, and the decoded body may be null.
 */
package com.bramenia.android.common.versionchecker

import java.io.IOException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface VersionService {

    @GET("tutor-app-version/android/app-versions/current")
    @Throws(HttpException::class, IOException::class)
    suspend fun getAppVersion(@QueryMap optionalParams: Map<String, String>): NewAppVersion?

}
