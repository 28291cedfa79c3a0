/*
 * Picasso transformation that rescales a bitmap so its longer side matches the configured target,
 * keeping the aspect ratio.
 */
package com.bramenia.tutor.module.moment.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Transformation

class ImageScaleTransformation(private val centerCrop: Boolean, private val targetWidth: Int, private val targetHeight: Int, private val imageView: ImageView) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        var targetWidth = 0
        var targetHeight = 0
        val w = source.width
        val h = source.height

        // Landscape fits the target width; square and portrait fit the target height, e.g. 400x200
        // with width 300 becomes 300x150.
        if (w > h) {
            targetWidth = this.targetWidth
            targetHeight = targetWidth * h / w
        } else {
            targetHeight = this.targetHeight
            targetWidth = targetHeight * w / h
        }
        val result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
        // createScaledBitmap can return the source unchanged, so recycle only when a new bitmap
        // was made.
        if (result !== source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String {
        return "MomentImage"
    }
}
