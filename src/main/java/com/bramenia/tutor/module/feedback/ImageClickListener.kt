/*
 * Opens the image previewer over the fragment's imagePaths, starting at the clicked image's
 * position.
 */
package com.bramenia.tutor.module.feedback

import android.view.View
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory

internal class ImageClickListener(private val fragment: FeedbackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // tag 中保存的是被点击图片的位置
        val position: Int = view.tag as Int
        MediatorImageViewerFactory.ImagePreviewLauncher.show(
            fragment,
            MediatorImageViewerFactory.ImagePreviewLauncher.newViewerFromListWithPreview(
                this.fragment.imagePaths,
                false,
                false,
                position,
                0,
                0
            )
        )
    }
}
