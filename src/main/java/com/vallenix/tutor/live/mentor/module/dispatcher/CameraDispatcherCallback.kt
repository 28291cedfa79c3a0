/*
 * Declares the callbacks that the dispatcher drives for mic state, permission outcomes and
 * reconnection.
 */
package com.vallenix.tutor.live.mentor.module.dispatcher

import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState

interface CameraDispatcherCallback {
    fun onMic()
    fun onMicLimit()

    fun onPermissionGranted()
    fun onPermissionDenied()

    fun reconnect(studentInfo: LocalStudentInfoState)
}
