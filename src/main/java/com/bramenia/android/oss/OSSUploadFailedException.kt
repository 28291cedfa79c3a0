/*
 * Upload failure; the completion callbacks attach the object key and token.
 */
package com.bramenia.android.oss

class OSSUploadFailedException(message: String? = null,
                               cause: Throwable? = null)
    : OSSFailedException(message, cause)
