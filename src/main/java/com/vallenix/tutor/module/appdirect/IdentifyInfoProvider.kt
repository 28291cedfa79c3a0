/*
 * Collects device identifiers and a SHA-1 signature for the app-direct request. The signature is
 * taken over the IMEI, or the udid when there is none. Only the real IMEI is stored.
 */
package com.vallenix.tutor.module.appdirect

import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.IdUtils
import com.bramenia.android.common.util.ShaUtils

internal object IdentifyInfoProvider {
    fun buildIdentifyInfo(): UserIdentifyInfo {
        // An empty IMEI becomes null, so the udid fallback covers both missing and empty values.
        val imei = DeviceUtil.getImei().let {
            if (it.isNullOrEmpty()) null else it
        }
        val udid = IdUtils.udid.toString()
        val deviceImei = imei ?: udid
        val signature: String = ShaUtils.sha1("${deviceImei}SIGN_SALT_PLACEHOLDER")
        val deviceAndroidId: String = IdUtils.androidId
        return UserIdentifyInfo(imei, udid, signature, deviceAndroidId)
    }

    data class UserIdentifyInfo(
        private val imei: String?,
        private val udid: String,
        private val sign: String,
        private val androidId: String
    ) {

        fun getImei(): String? {
            return imei
        }

        fun getSign(): String {
            return sign
        }

        fun getAndroidId(): String {
            return androidId
        }

        /**
         * Returns the stored imei, which is null when unavailable. It is not the udid-based value
         * that was signed.
         */
        fun getDeviceImei(): String? {
            return imei
        }

        fun getSignature(): String {
            return sign
        }

        fun getDeviceAndroidId(): String {
            return androidId
        }
    }
}
