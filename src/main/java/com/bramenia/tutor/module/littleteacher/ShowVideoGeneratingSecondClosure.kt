/*
 * Also wraps showVideoGenerating, with the same body as ShowVideoGeneratingClosure.
 */
package com.bramenia.tutor.module.littleteacher

internal class ShowVideoGeneratingSecondClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.showVideoGenerating()
    }
}
