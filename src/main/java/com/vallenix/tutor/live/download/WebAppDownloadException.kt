/*
 * DownloadException that also keeps the WebAppResource involved and passes type, message, cause
 * and HTTP code to its parent unchanged.
 */
package com.vallenix.tutor.live.download

import com.vallenix.tutor.live.download.webapp.WebAppResource

public class WebAppDownloadException @JvmOverloads constructor(private val webAppResource: WebAppResource, errorType: ErrorType = ErrorType.unknown, message: String? = null, cause: Throwable? = null, httpCode: Int = 0) : DownloadException(errorType, message, cause, httpCode) {
}
