/*
 * Stateless callback that sets a notification summary's unread news count to zero by changing the
 * passed object.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.app.helper.TutorNotificationChecker.TutorNotificationSummary

internal object NotificationClearLambda : (TutorNotificationSummary) -> Unit {
    override fun invoke(notification: TutorNotificationSummary) {
        notification.unreadNewsCount = 0
    }
}
