/*
 * Lists, for each supported maker and for phone or tablet form, the string resource holding the
 * second cast-screen step. findDeviceInfo reads Build.MANUFACTURER and DeviceUtil.isPad() on every
 * call and returns null when no entry fits.
 */
package com.vallenix.tutor.live.module.menupanel.utils

import android.os.Build
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.DeviceUtil

/**
 * Huawei and Xiaomi have two entries sharing a deviceName, told apart only by isPad; the other
 * makers have phone entries only, so their tablets get null.
 */
enum class CastScreenDeviceInfo private constructor(val deviceName: String, val guideContentId: Int, val isPad: Boolean) {
    HUAWEI("huawei", LiveResources.StringRes.live_cast_screen_content_step_2_huawei_phone, false),
    HUAWEI_PAD("huawei", LiveResources.StringRes.live_cast_screen_content_step_2_huawei_pad, true),
    XIAOMI("xiaomi", LiveResources.StringRes.live_cast_screen_content_step_2_xiaomi_phone, false),
    XIAOMI_PAD("xiaomi", LiveResources.StringRes.live_cast_screen_content_step_2_xiaomi_pad, true),
    ONEPLUS("oneplus", LiveResources.StringRes.live_cast_screen_content_step_2_oneplus, false),
    VIVO("vivo", LiveResources.StringRes.live_cast_screen_content_step_2_vivo, false),
    OPPO("oppo", LiveResources.StringRes.live_cast_screen_content_step_2_oppo, false),
    MEIZU("meizu", LiveResources.StringRes.live_cast_screen_content_step_2_meizu, false);

    companion object {
        // First entry whose name is part of the manufacturer and whose pad flag matches this device
        fun findDeviceInfo(): CastScreenDeviceInfo? {
            val manufacturer = Build.MANUFACTURER.toLowerCase()
            val isPadDevice = DeviceUtil.isPad()
            for (deviceInfo in CastScreenDeviceInfo.values()) {
                // Example: "Xiaomi" on a tablet skips XIAOMI, because its isPad is false, and
                // returns XIAOMI_PAD.
                if (manufacturer.contains(deviceInfo.deviceName) && isPadDevice == deviceInfo.isPad) {
                    return deviceInfo
                }
            }
            return null
        }
    }
}
