/*
 * When invoked, this no-argument function has the aspect initialize the web app with the context
 * given at construction.
 */
package com.bramenia.tutor.module.littleteacher

import android.content.Context

internal class ContextLambda(
    private val context: Context,
    private val aspect: LittleTeacherAspect,
): () -> Unit {
    override fun invoke() {
        attachContext()
    }

    fun attachContext() {
        aspect.initWebApp(context = context)
    }
}
