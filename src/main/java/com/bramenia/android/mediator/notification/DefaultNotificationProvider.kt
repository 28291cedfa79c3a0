package com.bramenia.android.mediator.notification

/**
 * What ServiceLocator hands out when no module registered a NotificationProvider.
 */
class DefaultNotificationProvider : NotificationProvider
