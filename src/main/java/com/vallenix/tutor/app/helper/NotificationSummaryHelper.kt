/*
 * Runs a load-modify-save cycle on the tutor notification summary.
 */
package com.vallenix.tutor.app.helper

object NotificationSummaryHelper {

    /**
     * 加载Summary，交给block处理后保存Summary
     *
     * @param block receives the loaded summary
     */
    fun withSummary(block: (TutorNotificationChecker.TutorNotificationSummary) -> Unit) {
        val summary = TutorNotificationChecker.getTutorNotificationSummary()
        block(summary)
        // Saves the object the block received, so only changes made to it persist.
        TutorNotificationChecker.saveSummary(summary)
    }
}
