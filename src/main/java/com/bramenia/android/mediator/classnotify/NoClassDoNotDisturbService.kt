package com.bramenia.android.mediator.classnotify

import android.view.View
import android.widget.Checkable

/**
 * Used when no module registers the do-not-disturb service: the setting is not supported, so its
 * row stays hidden, and a switch shown anyway stays off.
 */
class NoClassDoNotDisturbService : ClassDoNotDisturbService {
    override fun isSupported(): Boolean = false

    override fun prepare() = Unit

    override fun bindSwitch(switch: Checkable?) {
        switch?.isChecked = false
    }

    override fun updateSwitch(switch: View?, showToast: Boolean) = Unit
}
