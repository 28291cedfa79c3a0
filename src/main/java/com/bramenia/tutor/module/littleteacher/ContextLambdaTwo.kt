/*
 * When invoked, this function has the aspect initialize the web app with the held context, exactly
 * as ContextLambda does.
 */
package com.bramenia.tutor.module.littleteacher

import android.content.Context

internal class ContextLambdaTwo(
    private val context: Context,
    private val aspect: LittleTeacherAspect,
): () -> Unit {
    override fun invoke() {
        attachContextTwo()
    }

    fun attachContextTwo() {
        aspect.initWebApp(context = context)
    }
}
