/*
 * Immutable value grouping a local file's absolute path and name with bucket, directory and object
 * names, plus call start time and dialed number.
 */
package com.bramenia.android.oss.data.client

data class CallAudioUploadInfo(
    val fileAbsPath: String,
    val fileName: String,
    val bucketName: String,
    val directoryName: String,
    val objectName: String,
    val startTime: Long,
    // 被拨打的号码
    val dialedNumber: String
)
