/*
 * Fallback whose only hook returns at once, so showing the settings screen needs no module.
 */
package com.bramenia.android.mediator.setting

/**
 * Used when no module registers a setting service: nothing listens for the settings screen.
 */
class NoSettingService : SettingService {
    override fun onSettingShown() = Unit
}
