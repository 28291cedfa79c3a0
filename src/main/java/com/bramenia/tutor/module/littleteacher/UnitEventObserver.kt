package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

/**
 * Observer for a unit event that hides the web app browser and resets the web app view.
 */
internal class UnitEventObserver(private val aspect: LittleTeacherAspect) : Observer<Event<Unit>> {
    override fun onChanged(unit: Event<Unit>?) {
        handleUnitEvent(unit)
    }

    fun handleUnitEvent(unit: Event<Unit>?) {
        // getContentIfNotHandled consumes the event, so a redelivered or already handled event
        // does nothing here; a null event is ignored too.
        if (unit?.getContentIfNotHandled() != null) {
            aspect.webAppViewManager?.setBrowserVisibility(false)
            aspect.resetWebAppView()
        }
    }
}
