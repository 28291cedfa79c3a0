/*
 * Immutable value tying a call's start time and dialed number to a bucket and audio file name.
 */
package com.bramenia.android.oss.data.client

data class CallAudioReportInfo(
    val startTime: Long,
    val bucketName: String,
    val dialedNumber: String, // 被拨打的号码
    val audioFileName: String
)
