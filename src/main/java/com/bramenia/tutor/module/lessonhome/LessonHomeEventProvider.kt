/*
 * Singleton factory that creates a new event timer for the lesson home page event path on every
 * call.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.tracking.EventTimer

internal object LessonHomeEventProvider : Function0<EventTimer> {
    override fun invoke(): EventTimer {
        return EventTimer("/event/outroom/course/lessonHomePage")
    }
}
