/*
 * Singleton function object that builds a new LessonCardHelper on every call.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lessonhome.card.LessonCardHelper

internal object HelperFactory : () -> LessonCardHelper {
    override fun invoke(): LessonCardHelper {
        return LessonCardHelper()
    }
}
