/*
 * Carries lesson, episode, exercise, question and video identifiers plus display text for this
 * module as one Serializable value.
 */
package com.bramenia.tutor.module.littleteacher

import java.io.Serializable

/**
 * Every field defaults to zero or an empty string, so callers pass only the values they know.
 */
data class LittleTeacherArgument(
        val littleTeacherId: Long = 0L,
        val teamId: Int = 0,
        val lessonId: Int = 0,
        val episodeId: Int = 0,
        val exerciseId: Long = 0,
        val questionId: Long = 0,
        val lessonDescription: String = "",
        val episodeName: String = "",
        val instructionVideoId: Long = 0L
) : Serializable
