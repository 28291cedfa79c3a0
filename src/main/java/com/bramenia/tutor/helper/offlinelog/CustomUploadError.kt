/*
 * Failure kinds for custom log uploads, each flagged whether retrying may succeed.
 */
package com.bramenia.tutor.helper.offlinelog

internal enum class CustomUploadError(val canRetry: Boolean) {
    PARAM_INVALID(false),
    ZIP_FAILED(true),
    FILE_NOT_EXIST(false),
    FILE_EXCEED_LIMIT(false),
}
