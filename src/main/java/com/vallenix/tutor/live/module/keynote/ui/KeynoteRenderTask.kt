/*
 * Pairs an image file path with callbacks for a decoded bitmap or a failure.
 */
package com.vallenix.tutor.live.module.keynote.ui

import android.graphics.Bitmap

data class KeynoteRenderTask(
    val file: String,
    val successCallback: (Bitmap) -> Unit,
    val errorCallback: () -> Unit
)
