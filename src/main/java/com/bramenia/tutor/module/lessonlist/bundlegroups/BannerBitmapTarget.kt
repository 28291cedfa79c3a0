/*
 * Receives the asynchronous result of a Picasso image load and passes each decoded bitmap, with
 * the index given at construction, to the fragment's showBanner; the prepare and failure callbacks
 * do nothing.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * 课程组页面横幅图片的加载目标
 */
internal class BannerBitmapTarget(
    private val fragment: BundleGroupsFragment,
    private val index: Int
) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap is dropped, so showBanner only ever receives a real bitmap.
        bitmap?.let { fragment.showBanner(it, index) }
    }
}
