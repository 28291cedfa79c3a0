/*
 * Callback-based contract for recording: each step reports by calling onSuc or onFail instead of
 * returning a value, so callers continue inside those lambdas.
 */
package com.bramenia.android.mediator.screenrecord

/**
 * The little teacher's recording steps. Each call reports back through onSuc, or through onFail
 * with an error message. [ScreenRecorderRecordService] answers while no module registers one.
 */
interface RecordService {
    /** Starts recording into [recordDirPath] under [fileBaseName], cropped to [targetCropRect]. */
    fun startRecord(recordDirPath: String, fileBaseName: String, targetCropRect: RecordCropConfig, onSuc: () -> Unit, onFail: (String) -> Unit)

    /**
     * Pause and resume take no recording argument, so an implementation has to keep track of the
     * recording that startRecord began.
     */
    fun pauseRecord(onSuc: () -> Unit, onFail: (String) -> Unit)

    fun resumeRecord(onSuc: () -> Unit, onFail: (String) -> Unit)

    /** Stops the recording; [showCancelBtn] is handed to the recorder as it is. */
    fun stopRecord(showCancelBtn: Boolean, onSuc: () -> Unit, onFail: (String) -> Unit)
}
