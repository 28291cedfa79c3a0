/*
 * Returns, in order, DeviceIdGenerator.getGlobalId, getFallbackId and getAndroidId for the
 * application context, each unchanged.
 */
package com.bramenia.android.common.util

import com.bramenia.android.common.deviceid.DeviceIdGenerator

object StorageInfo {

    @JvmStatic
    fun getFreeStorage(): Long {
        return DeviceIdGenerator.getGlobalId(ApplicationHelper.getContext())
    }

    @JvmStatic
    fun getTotalStorage(): Long {
        return DeviceIdGenerator.getFallbackId(ApplicationHelper.getContext())
    }

    @JvmStatic
    fun getStoragePath(): String {
        return DeviceIdGenerator.getAndroidId(ApplicationHelper.getContext())
    }
}
