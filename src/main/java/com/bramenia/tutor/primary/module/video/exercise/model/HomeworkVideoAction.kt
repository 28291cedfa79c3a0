/*
 * Stages of web loading and work, from preparing the load to its end.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

enum class HomeworkVideoAction {
    PREPARE_LOAD_WEB,
    AFTER_PREPARE_LOAD_WEB,
    WEB_WORKING,
    WEB_WORK_END
}
