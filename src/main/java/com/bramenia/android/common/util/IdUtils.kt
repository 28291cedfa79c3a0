/*
 * Exposes two device identifiers as Kotlin properties whose getters call DeviceIdGenerator with
 * ApplicationHelper's context on every read; @JvmStatic lets Java call IdUtils.getUdid() and
 * getAndroidId() directly.
 */
package com.bramenia.android.common.util

import com.bramenia.android.common.deviceid.DeviceIdGenerator

/**
 * Device identifiers for request signing: the udid is the cached global device id, the android id
 * is read from the system settings. Both come from DeviceIdGenerator with the application context.
 */
object IdUtils {

    @JvmStatic
    val udid: Long
        get() = DeviceIdGenerator.getGlobalId(ApplicationHelper.getContext())

    @JvmStatic
    val androidId: String
        get() = DeviceIdGenerator.getAndroidId(ApplicationHelper.getContext())
}
