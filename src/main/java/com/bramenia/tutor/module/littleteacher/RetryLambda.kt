/*
 * When invoked, this function has the aspect reload the web app, but only while it is not yet
 * loaded.
 */
package com.bramenia.tutor.module.littleteacher

internal class RetryLambda(
    private val aspect: LittleTeacherAspect,
): () -> Unit {
    override fun invoke() {
        retryIfNotReady()
    }

    fun retryIfNotReady() {
        if (!aspect.isWebAppLoaded) {
            aspect.retryLoad()
        }
    }
}
