/*
 * A GuideStep uses this contract to talk back to its owner: state and UI notifications, the
 * recording inputs (file name, directory, crop rect), and setRecorder to install the next step.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.screenrecord.RecordCropConfig

internal interface RecorderCallback {
    fun startPrepare()
    fun startRecording()
    fun pauseRecording()
    fun resumeRecording()
    fun discardRecording()
    fun rerecord()
    fun requestReset()
    fun showError(errorMessage: String)
    fun finishRecording()
    fun getFileName(): String
    fun getRecordDirPath(): String
    fun getCropRect(): RecordCropConfig
    fun setRecorder(state: GuideStep)
}
