/*
 * Adapts finishing the page via the aspect into a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class BackLambda(
    private val aspect: LittleTeacherAspect,
) : () -> Unit {
    override fun invoke() {
        onBack()
    }

    fun onBack() {
        aspect.finishPage()
    }
}
