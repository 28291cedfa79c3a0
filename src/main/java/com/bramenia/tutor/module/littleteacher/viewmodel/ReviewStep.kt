/*
 * Reached after resuming. start pauses again and moves back to IntroStep only on success, so a
 * failed pause keeps this step.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.ServiceLocator

internal class ReviewStep(
    recorder: RecorderCallback
) : GuideStep(recorder) {
    override fun start() {
        showChoice()
    }

    override fun showChoice() {
        ServiceLocator.getRecordService().pauseRecord(onSuc = {
            recorder.pauseRecording()
            recorder.setRecorder(IntroStep(recorder))
        }, onFail = {
            recorder.showError(it)
        })
    }
}
