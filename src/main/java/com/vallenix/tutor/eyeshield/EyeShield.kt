/*
 * Stores the eye-shield on/off state as a single boolean in a private preferences file.
 */
package com.vallenix.tutor.eyeshield

import android.content.Context
import android.content.SharedPreferences
import com.bramenia.android.common.util.ApplicationHelper

/**
 * 护眼模式状态查询、切换
 */
object EyeShield {
    /**
     * Looked up on every access rather than cached.
     */
    private val prefs: SharedPreferences
        get() = ApplicationHelper.getInstance().getSharedPreferences("EYE_SHIELD_STATUS", Context.MODE_PRIVATE)

    /**
     * apply updates memory at once and writes to disk in the background, so isEnabled sees the new
     * value immediately.
     */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("IS_EYE_SHIELD_ON", enabled).apply()
    }

    /**
     * Reads false until setEnabled has been called.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = prefs.getBoolean("IS_EYE_SHIELD_ON", false)
}
