/*
 * Sends every ForeignVideo log entry at warn level through one FrogLog logger.
 */
package com.vallenix.tutor.live.module.foreignvideo.log

import com.vallenix.tutor.live.frog.FrogLog

object ForeignVideoLogger {

    private val logger = FrogLog.createLog("ForeignVideo")

    fun log(path: String, vararg args: Any) {
        logger.warn(path, *args)
    }
}
