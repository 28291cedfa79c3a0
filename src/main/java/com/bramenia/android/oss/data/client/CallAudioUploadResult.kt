/*
 * Result value whose defaults mean failure: isSuccessful false, empty msg, and null info and
 * exception.
 */
package com.bramenia.android.oss.data.client

data class CallAudioUploadResult(
    val isSuccessful: Boolean = false,
    val msg: String? = "",
    val info: CallAudioUploadInfo? = null,
    val exception: Exception? = null
)
