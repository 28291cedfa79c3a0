package com.bramenia.android.mediator.notification

/**
 * The notification settings that a module registers with ServiceLocator. Nothing in the app asks it for anything
 * yet, so it has no members.
 */
interface NotificationProvider
