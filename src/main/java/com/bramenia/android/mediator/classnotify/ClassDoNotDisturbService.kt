package com.bramenia.android.mediator.classnotify

/**
 * The class-reminder do-not-disturb setting. [NoClassDoNotDisturbService] answers while no module
 * registers one.
 */
interface ClassDoNotDisturbService {
    /** Whether this device and account can use the do-not-disturb setting. */
    fun isSupported(): Boolean
}
