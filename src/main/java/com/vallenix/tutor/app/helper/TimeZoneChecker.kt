/*
 * Builds, for a logged-in user, a notice that the device time zone is not GMT+08:00. Only the
 * first call made while logged in gets past the in-memory flag, so the check runs once per
 * process. A "HAVE_PROMPTED" flag in the TIME_ZONE_CHECK prefs store turns the notice off for
 * later starts. The caller gets either null or a dialog that has not been shown yet.
 */
package com.vallenix.tutor.app.helper

import android.app.Dialog
import android.content.Context
import com.vallenix.tutor.R
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.frog.FrogLogCompat
import com.bramenia.tutor.infra.prefs.PrefsStore
import java.util.TimeZone

/**
 * 检查TimeZone类
 */
object TimeZoneChecker {

    /**
     * Whether the check already ran
     */
    private var hasChecked = false

    /**
     * Builds the time zone notice dialog, or null when it need not be shown
     */
    @JvmStatic
    fun createDialogIfNeeded(context: Context): Dialog? {
        // 已登录 且 未Check过
        if (!UserHelper.isLoggedIn() || hasChecked) {
            // Calls made while logged out leave hasChecked false, so a later call after login
            // still runs the check.
            return null
        }

        // Set before the zone test, so a null result at the next step also counts as checked.
        hasChecked = true

        // Short display name of the default zone's standard time, without daylight saving.
        val timezoneId = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        // Check过 标志
        val havePrompted = getPreferences().getBoolean("HAVE_PROMPTED", false)
        // 不具备弹窗Condition
        if ("GMT+08:00" == timezoneId || havePrompted) {
            return null
        }
        // The base dialog comes from DialogFactory with its default translucent, no-title theme.
        val dialog = ConfirmDialog(DialogFactory.createDialog(context))
                .setDescription(ResourceUtils.getString(R.string.tutor_time_zone_notion))
                .setNegativeButton(ResourceUtils.getString(R.string.tutor_no_repeat_notion)) {
                    FrogLogCompat.click("TimeRemindWindow", "noRemind")
                    // Only this button stores the flag; the positive button leaves it unset, so
                    // the notice can return on the next process start.
                    getPreferences().putBoolean("HAVE_PROMPTED", true)
                    dismiss()
                }
                .setPositiveButton {
                    FrogLogCompat.click("TimeRemindWindow", "sure")
                    dismiss()
                }
                .create()
        // Logged when the dialog is built, whether or not the caller ever shows it.
        FrogLogCompat.event("myClass", "TimeRemindWindow")
        return dialog
    }

    /**
     * Preferences
     *
     * @return Preferences
     */
    private fun getPreferences(): PrefsStore {
        return PrefsStore.forName("TIME_ZONE_CHECK")
    }

}
