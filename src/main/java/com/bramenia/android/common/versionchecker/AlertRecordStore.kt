/*
 * Holds the last alert key and its show time, which shouldShowAlert reads and resets.
 */
package com.bramenia.android.common.versionchecker

interface AlertRecordStore {

    var lastShowUpgradeTime: Long

    var lastAlertKey: String

}
