/*
 * Opens an image preview over the fragment's imagePaths, starting at the index of the clicked
 * image.
 */
package com.bramenia.tutor.module.moment.post

import android.view.View
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory

internal class ImageClickListener(private val fragment: PostMomentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view's tag must hold an Int index into imagePaths; any other tag type throws a
        // ClassCastException here.
        val position = view.tag as Int
        MediatorImageViewerFactory.ImagePreviewLauncher.launch(
            fragment = fragment,
            viewer = MediatorImageViewerFactory.ImagePreviewLauncher.newViewerFromListWithPreview(
                fragment.imagePaths,
                false,
                false,
                position,
                0,
                0
            )
        )
    }
}
