/*
 * Step for active recording. start pauses through the record service; on success it marks the
 * recorder paused and moves to IntroStep, and otherwise it shows the error.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.ServiceLocator

internal class ProgressStep(
    recorder: RecorderCallback
) : GuideStep(recorder) {

    override fun start() {
        showChoice()
    }

    override fun showChoice() {
        ServiceLocator.getRecordService().pauseRecord(
            onSuc = {
                recorder.pauseRecording()
                recorder.setRecorder(IntroStep(recorder))
            },
            onFail = {
                recorder.showError(it)
            })
    }


}
