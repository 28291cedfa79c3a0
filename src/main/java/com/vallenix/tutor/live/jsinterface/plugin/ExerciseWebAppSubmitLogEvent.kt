/*
 * Immutable holder for a log path, its extra fields and an error-level flag.
 */
package com.vallenix.tutor.live.jsinterface.plugin

data class ExerciseWebAppSubmitLogEvent(
        val logPath: String,
        val logExtras: Map<String, Any>,
        val errorLogLevel: Boolean
)
