/*
 * Wraps the view model's completeRecorder call as a no-argument function value.
 */
package com.bramenia.tutor.module.littleteacher

internal class CompleteRecorderClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.viewModel.completeRecorder()
    }
}
