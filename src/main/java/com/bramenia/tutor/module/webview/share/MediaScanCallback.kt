/*
 * Adapts a Kotlin lambda to MediaScannerConnection's scan-completed listener, passing the scanned
 * path and content Uri through unchanged.
 */
package com.bramenia.tutor.module.webview.share

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCallback(private val callback: (String?, Uri?) -> Unit) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        callback.invoke(path, uri)
    }
}
