/*
 * Wraps the aspect's showVideoGenerating call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class ShowVideoGeneratingClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.showVideoGenerating()
    }
}
