package com.bramenia.tutor.module.littleteacher

import android.content.Context

/**
 * Keeps the context so exitPage can be called later without arguments.
 */
internal class ExitPageClosure(private val context: Context, private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.exitPage(context)
    }
}
