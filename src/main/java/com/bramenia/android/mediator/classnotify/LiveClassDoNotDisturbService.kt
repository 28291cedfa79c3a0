/*
 * Adapts ClassDoNotDisturbService onto the playback config, fetching it from ServiceLocator on
 * every call, so this class keeps no state of its own.
 */
package com.bramenia.android.mediator.classnotify

import android.view.View
import android.widget.Checkable
import com.bramenia.android.mediator.ServiceLocator

/**
 * The do-not-disturb setting as the live module keeps it: the live module's [PlaybackConfig]
 * (com.bramenia.android.mediator.playback) answers whether the setting is enabled (isEnabled), sets
 * up its logging (onCreate), syncs a switch (bindCheckable) and saves a toggle (setCheckedState).
 * With no live module registered, the default playback config reports the setting as off.
 */
class LiveClassDoNotDisturbService : ClassDoNotDisturbService {
    /**
     * The setting counts as supported exactly when the playback config reports it enabled.
     */
    override fun isSupported(): Boolean = ServiceLocator.getPlaybackConfig().isEnabled()

    override fun prepare() {
        ServiceLocator.getPlaybackConfig().onCreate()
    }

    override fun bindSwitch(switch: Checkable?) {
        // A null switch is skipped, here and in updateSwitch, so the playback config is only ever
        // handed a real view.
        if (switch != null) {
            ServiceLocator.getPlaybackConfig().bindCheckable(switch)
        }
    }

    override fun updateSwitch(switch: View?, showToast: Boolean) {
        if (switch != null) {
            ServiceLocator.getPlaybackConfig().setCheckedState(switch, showToast)
        }
    }
}
