/*
 * Failure while fetching an OSS token; message and cause are optional.
 */
package com.bramenia.android.oss

class OSSFetchTokenFailedException(message: String? = null,
                                   cause: Throwable? = null)
    : OSSFailedException(message, cause)
