/*
 * Pairs optional video configurations with optional string parameters; both default to null.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

data class HomeworkWebEvent(
        val videoConfigs : VideoConfigs? = null,
        val params: Map<String, String>? = null
)
