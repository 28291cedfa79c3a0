/*
 * Starts a recording. start asks the recorder to prepare. waitForStart then calls the record
 * service on the main dispatcher. On success it marks recording begun and switches to a
 * ProgressStep; on failure it shows the error.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import com.bramenia.android.mediator.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompletionStep(
    recorder: RecorderCallback
) : GuideStep(recorder) {

    override fun start() {
        recorder.startPrepare()
    }

    override suspend fun waitForStart() {

        withContext(Dispatchers.Main) {
            ServiceLocator.getRecordService().startRecord(
                recordDirPath = recorder.getRecordDirPath(),
                fileBaseName = recorder.getFileName(),
                targetCropRect = recorder.getCropRect(),
                onSuc = {
                    recorder.startRecording()
                    recorder.setRecorder(ProgressStep(recorder))
                },
                onFail = {
                    recorder.showError(it)
                }
            )
        }
    }

    /**
     * Left empty, so this step never runs the base stop-and-finish flow before recording exists.
     */
    override fun showGuideDialog() {
    }
}
