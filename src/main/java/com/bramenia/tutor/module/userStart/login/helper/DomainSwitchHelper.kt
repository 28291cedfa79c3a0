package com.bramenia.tutor.module.userStart.login.helper

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.events.QoeReporter.EventReporter
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.oss.OSSFailedException
import com.bramenia.android.oss.OssConfig
import com.bramenia.android.oss.OssUploader
import com.bramenia.android.oss.UploadCallback
import com.bramenia.android.track.InfraCategory
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import retrofit2.Retrofit

/**
 * Helper for switching between API domain sets,
 * re-initializing OSS upload, and resetting the service mediator.
 */
object DomainSwitchHelper {

    /**
     * Optionally cycles to the next domain set; after a switch, reinitializes OSS
     * and resets the ServiceLocator mediator.
     *
     * @param switchDomain if true, cycle to the next domain set; if false, return current.
     * @return the active DomainSet after any switch.
     */
    fun switchDomain(switchDomain: Boolean): DomainSet {
        var domainSet = DomainManager.getDomainSet()
        if (switchDomain) {
            // Ordinals wrap around, so with three sets, switching from the last (ordinal 2) goes
            // to ordinal (2+1)%3 = 0, the first.
            domainSet = DomainSet.values()[(domainSet.ordinal + 1) % DomainSet.values().size]
            // The new set is stored before OSS is reinitialized, so the provider's isTestEnv reads
            // the new value.
            DomainManager.setDomainSet(domainSet)
            // OSS gets a new config provider because its Retrofit and test flag depend on the
            // active domain set.
            OssUploader.initialize(ApplicationHelper.getInstance(), OssConfigProvider())
            // The mediator is reset so services built for the old domain set are dropped.
            ServiceLocator.getUserService().reset()
        }
        // When switchDomain is false, nothing is reinitialized and the current set is returned
        // unchanged.
        return domainSet
    }

    private fun createOssCallback(): UploadCallback {
        return object : UploadCallback {
            override fun onStatus(sessionId: String, scene: String?) {
                val attrs = mutableMapOf<String, String>()
                if (scene != null) {
                    attrs["scene"] = scene
                }
                // Start and end events share sessionId so one upload can be paired across them.
                EventReporter.track("/event/resource/oss/upload", "start", sessionId, attrs,
                    mapOf("timestamp" to System.currentTimeMillis().toString()))
            }

            override fun onSuccess(sessionId: String, size: Long, objectKey: String, endPoint: String) {
                EventReporter.track("/event/resource/oss/upload", "end", sessionId,
                    mapOf("result" to "ok", "size" to size.toString(), "objectKey" to objectKey, "endPoint" to endPoint),
                    mapOf("timestamp" to System.currentTimeMillis().toString()))
            }

            /**
             * The failure is reported twice: as the paired "end" event and as a debug network
             * report carrying the exception.
             */
            override fun onError(sessionId: String, e: OSSFailedException, size: Long?) {
                val attrs = mutableMapOf<String, String>()
                attrs["result"] = "failed"
                if (size != null) {
                    attrs["size"] = size.toString()
                }
                val objectKey = e.objectKey
                if (objectKey != null) {
                    attrs["objectKey"] = objectKey
                }
                val token = e.token
                if (token != null) {
                    // The endpoint comes from the token's STS upload host, since the exception
                    // carries no endpoint directly.
                    attrs["endPoint"] = token.sts.uploadHost
                }
                EventReporter.track("/event/resource/oss/upload", "end", sessionId, attrs,
                    mapOf("timestamp" to System.currentTimeMillis().toString()))
                InfraCategory.report("/debug/network/failed/OSSTask") {
                    if (size != null) {
                        putExtra("size", size.toString())
                    }
                    val failedKey = e.objectKey
                    if (failedKey != null) {
                        putExtra("objectKey", failedKey)
                    }
                    val ossToken = e.token
                    if (ossToken != null) {
                        // The whole token is serialized into the debug report, unlike the tracking
                        // event, which keeps only the host.
                        putExtra("ossToken", GsonHelper.toJson(ossToken))
                    }
                    setException(e)
                }
            }
        }
    }

    // --- Internal classes ---

    private class OssConfigProvider : OssConfig {
        override val retrofit: Retrofit
            // Each read builds a new Retrofit, so it picks up the domain set active at that time.
            get() = RetrofitClient.createRetrofit()

        override val isTestEnv: Boolean
            get() = DomainManager.getDomainSet() == DomainSet.test

        override val listener: UploadCallback
            // A new callback object is created on every read; it holds no state.
            get() = createOssCallback()
    }
}
