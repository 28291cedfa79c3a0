/*
 * Thin adapter from RecordService to the recorder returned by ServiceLocator. Every call looks the
 * recorder up anew and passes its arguments and both callbacks through unchanged, so success and
 * failure arrive exactly as the recorder reports them.
 */
package com.bramenia.android.mediator.screenrecord

import com.bramenia.android.mediator.ServiceLocator

/**
 * The recording steps as the screen-record module's [ScreenRecorder2] takes them: start is
 * cropVideo (directory, file name, crop), pause is finishRecording, resume is saveRecording and
 * stop is setAudioEnabled, the order in which the module's mediator hands them to its recorder.
 * With no recorder module registered no callback runs.
 */
class ScreenRecorderRecordService : RecordService {
    /**
     * The crop config is passed on as the same object; this adapter neither checks nor alters it.
     */
    override fun startRecord(recordDirPath: String, fileBaseName: String, targetCropRect: RecordCropConfig, onSuc: () -> Unit, onFail: (String) -> Unit) {
        ServiceLocator.getScreenRecorder().cropVideo(recordDirPath, fileBaseName, targetCropRect, onSuc, onFail)
    }

    override fun pauseRecord(onSuc: () -> Unit, onFail: (String) -> Unit) {
        ServiceLocator.getScreenRecorder().finishRecording(onSuc, onFail)
    }

    override fun resumeRecord(onSuc: () -> Unit, onFail: (String) -> Unit) {
        ServiceLocator.getScreenRecorder().saveRecording(onSuc, onFail)
    }

    override fun stopRecord(showCancelBtn: Boolean, onSuc: () -> Unit, onFail: (String) -> Unit) {
        ServiceLocator.getScreenRecorder().setAudioEnabled(showCancelBtn, onSuc, onFail)
    }
}
