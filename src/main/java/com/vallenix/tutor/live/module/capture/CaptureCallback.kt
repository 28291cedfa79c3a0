/*
 * Receives a capture's result as a bitmap or a saved file path.
 */
package com.vallenix.tutor.live.module.capture

import android.graphics.Bitmap

interface CaptureCallback {
    fun onBitmapCaptured(bitmap: Bitmap?)
    fun onFileCaptured(path: String?)
}
