package com.bramenia.android.mediator.classnotify

/**
 * Used when no module registers the do-not-disturb service: the setting is not supported, so its
 * row stays hidden.
 */
class NoClassDoNotDisturbService : ClassDoNotDisturbService {
    override fun isSupported(): Boolean = false
}
