/*
 * Decides whether to show an update alert for a fetched version and calls exactly one of the two
 * callbacks.
 */
package com.bramenia.android.common.versionchecker

import com.bramenia.android.common.util.TimeUtils

fun showUpdateIfNeeded(
        appVersion: NewAppVersion,
        versionCheckHelper: AlertRecordStore,
        showUpdateAlert: (AppVersionAlert, CurrentVersion) -> Unit,
        onCheckFinished: () -> Unit) {
    if (appVersion.alert != null && appVersion.currentVersion != null) {
        // Forced updates skip shouldShowAlert, so the stored key and time stay untouched.
        if (appVersion.alert.forceUpdate) {
            showUpdateAlert(appVersion.alert, appVersion.currentVersion)
        } else {
            if (shouldShowAlert(appVersion.alert, versionCheckHelper)) {
                showUpdateAlert(appVersion.alert, appVersion.currentVersion)
            } else {
                onCheckFinished()
            }
        }
    } else {
        onCheckFinished()
    }
}

fun shouldShowAlert(alert: AppVersionAlert, versionCheckHelper: AlertRecordStore): Boolean {
    if (alert.alertKey == versionCheckHelper.lastAlertKey) {
        // With an interval of 86400000, a last show at 1000 and now at 86401000, the difference is
        // 86400000, which meets the interval, so the alert shows. This function writes no show
        // time other than 0.
        return TimeUtils.currentTimeMillis() - versionCheckHelper.lastShowUpgradeTime >= alert.alertInterval
    } else {
        // A new alert key resets the stored show time.
        versionCheckHelper.lastShowUpgradeTime = 0
        versionCheckHelper.lastAlertKey = alert.alertKey
        return true
    }
}
