/*
 * Numbered alert types; the Int value is what AppVersionAlert.alertType holds.
 */
package com.bramenia.android.common.versionchecker

enum class AlertType(val value: Int) {
    UNKNOWN(0),
    GREY(1),
    ALL(2),
    TARGET(3),
    MIN_EMBEDDED(4);

    companion object
}
