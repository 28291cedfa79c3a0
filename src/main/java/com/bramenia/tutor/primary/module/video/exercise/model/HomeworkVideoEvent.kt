/*
 * Carries one HomeworkVideoAction as an event value.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

data class HomeworkVideoEvent(
    val action: HomeworkVideoAction
)
