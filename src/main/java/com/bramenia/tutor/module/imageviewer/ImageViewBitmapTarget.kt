/*
 * Glide bitmap target that calls the base class first so the ImageView is updated, then runs the
 * fragment's Picasso target handlers.
 */
package com.bramenia.tutor.module.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Forwards the image view target's load callbacks to the fragment's image load target.
 */
class ImageViewBitmapTarget(
    private val fragment: SingleImageFragment,
    view: ImageView
) : BitmapImageViewTarget(view) {

    override fun setResource(bitmap: Bitmap?) {
        super.setResource(bitmap)
        // A null resource is not forwarded, so the shared success path always gets a real bitmap.
        // The source argument is null because there is no Picasso origin.
        if (bitmap != null) {
            fragment.picassoTarget.onBitmapLoaded(bitmap, null)
        }
    }

    override fun onLoadStarted(drawable: Drawable?) {
        super.onLoadStarted(drawable)
        fragment.picassoTarget.onPrepareLoad(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        fragment.picassoTarget.onBitmapFailed(drawable)
    }
}
