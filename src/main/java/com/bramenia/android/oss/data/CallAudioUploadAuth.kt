/*
 * Holds the upload URL and content type for a call-audio file.
 */
package com.bramenia.android.oss.data

data class CallAudioUploadAuth(
    val url: String? = "",
    val contentType: String? = ""
)
