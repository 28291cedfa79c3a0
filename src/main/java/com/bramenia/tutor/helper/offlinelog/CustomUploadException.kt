/*
 * Unchecked exception that carries a CustomUploadError, so callers can read its canRetry flag.
 */
package com.bramenia.tutor.helper.offlinelog

internal class CustomUploadException(val customUploadError: CustomUploadError) : RuntimeException()
