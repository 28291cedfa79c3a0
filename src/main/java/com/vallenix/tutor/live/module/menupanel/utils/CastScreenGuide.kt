/*
 * Builds the text and icons of a phone-or-tablet cast-screen guide from the entry that
 * CastScreenDeviceInfo resolves for this device. The entry is looked up once, on first access, and
 * kept for the life of this object. Every getter returns null when no entry matched, so callers
 * can check isSupported first.
 */
package com.vallenix.tutor.live.module.menupanel.utils

import android.graphics.drawable.Drawable
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ResourceUtils

object CastScreenGuide {

    /**
     * Kotlin lazy also caches a null result, so a device with no match is never looked up again.
     */
    private val castScreenDeviceInfo: CastScreenDeviceInfo? by lazy {
        CastScreenDeviceInfo.findDeviceInfo()
    }


    fun isSupported() = castScreenDeviceInfo != null

    fun getStepOneContent(): String? {
        return castScreenDeviceInfo?.let {
            val strPad = if (it.isPad) ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_pad)
                else ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_phone)
            ResourceUtils.getFormattedString(
                    LiveResources.StringRes.live_cast_screen_content_step_1,
                    strPad)
        }
    }

    fun getStepTwoContent(): String? {
        return castScreenDeviceInfo?.let {
            val strPad = if (it.isPad) ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_content_step_2_pad)
                else ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_content_step_2_phone)
            // Step two is the generic phone or pad prefix followed directly by the maker-specific
            // text, with no separator added.
            strPad + ResourceUtils.getString(it.guideContentId)
        }
    }

    fun getStepOneIcon(): Drawable? {
        return castScreenDeviceInfo?.let {
            if (it.isPad) ResourceUtils.getDrawable(LiveResources.DrawableRes.live_icon_cast_screen_step_1_pad)
            else ResourceUtils.getDrawable(LiveResources.DrawableRes.live_icon_cast_screen_step_1_phone)
        }
    }

    fun getStepThreeIcon(): Drawable? {
        return castScreenDeviceInfo?.let {
            if (it.isPad) ResourceUtils.getDrawable(LiveResources.DrawableRes.live_icon_cast_screen_step_3_pad)
            else ResourceUtils.getDrawable(LiveResources.DrawableRes.live_icon_cast_screen_step_3_phone)
        }
    }

    fun getFailureContent(): String? {
        return castScreenDeviceInfo?.let {
            val strPad = if (it.isPad) ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_pad)
            else ResourceUtils.getString(LiveResources.StringRes.live_cast_screen_phone)
            // The same phone or pad word fills all three format arguments of the failure template.
            ResourceUtils.getFormattedString(
                    LiveResources.StringRes.live_cast_screen_failure_content,
                    strPad,
                    strPad,
                    strPad)
        }
    }
}
