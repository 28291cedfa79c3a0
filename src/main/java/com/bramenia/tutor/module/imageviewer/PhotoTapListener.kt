package com.bramenia.tutor.module.imageviewer

import android.view.View
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Closes the viewer on any tap, inside or outside the photo.
 */
class PhotoTapListener(private val fragment: SingleImageFragment) : PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Any tap on the photo closes the viewer, wherever it lands.
     */
    override fun onPhotoTap(view: View, x: Float, y: Float) { fragment.exit() }

    fun onOutsidePhotoTap() { fragment.exit() }
}
