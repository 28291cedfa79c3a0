/*
 * Updates the image viewer fragment's views when a bitmap load succeeds or fails. On success it
 * hides the error, progress and thumbnail views, caps the bitmap size, stores it on the fragment
 * and shows it. It then turns on pinch zoom and sets whether the download and share buttons are
 * visible. On failure it shows the error container instead. ImageViewBitmapTarget forwards its
 * callbacks here, so both loaders share these view updates.
 */
package com.bramenia.tutor.module.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bramenia.tutor.infra.avatar.BitmapUtils

class ImageLoadTarget(private val fragment: SingleImageFragment) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
        // Loads can finish after the fragment is removed, so the update is skipped before
        // requireView is reached.
        if (!fragment.isAdded) return
        val rootView = fragment.requireView()
        rootView.findViewById<LinearLayout>(R.id.loadErrorContainer)!!.visibility = View.GONE
        rootView.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.thumbView)!!.visibility = View.GONE

        // 最大支持 4096
        val scaledBitmap = BitmapUtils.scaleDownBitmap(bitmap, 4096, 4096, false)
        // Save and share later read this field, so they act on the scaled copy.
        fragment.bitmap = scaledBitmap
        rootView.findViewById<ImageView>(R.id.imageView)!!.setImageBitmap(scaledBitmap)
        // Zoom is set up only after the bitmap is in the view.
        fragment.initPinchZoom()
        // The download button depends on read permission and the share button on share support.
        rootView.findViewById<ImageView>(R.id.downloadBtn)!!.visibility =
                if (fragment.hasReadStoragePermission()) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.shareBtn)!!.visibility =
                if (fragment.shareSupported) View.VISIBLE else View.GONE
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        // Same guard as on success. The thumbnail is hidden here too, which leaves only the error
        // container showing.
        if (!fragment.isAdded) return
        val rootView = fragment.requireView()
        rootView.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.thumbView)!!.visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.loadErrorContainer)!!.visibility = View.VISIBLE
    }
}
