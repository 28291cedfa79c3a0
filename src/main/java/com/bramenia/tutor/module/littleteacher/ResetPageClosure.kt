/*
 * Wraps the aspect's resetPage call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class ResetPageClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.resetPage()
    }
}
