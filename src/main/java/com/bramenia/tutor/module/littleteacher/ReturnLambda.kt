/*
 * No-argument function that finishes the page through the aspect, like BackLambda.
 */
package com.bramenia.tutor.module.littleteacher

internal class ReturnLambda(
    private val aspect: LittleTeacherAspect,
) : () -> Unit {
    override fun invoke() {
        onExit()
    }

    fun onExit() {
        aspect.finishPage()
    }
}
