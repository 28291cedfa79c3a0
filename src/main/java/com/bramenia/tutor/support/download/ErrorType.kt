/*
 * Categories of download failure carried by DownloadException.
 */
package com.bramenia.tutor.support.download

enum class ErrorType {
    FullDiskError,
    NetworkError,
    FileVerifyError,
    TaskCancelled,
    Unknown,
}
