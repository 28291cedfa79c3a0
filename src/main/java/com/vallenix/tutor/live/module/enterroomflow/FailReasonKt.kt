/*
 * Maps two download error types onto the room-entry failure reasons. Both mappers group network
 * and file-operation errors as DOWNLOAD_FAIL and map full-disk and verify errors alike, but they
 * differ in what else they recognise.
 */
@file:JvmName("FailReasonKt")

package com.vallenix.tutor.live.module.enterroomflow

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.module.keynote.download.DownloadTaskError
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom

/**
 * Switches on the task's errorType, which is LiveAndroid.ErrorType. This is the only mapper that
 * recognises pdfConvertError; everything unlisted becomes UNKNOWN.
 */
fun DownloadTaskError.toFailReason(): QoeEnterRoom.FailReason {
    return when (errorType) {
        LiveAndroid.ErrorType.networkError, LiveAndroid.ErrorType.fileOpsError -> QoeEnterRoom.FailReason.DOWNLOAD_FAIL
        LiveAndroid.ErrorType.fullDiskError -> QoeEnterRoom.FailReason.DISK_NOT_ENOUGH
        LiveAndroid.ErrorType.fileVerifyError -> QoeEnterRoom.FailReason.VALIDATE_FAIL
        LiveAndroid.ErrorType.pdfConvertError -> QoeEnterRoom.FailReason.PDF_TO_IMAGE_FAIL
        else -> QoeEnterRoom.FailReason.UNKNOWN
    }
}

/**
 * Has no PDF case, so any value besides the four listed, including any conversion error, yields
 * UNKNOWN.
 */
fun ErrorType.toFailReason(): QoeEnterRoom.FailReason {
    return when (this) {
        ErrorType.networkError, ErrorType.fileOpsError -> QoeEnterRoom.FailReason.DOWNLOAD_FAIL
        ErrorType.fullDiskError -> QoeEnterRoom.FailReason.DISK_NOT_ENOUGH
        ErrorType.fileVerifyError -> QoeEnterRoom.FailReason.VALIDATE_FAIL
        else -> QoeEnterRoom.FailReason.UNKNOWN
    }
}
