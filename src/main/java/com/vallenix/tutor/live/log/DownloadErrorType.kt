/*
 * Kinds of download error; desc is stored as errorType.
 */
package com.vallenix.tutor.live.log

internal enum class DownloadErrorType(val desc:String) {
    RESPONSE("response"),
    EXCEPTION("exception")
}
