/*
 * Persists the last alert key and its show time in SharedPreferences, leaving the fetch, the
 * request parameters and the shown flag of VersionCheckStore to subclasses.
 */
package com.bramenia.android.common.versionchecker

import android.content.SharedPreferences

abstract class AlertPreferences(private val prefs: SharedPreferences) : VersionCheckStore {

    companion object {
        private const val KEY_LAST_SHOW_UPGRADE_TIME = "lastShowUpgradeTime"
        private const val KEY_LAST_ALERT_KEY = "lastAlertKey"
    }

    override var lastAlertKey: String
        get() {
            return prefs.getString(KEY_LAST_ALERT_KEY, "") ?: ""
        }
        set(value) {
            prefs.edit().putString(KEY_LAST_ALERT_KEY, value).apply()
        }

    override var lastShowUpgradeTime: Long
        get() {
            // Missing entries read as an empty key and time 0; apply() updates the in-memory value
            // at once and writes to disk later.
            return prefs.getLong(KEY_LAST_SHOW_UPGRADE_TIME, 0)
        }
        set(value) {
            prefs.edit().putLong(KEY_LAST_SHOW_UPGRADE_TIME, value).apply()
        }
}
