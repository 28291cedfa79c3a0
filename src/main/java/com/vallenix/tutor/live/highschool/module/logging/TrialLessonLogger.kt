/*
 * A single shared logger, created with an empty name, sends tagged events; withUrl and withParam
 * return the object so that calls can be chained before logEvent.
 */
package com.vallenix.tutor.live.highschool.module.logging

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.frog.FrogLogger

object TrialLessonLogger {

    private val frogLogger: FrogLogger =
            LiveAndroid.supports.frogConfig.createLogger("")

    fun withUrl(url: String): TrialLessonLogger {
        frogLogger.withTag(url)
        return this
    }

    fun withParam(key: String, value: Any): TrialLessonLogger {
        frogLogger.withParam(key, value)
        return this
    }

    /**
     * The url given here goes to the logger as the event name, separately from any tag set by
     * withUrl.
     */
    fun logEvent(url: String) {
        frogLogger.logEvent(url)
    }
}
