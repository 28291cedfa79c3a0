/*
 * Base of a step chain. Each step calls the record service and, in its success callback, installs
 * the next step on the shared recorder; most hooks do nothing by default.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.ServiceLocator

/**
 * 录制流程中的一个步骤，通过 recorder 切换到下一个步骤
 */
internal abstract class GuideStep(
    val recorder: RecorderCallback
) {

    open fun start() {}

    open suspend fun waitForStart() {}

    /**
     * Stops with the flag set to true. On success it finishes recording and returns to a
     * CompletionStep.
     */
    open fun showGuideDialog() {

        ServiceLocator.getRecordService().stopRecord(true,
            onSuc = {
                recorder.finishRecording()
                recorder.setRecorder(CompletionStep(recorder))
            }, onFail = {
                recorder.showError(it)
            })
    }

    open fun showPrompt() {}

    open fun advance() {}

    open fun showTip() {}

    open fun showHint() {}

    open fun showChoice() {}
}
