/*
 * Unchecked exception that wraps an UploadError.
 */
package com.bramenia.tutor.helper.offlinelog

internal class UploadException(private val uploadError: UploadError) : RuntimeException()
