/*
 * Carries one web event type, and equality depends on that type alone.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

data class LittleTeacherWebAppEvent(
    val eventType: LittleTeacherWebAppViewModel.LittleTeacherWebEvent
)
