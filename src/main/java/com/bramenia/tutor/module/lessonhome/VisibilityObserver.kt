/*
 * Maps a nullable visibility flag: true calls showWeakProgress(false), false dismisses the status
 * dialog, and null does nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer

internal class VisibilityObserver(
    private val fragment: LessonHomeFragment
) : Observer<Boolean?> {

    override fun onChanged(visible: Boolean?) = accept(visible)

    fun accept(visible: Boolean?) {
        visible?.let { if (visible) fragment.showWeakProgress(false) else fragment.dismissStatusDialog() }
    }
}
