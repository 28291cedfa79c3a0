/*
 * Handles device diagnostic logs against the server: it fetches the current user's upload configs,
 * sends a log file to object storage, and reports the result back. uploadFileAndUpdateLogInfo
 * uploads the file and, on success, passes the returned resource id through
 * uploadSucceededFinishInfo to uploadFinishInfo, which posts an UploadFinishInfo body. Storage and
 * reporting failures of type IOException or OSSFailedException are sent to LogEvent and not
 * rethrown. All calls share one Retrofit service, created the first time it is needed.
 */
package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.oss.OSSFailedException
import com.bramenia.android.oss.OssUploader
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import java.io.File
import java.io.IOException

/**Offline Log API*/
object OfflineLogApi {

    /**Used for requesting device log information from server*/
    suspend fun fetchUploadInfos(): List<UploadInfo> {
        // Has no try/catch here, so network or parsing errors reach the caller.
        return service.fetchUploadInfos()
    }

    suspend fun uploadFileAndUpdateLogInfo(
        file: File,
        logConfigId: Int,
        category: UploadInfo.OfflineLogCategory,
        reason: String = ""
    ) {
        try {
            // The stored file keeps its extension in the suffix, for example "logs.zip" gets
            // ".zip". The bucket is chosen at call time.
            val resourceId = OssUploader.instance.uploadFileSuspend(
                file = file,
                bucket = bucketName,
                folder = "tutor-client-diagnosis",
                suffix = ".${file.extension}"
            )
            // Reached only when the upload returned without throwing, so a success report always
            // carries a resource id from storage.
            uploadSucceededFinishInfo(logConfigId, category, resourceId, reason)
        } catch (e: IOException) {
            // After logging, the method returns normally. If the upload fails, no finish report of
            // any kind is sent from here.
            LogEvent.create("/OfflineLogApi/uploadFileAndUpdateLogInfo")
                .put("exception", e.toString()).send()
        } catch (e: OSSFailedException) {
            LogEvent.create("/OfflineLogApi/uploadFileAndUpdateLogInfo")
                .put("exception", e.toString()).send()
        }

    }

    /**
     * Reports a failed attempt with an empty resource id and the given reason.
     */
    suspend fun uploadFailedFinishInfo(
        logConfigId: Int,
        category: UploadInfo.OfflineLogCategory,
        reason: String
    ) {
        uploadFinishInfo(logConfigId, category, false, "", reason)
    }

    internal suspend fun uploadSucceededFinishInfo(
        logConfigId: Int,
        category: UploadInfo.OfflineLogCategory,
        resourceId: String,
        reason: String
    ) {
        uploadFinishInfo(logConfigId, category, true, resourceId, reason)
    }

    /**
     * Sends category.value, the enum's numeric value, rather than the enum itself. Errors are
     * logged and not rethrown.
     */
    internal suspend fun uploadFinishInfo(
        logConfigId: Int,
        category: UploadInfo.OfflineLogCategory,
        successful: Boolean,
        resourceId: String,
        reason: String
    ) {
        try {
            service.finishOfflineLog(
                UploadFinishInfo(
                    category = category.value,
                    logConfigId = logConfigId,
                    successful = successful,
                    resourceId = resourceId,
                    reason = reason
                )
            )
        } catch (e: IOException) {
            LogEvent.create("/OfflineLogApi/uploadFinishInfo")
                .put("exception", e.toString()).send()
        } catch (e: OSSFailedException) {
            LogEvent.create("/OfflineLogApi/uploadFinishInfo")
                .put("exception", e.toString()).send()
        }
    }

    private val service get() = serviceLazy.value
    /**
     * The lazy delegate builds the Retrofit service on first access and reuses it. By default it
     * is synchronized.
     */
    private val serviceLazy = lazy { RetrofitClient.createRetrofit().create(OfflineLogService::class.java) }
    private val bucketName: String
        get() {
            // This is re-read on every access. The test domain set maps to the test bucket, and
            // any other set maps to the online bucket.
            return if (DomainManager.getDomainSet() == DomainSet.test) {
                "yfd-private-test"
            } else {
                "yfd-private-online"
            }
        }

    /**
     * These paths start with "/", so Retrofit resolves them from the base URL's host root and
     * drops any path in the base URL.
     */
    private interface OfflineLogService {
        @GET("/tutor-clog/android/offline-logs/configs/users/current")
        suspend fun fetchUploadInfos(): List<UploadInfo>
        @POST("/tutor-clog/android/offline-logs/finish")
        suspend fun finishOfflineLog(@Body uploadFinishInfo: UploadFinishInfo)
        companion object
    }

}
