/*
 * Crop rectangle as offset and size, defaulting to offset 0,0 and size 1 by 1.
 */
package com.bramenia.android.mediator.screenrecord

data class RecordCropConfig(
    val offsetX: Float = 0F,
    val offsetY: Float = 0F,
    val width: Float = 1F,
    val height: Float = 1F
)
