/*
 * Carries a manual camera switch direction, posted on the EventBus by the presenter.
 */
package com.vallenix.tutor.live.module.studentvideo

/**
 * 摄像头开关事件
 */

data class StudentVideoSwitchEvent(val on: Boolean) {

    override fun toString(): String = "GroupStudentVideoSwitchToggleEvent(on=$on)"
}
