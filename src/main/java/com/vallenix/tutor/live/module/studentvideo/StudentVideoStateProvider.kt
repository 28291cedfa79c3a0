/*
 * Reports whether student video is open and subscribed, and lets callers register for open-state
 * changes.
 */
package com.vallenix.tutor.live.module.studentvideo

interface StudentVideoStateProvider {

    val isStudentVideoOpened: Boolean

    val isSubscribed: Boolean

    fun addStudentVideoStateChangedCallback(callback: (isOpen: Boolean) -> Unit)
}
