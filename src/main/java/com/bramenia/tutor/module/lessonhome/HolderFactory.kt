/*
 * Singleton factory that can be used as a no-argument function. Every call builds a fresh
 * LessonHomeAdapter.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeAdapter

internal object HolderFactory : Function0<LessonHomeAdapter> {

    override fun invoke() = createHolder()

    fun createHolder(): LessonHomeAdapter {
        return LessonHomeAdapter()
    }
}
