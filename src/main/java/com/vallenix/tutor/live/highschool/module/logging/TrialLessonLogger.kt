package com.vallenix.tutor.live.highschool.module.logging

import com.vallenix.tutor.live.LiveAndroid
import com.zensazo.android.common.frog.logger.impl.FrogLoggerImpl

object TrialLessonLogger {

    /**
     * Both builders change this one shared logger, so a URL or extra set once stays for later
     * calls.
     */
    private val frogLogger: FrogLoggerImpl =
            LiveAndroid.supports.frogLoggerFactory.createFrogLogger("") as FrogLoggerImpl

    fun withUrl(url: String): TrialLessonLogger {
        frogLogger.setUrl(url)
        return this
    }

    fun withParam(key: String, value: Any): TrialLessonLogger {
        frogLogger.setExtra(key, value)
        return this
    }
}
