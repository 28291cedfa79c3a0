/*
 * Returns the page to idle: hides the toolbar and recorder, then resets the recorder state.
 */
package com.bramenia.tutor.module.littleteacher

internal class ResetStateClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.setToolbarVisible(false)
        aspect.setRecorderVisible(false)
        aspect.resetRecorderState()
    }
}
