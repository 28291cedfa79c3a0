/*
 * Adds audio-receive handling to the camera callbacks, with isInit telling a start apart from an
 * update.
 */
package com.vallenix.tutor.live.mentor.module.dispatcher

import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState

interface MicDispatcherCallback : CameraDispatcherCallback {
    fun processAudioReceive(
        studentInfo: LocalStudentInfoState,
        isInit: Boolean
    )
}
