/*
 * Failure categories carried by DownloadException in its errorType field.
 */
package com.vallenix.tutor.live.download

public enum class ErrorType {
    fullDiskError,
    fileOpsError,
    networkError,
    fileVerifyError,
    taskCancelled,
    unknown
}
