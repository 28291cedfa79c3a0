/*
 * Wraps the aspect's own discardRecorder call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class DiscardRecorderClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.discardRecorder()
    }
}
