/*
 * Step for a paused recording. start resumes it and moves to ReviewStep. showTip stops it without
 * a cancel button and returns to CompletionStep to rerecord. advance discards the recording and
 * showHint requests a reset, and neither changes the step.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.ServiceLocator

internal class IntroStep(
    recorder: RecorderCallback
) : GuideStep(recorder) {

    override fun start() {
        showPrompt()
    }

    override fun showPrompt() {

        // The step changes only on success, so a failed resume leaves IntroStep installed.
        ServiceLocator.getRecordService().resumeRecord(
            onSuc = {
                recorder.resumeRecording()
                recorder.setRecorder(ReviewStep(recorder))
            },
            onFail = {
                recorder.showError(it)
            }
        )
    }


    override fun advance() {
       recorder.discardRecording()
    }

    override fun showTip() {

        ServiceLocator.getRecordService().stopRecord(
            showCancelBtn = false,
            onSuc = {
                recorder.rerecord()
                recorder.setRecorder(CompletionStep(recorder))
            },
            onFail = {
                recorder.showError(it)
            })
    }

    override fun showHint() {
        recorder.requestReset()
    }

}
