package com.bramenia.android.mediator.setting

/**
 * Hooks other modules run around the settings screen. [NoSettingService] answers while no module
 * registers one.
 */
interface SettingService {
    /** The settings screen has been shown. */
    fun onSettingShown()
}
