package com.bramenia.android.mediator.classnotify

import android.view.View
import android.widget.Checkable

/**
 * The class-reminder do-not-disturb setting. [LiveClassDoNotDisturbService] answers while no module
 * registers one: it hands each call to the live module's playback config.
 */
interface ClassDoNotDisturbService {
    /** Whether this device and account can use the do-not-disturb setting. */
    fun isSupported(): Boolean

    /** Called before the setting's switch is bound, so that the toggles that follow are recorded. */
    fun prepare()

    /** Sets the switch to the setting's current state. */
    fun bindSwitch(switch: Checkable?)

    /** Saves the state that the user gave the switch; [showToast] tells the user what changed. */
    fun updateSwitch(switch: View?, showToast: Boolean)
}
