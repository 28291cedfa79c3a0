/*
 * Calls the fragment's onUnitEvent once per payload-less event, and events already handled are
 * skipped, so a repeat delivery does nothing.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class UnitEventObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        handleEvent(value)
    }

    private fun handleEvent(it: Event<Unit>) {
        it.getContentIfNotHandled()?.let {
            fragment.onUnitEvent()
        }
    }
}
