/*
 * Shows or skips the first-use guide for each non-null Guide event. Both paths end by hiding the
 * guide state and resetting the toolbar and recorder through the shared ResetStateClosure.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.constraintlayout.widget.Placeholder
import androidx.lifecycle.Observer

import com.bramenia.tutor.viewmodel.Event

internal class GuideObserver(
    private val aspect: LittleTeacherAspect,
    private val resetState: ResetStateClosure
) : Observer<Event<Boolean>> {

    override fun onChanged(event: Event<Boolean>?) {
        event?.let {
            // Any content other than true, including null, skips the guide and resets at once.
            if (it.getContentIfNotHandled() == true) {
                aspect.setGuideShowing(true)
                aspect.trackEvent("/event/littleTeacherGuide/view")
                // With the guide shown, the reset waits until the guide's dismiss callback runs.
                aspect.guideShieldView.attachToPlaceholder(aspect.requireView().findViewById<Placeholder>(R.id.guideMonkeyPlaceholder)) {
                    aspect.trackEvent("/click/littleTeacherGuide/understand")
                    aspect.setGuideShowing(false)
                    resetState()
                }
            } else {
                aspect.setGuideShowing(false)
                resetState()
            }
        }
    }
}
