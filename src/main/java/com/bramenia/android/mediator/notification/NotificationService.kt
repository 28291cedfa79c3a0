package com.bramenia.android.mediator.notification

import android.content.Context

/**
 * Shows a notification that opens an app uri when tapped. [DefaultNotificationService] answers
 * while no module registers one.
 */
interface NotificationService {
    /** Shows [content] under notification [id]; a tap opens [uri]. */
    fun showNotification(context: Context, content: String, uri: String, id: Int)
}
