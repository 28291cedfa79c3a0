/*
 * Adds to the alert record the request parameters, a suspending fetch that can throw HTTP or I/O
 * errors, and a shown flag.
 */
package com.bramenia.android.common.versionchecker

import java.io.IOException
import retrofit2.HttpException

interface VersionCheckStore : AlertRecordStore {

    val optionalParams: Map<String, String>

    @Throws(HttpException::class, IOException::class)
    suspend fun fetchAppVersion(optionalParams: Map<String, String>): NewAppVersion?

    var isAlertShown: Boolean
}
