/*
 * Shows the extra renew entry on the fragment whenever a non-null value arrives, and skips null
 * values.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer

internal class ExtraRenewObserver(private val fragment: LessonHomeFragment) : Observer<ExtraRenewEntry?> {
    override fun onChanged(value: ExtraRenewEntry?) {
        if (value != null) {
            fragment.showExtraRenew(value)
        }
    }
}
