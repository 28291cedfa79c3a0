/*
 * Binds each non-null list params value to the fragment's list, and skips null values.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer

internal class StatusObserver2(private val fragment: LessonHomeFragment) : Observer<LessonHomeListParams> {
    override fun onChanged(value: LessonHomeListParams?) {
        if (value != null) {
            fragment.bindListParams(value)
        }
    }
}
