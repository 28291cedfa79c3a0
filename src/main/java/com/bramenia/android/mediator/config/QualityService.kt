package com.bramenia.android.mediator.config

/**
 * Switches that turn features off when they misbehave. [DefaultQualityService] answers while no
 * module registers one.
 */
interface QualityService {
    /** Whether a web page's cookies are no longer copied into the app's own cookie store. */
    fun isCookieSyncDisabled(): Boolean
}
