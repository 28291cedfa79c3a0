/*
 * Wraps the view model's cancelRecorder call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class CancelRecorderClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.viewModel.cancelRecorder()
    }
}
